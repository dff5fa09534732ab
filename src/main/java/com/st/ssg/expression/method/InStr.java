/*
 * Finds a substring and returns its 1-based position, or -1 when it is absent. Arguments are the
 * text, the search string and an optional Integer start. A positive start searches forward from
 * that 1-based position, and a negative one searches backward within a prefix of the text. Each
 * argument is evaluated and validated with checkParameter only when it is reached, so a text that
 * StringUtil.isNull accepts returns before the search string is evaluated.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGMethodException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/*
 * Instr检索字符串
 * 
 */
public final class InStr extends Method {
	// 设置参数
	private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
	// 参数最小值
	private static final int C_MINPARAMCOUNT = 2;
	// 参数最大值
	private static final int C_MAXPARAMCOUNT = 3;
	// 取得数据类型
	private static final String C_RETURNTYPE = String.class.getSimpleName();

	// 初期化参数设置
	static {

		// 第一参数:执行结果是String的字符串
		com.st.ssg.expression.Parameter parameter1 = new com.st.ssg.expression.Parameter();
		parameter1.setType(String.class.getSimpleName());
		parameter1.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter1);

		// 第二参数:执行结果是String的检索字符
		com.st.ssg.expression.Parameter parameter2 = new com.st.ssg.expression.Parameter();
		parameter2.setType(String.class.getSimpleName());
		parameter2.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter2);

		// 第三参数:Integer 检索开始位置（1开始）检索终止位置(-n)
		com.st.ssg.expression.Parameter parameter3 = new com.st.ssg.expression.Parameter();
		parameter3.setType(Integer.class.getSimpleName());
		parameter3.setRequired(false);
		C_CHECK_PARAMETERS.add(parameter3);

	}

	// 函数处理
	// Object[0]:执行结果是String的字符串
	// Object[1]:执行结果是String的检索字符
	@Override
	public Integer getResult(ExpressionHelperIF helper) throws SSGException {
		// 取得第一参数值
		List<ExpressionIF> typeParameters = getTypeParameters();
		ExpressionIF strParam = typeParameters.get(0);
		Object strResult = strParam.getResult(helper);
		checkParameter(0, strResult);
		String str = (String) strResult;
		// When StringUtil.isNull accepts the text, the result is -1 and no further argument is
		// evaluated.
		if (StringUtil.isNull(str)) {
			return -1;
		}
		// 取得第二参数值
		ExpressionIF subStrParam = typeParameters.get(1);
		Object subStrResult = subStrParam.getResult(helper);
		checkParameter(1, subStrResult);
		String subStr = (String) subStrResult;
		// A search string that StringUtil.isNull accepts is rejected with method.E0005 instead of
		// being searched for.
		if (StringUtil.isNull(subStr)) {
			throw new SSGMethodException("method.E0005",
					Method_Name.INSTR, subStrParam.toString());
		}

		int len = str.length();
		Integer pos = 0;
		if (typeParameters.size() > 2) {
			// 取得第三参数值
			ExpressionIF posParam = typeParameters.get(2);
			Object posResult = posParam.getResult(helper);
			checkParameter(2, posResult);
			// Converts the 1-based start to a 0-based index, so a negative argument -n becomes
			// -n-1. The bound check compares the absolute value with the text length. For "abcab"
			// (length 5), a start of 6 gives 5 and is allowed, while 7 gives 6 and is rejected.
			pos = (Integer) posResult - 1;
			if(Math.abs(pos)>len){
				throw new SSGMethodException("method.E0005",
						Method_Name.INSTR, posParam.toString());
			}
		}

		int resultPos = -1;
		if (pos >= 0) {
			resultPos = str.indexOf(subStr, pos);
		} else {
			// Backward search: the text is cut to its first |pos| characters, and lastIndexOf
			// finds the last match lying wholly inside that prefix. For "abcab" with start -3, pos
			// is -4, the prefix is "abca", the last "a" is at index 3, and the result is 4.
			pos = Math.abs(pos);
			str = str.substring(0, pos);
			resultPos = str.lastIndexOf(subStr);
		}
		// Turns a found 0-based index back into a 1-based position. A miss stays -1.
		if(resultPos>=0){
			resultPos+=1;
		}
		return resultPos;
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

}
