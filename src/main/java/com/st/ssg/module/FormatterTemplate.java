/*
 * Loads a formatter definition file, builds one Formatter per formatter element, and registers the
 * set in SSGContainer under the file's root id. getInstance must run first. getProperty then looks
 * up a formatter by its id, and toXMLString writes the whole set back as XML. The formatters map
 * is null until it is set, either by getInstance or by setFormatters.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.Property;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.XMLParse;
import com.st.ssg.expression.PrefixIF;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * フォーマッター管理モジュール
 *
 */
@SuppressWarnings("unchecked")
public class FormatterTemplate extends XMLParse  implements
		PrefixIF, TemplateConstIF, ModuleConstIF{
	/** フォーマッター統合マップ */
	private Map<String, Formatter> formatters;
	private String id;
	
	/**
	 * インスタンスを生成し、システムコンテナに登録する
	 * 
	 * @param path
	 * @return FormatterTemplate モジュール
	 * @throws SSGException
	 */
	public static FormatterTemplate getInstance(String path)
			throws SSGException {
		FormatterTemplate ft = new FormatterTemplate();
		try {
			//fileの有無をチェック
			if(!SSGUtil.checkFileExist(path)){
				// A missing file stops loading before any parsing starts, and the exception
				// carries the path.
				throw new ModuleDescriptorException("element.E0004", 
						Property.getMessageProperty("formatter.MSG0002"), path);
			}
			//ファイルのxmlをドキュメントに登録
			Document document = createDocument(path);
			//rootの属性
			String xmlBase = addSlash("formatters");
			//rootのIDを設定
			ft.setId(getNodeAttribute(document, xmlBase,".", "id"));
			//フォーマッター領域をXPATHでリスト表示
			String key =addSlashLeft("formatters", "formatter");
			List<Element> list = (List<Element>) document.selectNodes(key);
			Map<String, Formatter> fMap = new HashMap<String, Formatter>();
			// Each element is re-serialised and parsed as its own document, so
			// Formatter.getInstance sees that formatter as the document root. Formatters sharing
			// an id overwrite one another, so the last one in file order wins.
			for (Element e : list) {
				Document doc = getDocument(e.asXML());
				Formatter formatter = Formatter.getInstance(doc);
				fMap.put(formatter.getId(), formatter);
			}
			// Registration on the next step happens only after every formatter has parsed, so a
			// failure in any one throws before the template is added to the container.
			ft.setFormatters(fMap);
			//ソース統合機能に上記の情報を登録する
			SSGContainer.addFormatter(ft.getId(), ft);
			return ft;
		} catch (DocumentException ex) {
			// Only dom4j DocumentException is wrapped here. An SSGException from a Formatter
			// passes through unchanged.
			throw new ModuleDescriptorException(ex,
					"source.E0001", Property.getMessageProperty("formatter.MSG0002"));
		}
	}

	@Override
	public Object getProperty(String property) throws ModuleDescriptorException {
		if (StringUtil.isNull(property)) {
			throw new ModuleDescriptorException("source.E0001", "null");
		}
		try {
			// Returns null for an unknown id. If the map was never set, the resulting
			// NullPointerException is caught and wrapped as ModuleDescriptorException.
			return formatters.get(property);
		} catch (Exception e) {
			throw new ModuleDescriptorException(e,
					"source.E0001", property);
		}
	}

	@Override
	public void setProperty(String property, Object value)
			throws ModuleDescriptorException {

	}
	
	public String toXMLString(){
		StringBuilder sb = new StringBuilder();
		sb.append(toNodeStart("formatters", "id", getId()));
		
		Map<String, Formatter> formatters = getFormatters();
		if(formatters != null){
			// Output follows HashMap iteration order, so the written formatters need not match the
			// order of the source file.
			for(Formatter formatter : formatters.values()){
				sb.append(formatter.toXMLString());
			}
		}
		
		sb.append(addBroketEnd("formatters"));
		return sb.toString();
	}

	/**
	 * @return formatters
	 */
	public Map<String, Formatter> getFormatters() {
		return formatters;
	}

	/**
	 * @param formatters セットする formatters
	 */
	public void setFormatters(Map<String, Formatter> formatters) {
		this.formatters = formatters;
	}

	/**
	 * @return id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id セットする id
	 */
	public void setId(String id) {
		this.id = id;
	}
}
