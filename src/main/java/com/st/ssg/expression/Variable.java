/*
 * An expression node whose result is simply its own name, with no lookup through the helper;
 * toString renders it as Variable(name), or as an empty string when the name is null.
 */
package com.st.ssg.expression;

import com.st.ssg.com.SSGException;

/**
 * 运算表示定义
 * 
 */
public class Variable extends Expression {

	/**
	 * 写出函数结果
	 * 
	 * @param helper
	 * @return
	 * @throws SSGException
	 */
	public Object getResult(ExpressionHelperIF helper) throws SSGException {
		return getName();
	}

	private static final String C_VARIABLE_NAME = "Variable";

	public String toString() {
		StringBuilder sb = new StringBuilder();

		if (getName() != null) {
			sb.append("Variable");
			sb.append('(');
			sb.append(getName());
			sb.append(')');
		}
		return sb.toString();
	}
}
