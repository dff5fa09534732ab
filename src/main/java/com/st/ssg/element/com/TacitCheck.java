/*
 * Reads a tacit-check node into a TacitCheck that groups Check objects under a page item type, and
 * writes it back as XML. getInstanceAll registers the object in SSGContainer by its type once the
 * type is read. It then resolves each check's ref-id under checks at once through
 * SSGContainer.getCheck, with no deferred task. Any SSGException raised while reading is wrapped
 * again as element.E0001 naming tacit-check.
 */
package com.st.ssg.element.com;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.SSGElementException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;

/**
 * タシットチェッククラスになります。
 *
 */
public class TacitCheck extends Element {
	/** タイプ */
	private ElementIF.PageItemType type;
	/** チェック */
	private Map<String, Check> checks = new LinkedHashMap<>();

	@Override
	public String getNodeName() {
		return "check";
	}

	/**
	 * 指定したXMLからタシットチェックオブジェクトを作成し、全ての値を取得します。
	 * 
	 * @param doc
	 *            ドキュメントオブジェクト
	 * @return 変換されたタシットチェックオブジェクト
	 * @throws SSGElementException
	 *             例外
	 */
	@SuppressWarnings("unchecked")
	public static TacitCheck getInstanceAll(Document doc) throws SSGElementException {
		try {
			TacitCheck check = new TacitCheck();
			String xmlBase = addSlash("tacit-check");

			// ノード情報を取得します。
			check.setId(getNodeAttribute(doc, xmlBase, ".", "id"));

			// ノード情報を取得します。
			check.setDescription(getNode(doc, xmlBase, "description"));

			// ノード情報を取得します。
			check.setType((ElementIF.PageItemType) getNode(doc, xmlBase, "type", ElementIF.PageItemType.class));
			// The registration is keyed by page item type, not by id, and it happens before any
			// checks are added to this object.
			SSGContainer.addTacitCheck(check.getType(), check);

			// ノード情報を取得しコンテナに追加します。
			String key = xmlBase + "checks" + addSlashLeft("check");
			List<org.dom4j.Element> list = (List<org.dom4j.Element>)doc.selectNodes(key);
			for (org.dom4j.Element element : list) {
				String param = element.attributeValue("ref-id");
				// Each entry is keyed by its ref-id text. A repeated ref-id overwrites the earlier
				// entry and keeps its position.
				check.addCheck(param, SSGContainer.getCheck(param));
			}

			return check;
		} catch (SSGException e) {
			throw new SSGElementException(e, "element.E0001", "tacit-check");
		}
	}

	/**
	 * タシットチェックオブジェクトをXMLに戻します。
	 * 
	 * @param element
	 *            タシットチェックオブジェクト
	 * @return タシットチェックXML
	 */
	public static String toXMLString(TacitCheck element) {
		StringBuilder sb = new StringBuilder();
		// A null element still writes an empty tacit-check node.
		if (element == null) {
			sb.append(toNode("tacit-check"));
		} else {
			sb.append(toNodeStart("tacit-check", "id", element.getId()));
			sb.append(toNode("description", element.getDescription()));
			sb.append(toNode("type", element.getType()));

			// チェックを記録します。
			sb.append(toNodeStart("checks"));
			if (element.getChecks() != null) {
				for (Check check : element.getChecks().values()) {
					// Only the id of each check is written, as a ref-id, which is what
					// getInstanceAll reads back and resolves.
					sb.append(toNode("check", "ref-id", check.getId()));
				}
			}
			sb.append(addBroketEnd("checks"));

			sb.append(addBroketEnd("tacit-check"));
		}
		return sb.toString();
	}

	public ElementIF.PageItemType getType() {
		return type;
	}

	public void setType(ElementIF.PageItemType type) {
		this.type = type;
	}

	public Map<String, Check> getChecks() {
		return checks;
	}

	public void setChecks(Map<String, Check> checks) {
		this.checks = checks;
	}

	public void addCheck(String key, Check check) {
		this.checks.put(key, check);
	}
}
