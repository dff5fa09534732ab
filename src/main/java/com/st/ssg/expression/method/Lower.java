/*
 * Single-argument method that lower-cases the string form of its argument. The argument is
 * evaluated and checked with checkParameter against the one required String parameter before
 * conversion. A null result yields an empty string rather than null.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/*
 * 字符串变为小写
 * 
 */
public final class Lower extends Method {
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
		// 第一参数:转换对象字符串
		com.st.ssg.expression.Parameter parameter = new com.st.ssg.expression.Parameter();
		parameter.setType(String.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);
	}

	// 函数处理
	// Object[0]:任意字符串类型参数
	@Override
	public Object getResult(ExpressionHelperIF helper) throws SSGException {
		String result = "";
		Object object = ((ExpressionIF) getTypeParameters().get(0))
				.getResult(helper);
		checkParameter(0, object);
		if (object != null) {
			// toLowerCase() with no Locale uses the JVM default locale, so some letters can
			// convert differently between environments; "ABC" gives "abc".
			result = object.toString().toLowerCase();
		}
		return result;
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
