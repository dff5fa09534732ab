/*
 * Reads and consumes a named text buffer from the helper. The single argument's result is turned
 * into a string ID, and the buffer with that ID is returned as text. Afterwards both the buffer
 * and its unique-value list are removed, so a second read with the same ID yields the empty
 * string. An unknown ID also yields the empty string.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * buffer操作函数
 * 
 */
public final class Buffer extends Method {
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
		// The only check entry, for the buffer ID at index 0.
		Parameter pc = new Parameter();
		pc.setType(String.class.getSimpleName());
		pc.setRequired(true);
		C_CHECK_PARAMETERS.add(pc);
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
	 * 取得buffer的值
	 * 
	 * @param helper
	 * @return String buffer的内部值
	 * @throws SSGException
	 */
	public String getResult(ExpressionHelperIF helper) throws SSGException {
		// 取得函数的参数
		List<ExpressionIF> paramList = getTypeParameters();

		// buffer的ID
		String bufferId = String.valueOf(paramList.get(0).getResult(helper));

		// A null argument result becomes the ID "null" through String.valueOf; a missing buffer
		// comes back as null here.
		StringBuilder buffer = helper.getBuffer(bufferId);

		String ret = "";

		// 存在指定ID的buffer
		if (buffer != null) {
			// The text is captured before removal, since the buffer is dropped from the helper
			// right after.
			ret = buffer.toString();

			// Removing the buffer makes each read one-shot for that ID.
			helper.removeBuffer(bufferId);

			// 同时移除该buffer的唯一值列表
			helper.removeBufferUniqueList(bufferId);
		}

		return ret;
	}
}
