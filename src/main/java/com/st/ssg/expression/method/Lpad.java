/*
 * Left-pads the string form of the first argument with spaces up to a length given by an optional
 * second argument. The parameter spec list stays empty, and getResult evaluates the arguments
 * directly without checkParameter.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/*
 * 左填充
 * 
 */
public class Lpad extends Method {
	// 设置参数
	private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
	// 参数最小值
	private static final int C_MINPARAMCOUNT = 1;
	// 参数最大值
	private static final int C_MAXPARAMCOUNT = 2;
	// 取得数据类型
	private static final String C_RETURNTYPE = String.class.getSimpleName();

	// 函数处理
	@Override
	public Object getResult(ExpressionHelperIF helper) throws SSGException {
		// 在第1参数左侧填充空格至第2参数指定的长度（已达到该长度时原样返回）
		Object value = getTypeParameters().get(0).getResult(helper);
		StringBuilder sb = new StringBuilder(value == null ? "" : value.toString());
		// Without a second argument the target length is 0, so the value comes back unchanged.
		// Otherwise the argument's string form must parse as an int, or a NumberFormatException
		// propagates. For example, "7" with length 3 gives "  7".
		int length = getTypeParameters().size() < 2 ? 0
				: Integer.parseInt(String.valueOf(getTypeParameters().get(1).getResult(helper)));
		while (sb.length() < length) {
			sb.insert(0, ' ');
		}
		return sb.toString();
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
