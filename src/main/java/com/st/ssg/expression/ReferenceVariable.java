/*
 * Resolves prefix-and-name references through the expression helper. The helper maps the prefix to
 * a PrefixIF object, which then reads or writes the named property on it. When the helper knows no
 * such prefix, reading yields null and writing does nothing.
 */
package com.st.ssg.expression;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;

/**
 * 引用数据 如{parameters.item_name,表示取得name="item_name"的参数值
 */
public class ReferenceVariable extends Variable {

	/** 属性名称(序列化用) */
	private static final String C_REFERENCE_NAME = "ReferenceVariable";

	/** 前缀. */
	private String prefix;

	/**
	 * 取得属性 例如 ${result:flows.difi_flow1_tbl21.result}.<br>
	 * 目前仅flows.difi_flow1_tbl21.result中
	 * 
	 * @return 属性值
	 * @throws SSGException 
	 */
	public Object getResult(ExpressionHelperIF expressionHelper) throws SSGException {
		Object result = null;
		// getPrefix() may be null if setPrefix was never called; what the helper does with it
		// decides the outcome.
		PrefixIF prefixObj = expressionHelper.getPrefix(getPrefix());
		if (prefixObj != null) {
			String name = getName();
			// 无属性名时返回前缀对象本身
			if (StringUtil.isNull(name)) {
				result = prefixObj;
			} else {
				result = prefixObj.getProperty(getName());
			}
		}
		return result;
	}

	/**
	 * 设置属性 例如 ${result:flows.difi_flow1_tbl21.result}.<br>
	 * 目前仅flows.difi_flow1_tbl21.result中
	 * 
	 * @param expressionHelper
	 * 
	 */
	public void setResult(ExpressionHelperIF expressionHelper, Object result) throws SSGException {
		PrefixIF prefixObj = expressionHelper.getPrefix(getPrefix());
		if (prefixObj != null) {
			// Unlike getResult, an empty name is not special-cased here, and it is handed to
			// setProperty as is.
			prefixObj.setProperty(getName(), result);
		}
	}

	/**
	 * 取表达式String.
	 * 
	 * @return 表达式String
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();

		// Example: prefix result and name flows.x give "ReferenceVariable(result:flows.x)". A null
		// prefix prints as "null", and a null name gives an empty string.
		if (getName() != null) {
			sb.append(C_REFERENCE_NAME);
			sb.append('(');
			sb.append(getPrefix());
			sb.append(":");
			sb.append(getName());
			sb.append(')');
		}

		return sb.toString();
	}

	/**
	 * 取得前缀.例如{result:flows.difi_flow1_tbl21.result}中的result.<br>
	 * result:为前缀 <br>
	 * 例如: {index:11111} 中的 index.
	 * 
	 * @return 前缀.
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * 设置前缀.例如{result:flows.difi_flow1_tbl21.result}中的result.
	 * 
	 * @param prefix
	 *            前缀.
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
}
