/*
 * Repeats the sub-descriptors once per item of the collection that the element expression returns.
 * Each item is bound in the helper under prefix and the loop index is set. When the inherited
 * condition holds and the unique key is new, the sub-descriptors run and the formatter is written.
 * Map results bind their values. List items are bound according to their type, and strings are
 * wrapped in a ModuleProperty. The list of seen keys is created inside each output call, so
 * duplicates are filtered only within one run of the loop.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.check.CheckText;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.PropertyIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ループ定義を行います。<br>
 * 子要素はすべて子テンプレートとして取り扱われます。
 * @see ModuleDescriptor
 */
public class ModuleLoop extends ModuleDescriptor {

	/** ループ対象となる要素 */
	private ExpressionIF element;

	/** プレフィクス */
	private String prefix;

	/** 重複チェック用設定値 */
	private ExpressionIF unique;

	/** コンストラクタ */
	protected ModuleLoop() {

	}

	/** セッター */
	private static Map<String, Method> setters = new HashMap<String, Method>();

	static {

		// Registers the setters for prefix, which takes a String, and for element and unique,
		// which take an ExpressionIF.
		try {
			setCommonSetters(setters);

			Class<ModuleLoop> cls = ModuleLoop.class;

			String strPrefixSetter = StringUtil.getMethodName("set", "prefix");
			Method prefixSetter = cls.getMethod(strPrefixSetter,
					new Class[] { String.class });
			setters.put("prefix", prefixSetter);

			String strElementSetter = StringUtil.getMethodName("set", "element");
			Method elementSetter = cls.getMethod(strElementSetter,
					new Class[] { ExpressionIF.class });
			setters.put("element", elementSetter);

			String strUniqueSetter = StringUtil.getMethodName("set", "unique");
			Method uniqueSetter = cls.getMethod(strUniqueSetter,
					new Class[] { ExpressionIF.class });
			setters.put("unique", uniqueSetter);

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
	 * @see ModuleLoop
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

		// element is required and must not be null; prefix is rejected when CheckText.chkBlank
		// reports it blank.
		if (this.getElement() == null)
			attrNames.add("element");

		if (CheckText.chkBlank(this.getPrefix())) {
			attrNames.add("prefix");
		}

		return attrNames;
	}

	/**
	 * ループ対象となる要素を取得します。
	 *
	 * @see #setElement(ExpressionIF)
	 * @return ループ対象となる要素
	 */
	public ExpressionIF getElement() {
		return element;
	}

	/**
	 * ループ対象となる要素を設定します。
	 *
	 * @see #getElement()
	 * @param element ループ対象となる要素
	 */
	public void setElement(ExpressionIF element) {
		this.element = element;
	}

	/**
	 * プレフィクスを取得します。
	 *
	 * @see #setPrefix(String)
	 * @return プレフィクス
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * プレフィクスを設定します。
	 *
	 * @see #getPrefix()
	 * @param prefix プレフィクス
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * 重複チェック用設定値を取得します。
	 *
	 * @see #setUnique(ExpressionIF)
	 * @return 重複チェック用設定値
	 */
	public ExpressionIF getUnique() {
		return unique;
	}

	/**
	 * 重複チェック用設定値を設定します。
	 *
	 * @see #getUnique()
	 * @param unique 重複チェック用設定値
	 */
	public void setUnique(ExpressionIF unique) {
		this.unique = unique;
	}

	/* (非 Javadoc)
	 * @see com.st.ssg.module.ModuleDescriptor#output()
	 */
	@Override
	protected void output(ModuleDescriptorHelper helper) throws SSGException {
		String prefix = this.getPrefix();
		ExpressionIF condition = this.getCondition();
		ExpressionIF elementExpress = this.getElement();
		// A null result returns at once, and a result that is neither a Map nor a List falls
		// through both branches, so neither produces output.
		Object result = elementExpress.getResult(helper);
		if (result == null) {
			return;
		}

		// Keys seen are kept only for this call, so a later run of the same loop starts with an
		// empty list.
		List<String> uniqueList = new ArrayList<String>();

		int loopIndex = 0;
		if (result instanceof Map<?, ?>) {
			@SuppressWarnings("unchecked")
			Map<String, Element> loopObj = (Map<String, Element>) result;
			for (ElementIF element : loopObj.values()) {
				// The item is bound and the index set before the condition is evaluated, so the
				// condition can refer to the current item; the indexes run 0, 1, 2 and so on.
				helper.setLoopIndex(loopIndex);
				helper.addPrefix(prefix, element);
				loopIndex++;
				// The condition's result is cast to Boolean, so the expression has to yield a
				// Boolean.
				if (condition == null || (Boolean) condition.getResult(helper)) {
					this.execUnique(helper, uniqueList);
				}
			}

		} else if (result instanceof List<?>){
			@SuppressWarnings("unchecked")
			List<Object>loopObj = (List<Object>) result;
			// List items of any other type are not bound, but they still receive an index and
			// still go through the condition.
			for (Object obj : loopObj) {
				if (obj instanceof Element) {
					helper.addPrefix(prefix, (Element)obj);
				} else if (obj instanceof SqlColumnPairBean) {
					helper.addPrefix(prefix, (SqlColumnPairBean)obj);
				} else if (obj instanceof SqlInfoBean) {
					helper.addPrefix(prefix, (SqlInfoBean)obj);
				} else if (obj instanceof SqlInfoConditionBean) {
					helper.addPrefix(prefix, (SqlInfoConditionBean)obj);
				} else if (obj instanceof SqlTableBean) {
					helper.addPrefix(prefix, (SqlTableBean)obj);
				} else if (obj instanceof SqlUpdatePairBean) {
					helper.addPrefix(prefix, (SqlUpdatePairBean)obj);
				} else if (obj instanceof ItemColInfoBean) {
					helper.addPrefix(prefix, (ItemColInfoBean)obj);
				} else if (obj instanceof String) {
					// A string is wrapped as a ModuleProperty whose result is the string and is
					// registered with addProperty instead of addPrefix.
					PropertyIF property = new ModuleProperty();
					property.setResult(obj);
					helper.addProperty(prefix, property);
				}
				// Here the index is set after binding, unlike the map branch, but still before the
				// condition, so the first item sees index 0 in both branches.
				helper.setLoopIndex(loopIndex);
				loopIndex++;
				if (condition == null || (Boolean) condition.getResult(helper)) {
					this.execUnique(helper, uniqueList);
				}
			}
		}
	}
	
	/**
	 * 重複チェック
	 * @param helper
	 * @param uniqueList チェック要配列
	 * @throws SSGException
	 */
	private void execUnique(ModuleDescriptorHelper helper, List<String> uniqueList) throws SSGException {

		ExpressionIF unique = this.getUnique();
		if (unique != null) {
			// The key is cast to String, and only the first item with a given key runs the
			// sub-descriptors; keys "A", "B", "A" run for the first two items only.
			String strTmp = (String) unique.getResult(helper);
			if(!uniqueList.contains(strTmp)) {
				// 含まれていなければまだチェック対象に無いと見なし、対象に追加
				uniqueList.add(strTmp);
				// 説明文を呼び出される
				this.callSubDescriptor(helper);
			}
		} else {
			// 説明文を呼び出される
			this.callSubDescriptor(helper);
		}
	}
	
	/**
	 * 説明文を呼び出される
	 * @param helper
	 */
	private void callSubDescriptor (ModuleDescriptorHelper helper) throws SSGException {
		// モジュールを呼び出される
		List<ModuleDescriptorIF> sub = this.getSubDescriptors();
		// Sub-descriptors run in list order; before a ModuleTemplate runs, the object under this
		// prefix is cast to Element to become the base, so that object has to be an Element.
		if (sub != null) {
			for (ModuleDescriptorIF des : sub) {
				// テンプレートの場合、処理分岐
				if (des instanceof ModuleTemplate) {
					// 本ループ要素をbaseにする。
					helper.setBaseElement((Element)helper.getPrefix(this.getPrefix()));
				}
				des.execOutput(helper);
			}
		}
		// The formatter is written once per accepted item, after every sub-descriptor, even when
		// there are none.
		this.writeFormatter(helper);
	}
}
