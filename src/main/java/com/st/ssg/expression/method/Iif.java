/*
 * Emptiness test for the expression engine: returns the second argument when the first is
 * non-empty and the third otherwise. All three arguments are evaluated and checked with
 * checkParameter before the test, so both result expressions are always computed. The first
 * argument may be of any type, and emptiness is judged on its string form.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/*
 * 判断Empty
 * 
 */
public final class Iif extends Method {
	// 设置参数
	private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
	// 参数最小值
	private static final int C_MINPARAMCOUNT = 3;
	// 参数最大值
	private static final int C_MAXPARAMCOUNT = 3;
	// 取得数据类型
	private static final String C_RETURNTYPE = String.class.getSimpleName();

	// 初期化参数设置
	static {
		// 第一参数:判定对象
		com.st.ssg.expression.Parameter parameter = new com.st.ssg.expression.Parameter();
		parameter.setType(Object.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);

		// 第二参数:条件通过时返回的参数
		parameter = new com.st.ssg.expression.Parameter();
		parameter.setType(Object.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);

		// 第三参数:条件不通过时返回的参数
		parameter = new com.st.ssg.expression.Parameter();
		parameter.setType(Object.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);
	}

	// 函数处理
	// Object[0]:判定对象
	// Object[1]:条件通过时返回的参数
	// Object[2]:条件不通过时返回的参数
	@Override
	public Object getResult(ExpressionHelperIF helper) throws SSGException {
		Object[] params = new Object[3];

		// 取得第一参数值
		params[0] = ((ExpressionIF) getTypeParameters().get(0))
				.getResult(helper);
		checkParameter(0, params[0]);
		
		// 取得第二参数值
		params[1] = ((ExpressionIF) getTypeParameters().get(1))
				.getResult(helper);
		checkParameter(1, params[1]);

		// 取得第三参数值
		params[2] = ((ExpressionIF) getTypeParameters().get(2))
				.getResult(helper);
		checkParameter(2, params[2]);
		
		// Null, or a value whose toString() has length zero, is empty. Whitespace is not trimmed,
		// so " " counts as non-empty and returns params[1]. Integer 0 gives "0", which is also
		// non-empty.
		if (params[0] == null || params[0].toString().length() == 0) {
			// 为空字符的场合，返回条件不通过的对象数据
			return params[2];
		} else {
			// 不空的场合，返回条件通过的对象数据
			return params[1];
		}

	}

	// 取得参数设置
	@Override
	public List<com.st.ssg.expression.Parameter> getCheckParameters() {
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
