/*
 * Zero-argument expression method that returns the current loop index held by the helper, so an
 * expression can read its iteration position. Its parameter spec list is created empty and never
 * filled, and the count bounds are fixed at zero.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/*
 * 取得循环索引
 * 
 */
public class LoopIndex extends Method {
	// 设置参数
	private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
	// 参数最小值
	private static final int C_MINPARAMCOUNT = 0;
	// 参数最大值
	private static final int C_MAXPARAMCOUNT = 0;
	// 取得数据类型
	private static final String C_RETURNTYPE = Integer.class.getSimpleName();

	// 函数处理
	@Override
	public Integer getResult(ExpressionHelperIF helper) throws SSGException {
		return helper.getLoopIndex();
	}

	// 取得参数设置
	@Override
	public List<com.st.ssg.expression.Parameter> getCheckParameters() {
		// Returns the shared empty list rather than null.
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
