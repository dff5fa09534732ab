/*
 * Registers a template file under a prefix so that later descriptors can refer to it. output
 * builds the path from the project and template directory properties plus src. It obtains a
 * FormatterTemplate for that path and stores it in the helper under prefix, writing no text
 * itself. Both prefix and src are required attributes.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.Property;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * テンプレート定義を行います。<br>
 * 指定したテンプレートファイルをxmlの書式にしたがってパースします。
 * パースした結果をオブジェクトとして展開し、テンプレートで使用できます。<br>
 *
 * @see ModuleDescriptor
 */
public class ModuleInclude extends ModuleDescriptor {

	/** テンプレートファイルの相対パス */
	private String src;

	/** プレフィックス */
	private String prefix;

	/** コンストラクタ */
	protected ModuleInclude() {

	}

	/** セッター */
	private static Map<String, Method> setters = new HashMap<String, Method>();

	static {

		// Registers the setters for "prefix" and "src"; a failed lookup only prints a stack trace,
		// and that key is then missing from the map.
		try {
			setCommonSetters(setters);

			Class<ModuleInclude> cls = ModuleInclude.class;

			String strPrefixSetter = StringUtil.getMethodName("set", "prefix");
			Method prefixSetter = cls.getMethod(strPrefixSetter,
					new Class[] { String.class });
			setters.put("prefix", prefixSetter);

			String strSrcSetter = StringUtil.getMethodName("set", "src");
			Method srcSetter = cls.getMethod(strSrcSetter, new Class[] { String.class });
			setters.put("src", srcSetter);

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	/**
	 * セッターを取得します。
	 *
	 * @see Module#getSetters()
	 * @see ModuleInclude
	 * @return セッター
	 */
	protected static Map<String, Method> getSetters() {
		return setters;
	}

	/* (非 Javadoc)
	 * @see Module#checkNecessaryAttribute()
	 */
	@Override
	protected List<String> checkNecessaryAttribute() {
		List<String> attrNames = new ArrayList<String>();

		// Both attributes are checked for null only, so empty strings pass; if both are missing
		// the list is ["prefix", "src"].
		if (prefix == null)
			attrNames.add("prefix");
		if (src == null)
			attrNames.add("src");

		return attrNames;
	}

	/**
	 * テンプレートファイルの相対パスを取得します。
	 *
	 * @see #setSrc(String)
	 * @return テンプレートファイルの相対パス
	 */
	public String getSrc() {
		return src;
	}

	/**
	 * テンプレートファイルの相対パスを設定します。
	 *
	 * @see #getSrc()
	 * @param src テンプレートファイルの相対パス
	 */
	public void setSrc(String src) {
		this.src = src;
	}

	/**
	 * プレフィックスを取得します。
	 *
	 * @see #setPrefix(String)
	 * @return プレフィックス
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * プレフィックスを設定します。
	 *
	 * @see #getPrefix()
	 * @param prefix プレフィックス
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/* (非 Javadoc)
	 * @see com.st.ssg.module.ModuleDescriptor#output()
	 */
	@Override
	protected void output(ModuleDescriptorHelper helper) throws SSGException {

		// The three parts are joined with no separator added, so each directory property has to
		// end where the next part begins, for example "/proj/" + "tpl/" + "a.xml".
		String path = Property.getSSGProperty("project.directory") + Property.getSSGProperty("project.template.directory") + this.getSrc();
		FormatterTemplate formatterTemplate = FormatterTemplate.getInstance(path);
		// The template is stored under the prefix, where other descriptors later look it up by
		// that prefix.
		helper.addPrefix(this.getPrefix(), formatterTemplate);
	}
}
