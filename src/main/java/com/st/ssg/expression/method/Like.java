/*
 * Two-argument containment test returning a Boolean: true when the second String occurs in the
 * first. Both argument expressions are evaluated up front and cast directly to String.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/*
 * 
 * 判断文字是否存在
 * 
 */
public final class Like extends Method {
	// 设置参数
	private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
	// 参数最小值
	private static final int C_MINPARAMCOUNT = 2;
	// 参数最大值
	private static final int C_MAXPARAMCOUNT = 2;
	// 取得数据类型
	private static final String C_RETURNTYPE = Boolean.class.getSimpleName();

	// 初期化参数设置
	static {

		// 第一参数:执行结果是String的表达式
		com.st.ssg.expression.Parameter parameter1 = new com.st.ssg.expression.Parameter();
		parameter1.setType(String.class.getSimpleName());
		parameter1.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter1);

		// Second parameter: the String to look for, also required.
		com.st.ssg.expression.Parameter parameter2 = new com.st.ssg.expression.Parameter();
		parameter2.setType(String.class.getSimpleName());
		parameter2.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter2);

	}

	@Override
	public List<com.st.ssg.expression.Parameter> getCheckParameters() {
		return C_CHECK_PARAMETERS;
	}

	@Override
	public int getMinParamCount() {
		return C_MINPARAMCOUNT;
	}

	@Override
	public int getMaxParamCount() {
		return C_MAXPARAMCOUNT;
	}

	@Override
	public String getReturnType() {
		return C_RETURNTYPE;
	}

	@Override
	public Object getResult(ExpressionHelperIF helper) throws SSGException {
		boolean ret = false;
		List<ExpressionIF> typeParameters = getTypeParameters();
		String param1 = (String) typeParameters.get(0).getResult(helper);
		String param2 = (String) typeParameters.get(1).getResult(helper);
		// A null text always gives false. A null search string with a non-null text gives true.
		// Otherwise String.contains decides, so ("report", "port") is true and an empty search
		// string matches any non-null text.
		if (param1 != null) {
			if (param2 == null) {
				ret = true;
			} else {
				ret = param1.contains(param2);
			}
		}
		return ret;
	}
}
