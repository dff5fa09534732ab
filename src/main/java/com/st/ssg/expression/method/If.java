/*
 * Three-argument conditional for the expression engine: the first argument is a Boolean
 * expression, the second is the value for true and the third the value for false. getResult
 * evaluates all three expressions in order and passes each through checkParameter, against the
 * spec built in the static block, before choosing. Both branch expressions are therefore always
 * evaluated and checked, including the one that is not returned.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/*
 * 条件判定
 * 
 */
public final class If extends Method {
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

		// 第一参数:执行结果是Boolean的表达式
		com.st.ssg.expression.Parameter parameter = new com.st.ssg.expression.Parameter();
		parameter.setType(Boolean.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);

		// 第二参数:True返回值
		parameter = new com.st.ssg.expression.Parameter();
		parameter.setType(Object.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);

		// 第三参数:False返回值
		parameter = new com.st.ssg.expression.Parameter();
		parameter.setType(Object.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);
	}

	// 函数处理
	// Object[0]:执行结果是Boolean的表达式
	// Object[1]:True返回值
	// Object[2]:False返回值
	@Override
	public Object getResult(ExpressionHelperIF helper) throws SSGException {
		// Holds the three evaluated results by position, matching the indices passed to
		// checkParameter.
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

		// A null condition counts as false, so If(null, "a", "b") yields "b". A non-null condition
		// is cast to Boolean and unboxed to pick the branch.
		if (params[0] == null) {
			// 返回假值
			return params[2];
		} else {
			if ((Boolean) params[0]) {
				// 返回真值
				return params[1];
			} else {
				// 返回假值
				return params[2];
			}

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
