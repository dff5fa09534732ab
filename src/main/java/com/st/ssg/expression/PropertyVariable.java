/*
 * Reads a variable by looking its name up as a property in the expression helper and returning
 * that property's stored result. A missing property is an error, not a null result.
 */
package com.st.ssg.expression;

/**
 * 引用数据 如{parameters.item_name,表示取得name="item_name"的参数值
 */
public class PropertyVariable extends Variable {

	/** 属性名称(序列化用) */
	private static final String C_PROPERTY_NAME = "PropertyVariable";

	/**
	 * 取得属性
	 * 
	 * @param expressionHelper
	 *            表达式辅助对象
	 * @return 属性值
	 */
	public Object getResult(ExpressionHelperIF expressionHelper)
			throws SSGExpressionException {
		Object result = null;
		PropertyIF property = expressionHelper.getProperty(getName());
		// A property that exists but holds null still returns null; only a missing property raises
		// expression.E0002.
		if (property != null) {
			result = property.getResult();
		} else {
			throw new SSGExpressionException("expression.E0002", getName());
		}
		return result;
	}

	/**
	 * 取表达式String.
	 * 
	 * @return 表达式String
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// With a null name the text is empty; otherwise it is e.g. "PropertyVariable(item_name)".
		if (getName() != null) {
			sb.append(C_PROPERTY_NAME);
			sb.append('(');
			sb.append(getName());
			sb.append(')');
		}

		return sb.toString();
	}
}
