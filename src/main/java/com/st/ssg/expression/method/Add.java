/*
 * Adds two integers. The method declares two required Integer parameters and an Integer return
 * type for the Method base to check against. getResult evaluates both argument expressions and
 * accepts each result either as an Integer or as numeric text. Any other result, including null,
 * counts as zero.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Add操作类(加号)
 */
public final class Add extends Method {
	/**
	 * 参数列表
	 */
	private static final List<Parameter> C_CHECK_PARAMETERS = new ArrayList<Parameter>();

	/**
	 * 最小参数个数
	 */
	private static final int C_MINPARAMCOUNT = 2;

	/**
	 * 最大参数个数
	 */
	private static final int C_MAXPARAMCOUNT = 2;

	/**
	 * 返回值类型
	 */
	private static final String C_RETURNTYPE = Integer.class.getSimpleName();

	/**
	 * 参数定义
	 */
	static {
		// The entries are positional: index 0 describes the first argument and index 1 the second,
		// and all instances share this list.
		Parameter parameter1 = new Parameter();
		parameter1.setType(Integer.class.getSimpleName());
		parameter1.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter1);

		Parameter parameter2 = new Parameter();
		parameter2.setType(Integer.class.getSimpleName());
		parameter2.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter2);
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

	/**
	 * 获取计算结果值(加算)
	 * 
	 * @param helper
	 * @return Integer 结果值
	 * @throws SSGException
	 */
	public Integer getResult(ExpressionHelperIF helper) throws SSGException {
		// These zero defaults mean that a null result, or one that is neither Integer nor String,
		// adds nothing.
		int value1 = 0;
		int value2 = 0;

		Object param1 = getTypeParameters().get(0).getResult(helper);

		Object param2 = getTypeParameters().get(1).getResult(helper);

		if (param1 instanceof Integer) {
			value1 = (int) (Integer) param1;
		} else if (param1 instanceof String) {
			// Numeric text is parsed, so "12" plus 3 gives 15; text such as "abc" throws
			// NumberFormatException.
			value1 = Integer.valueOf((String) param1);
		}

		if (param2 instanceof Integer) {
			value2 = (int) (Integer) param2;
		} else if (param2 instanceof String) {
			value2 = Integer.valueOf((String) param2);
		}

		// Plain int addition wraps on overflow: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
		return value1 + value2;
	}
}
