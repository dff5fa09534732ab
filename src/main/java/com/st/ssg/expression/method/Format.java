/*
 * Declares an expression method taking exactly one required String argument and reporting String
 * as its return type. The static block fills the shared parameter spec once at class load, and the
 * getters hand the framework that spec, the fixed count bounds of one and the return type name.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/*
 * 数据格式化处理
 * 
 */
public final class Format extends Method {
	// 设置参数
	private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
	// 参数最小值
	private static final int C_MINPARAMCOUNT = 1;
	// 参数最大值
	private static final int C_MAXPARAMCOUNT = 1;
	// 取得数据类型
	private static final String C_RETURNTYPE = String.class.getSimpleName();

	// 初期化参数设置
	static {
		// 第一参数:执行结果是String的表达式
		com.st.ssg.expression.Parameter parameter = new com.st.ssg.expression.Parameter();
		parameter.setType(String.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);
	}

	// 函数处理
	@Override
	public Object getResult(ExpressionHelperIF helper) throws SSGException {

		return null;
	}

	// 取得参数设置
	@Override
	public List<com.st.ssg.expression.Parameter> getCheckParameters() {
		// Returns the shared static list itself, so every instance exposes the same spec.
		return C_CHECK_PARAMETERS;
	}

	// 取得参数最小值
	@Override
	public int getMinParamCount() {
		return C_MINPARAMCOUNT;
	}

	// 取得参数最大值
	@Override
	public int getMaxParamCount() {
		return C_MAXPARAMCOUNT;
	}

	// 取得数据类型
	@Override
	public String getReturnType() {
		return C_RETURNTYPE;
	}

}
