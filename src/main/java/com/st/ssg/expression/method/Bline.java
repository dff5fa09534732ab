/*
 * Builds a string made of as many newline characters as its single argument says, after checking
 * the argument against the one Number definition and casting it to Integer.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 空行函数(取得空行)
 * 
 */
public final class Bline extends Method {
	/**
	 * 参数列表
	 */
	private static final List<Parameter> C_CHECK_PARAMETERS = new ArrayList<Parameter>();

	/**
	 * 最小参数个数
	 */
	private static final int C_MINPARAMCOUNT = 1;

	/**
	 * 最大参数个数
	 */
	private static final int C_MAXPARAMCOUNT = 1;

	/**
	 * 返回值类型
	 */
	private static final String C_RETURNTYPE = String.class.getSimpleName();

	/**
	 * 参数定义
	 */
	static {

		// The only check entry, for the count argument at index 0.
		Parameter pc = new Parameter();
		pc.setType(Number.class.getSimpleName());
		pc.setRequired(true);
		C_CHECK_PARAMETERS.add(pc);
	}

	/**
	 * 获取空行
	 * 
	 * @param helper
	 * @return string 连续空行字符串
	 * @throws SSGException
	 */
	public Object getResult(ExpressionHelperIF helper) throws SSGException {
		String result = "";
		Object count = getTypeParameters().get(0).getResult(helper);
		this.checkParameter(0, count);

		// A count of 3 gives "\n\n\n"; zero or a negative count gives the empty string because the
		// loop never runs.
		int num = (Integer) count;

		for (int i = 0; i < num; i++) {
			result += "\n";
		}
		return result;
	}

	/**
	 * @see com.st.ssg.expression.Method#getCheckParameters()
	 */
	public List<Parameter> getCheckParameters() {
		return C_CHECK_PARAMETERS;
	}

	/**
	 * @see com.st.ssg.expression.Method#getMinParamCount()
	 */
	public int getMinParamCount() {
		return C_MINPARAMCOUNT;
	}

	/**
	 * @see com.st.ssg.expression.Method#getMaxParamCount()
	 */
	public int getMaxParamCount() {
		return C_MAXPARAMCOUNT;
	}

	/**
	 * @see com.st.ssg.expression.Method#getReturnType()
	 */
	public String getReturnType() {
		return C_RETURNTYPE;
	}
}
