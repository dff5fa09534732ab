/*
 * Zero-argument expression method that reports the row count of the helper's current sheet,
 * computed from that sheet's last row index.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.Method;

import java.util.List;

// 返回模板最后一行
public final class LastRow extends Method {

	// 参数最小值
	private static final int C_MINPARAMCOUNT = 0;
	// 参数最大值
	private static final int C_MAXPARAMCOUNT = 0;
	// 取得数据类型
	private static final String C_RETURNTYPE = Integer.class.getSimpleName();
	
	/**
	 * Returns null rather than a spec list, since the method takes no parameters.
	 */
	@Override
	public List<com.st.ssg.expression.Parameter> getCheckParameters() {
		return null;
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

	// 最后一行的索引从0开始，加1得到总行数
	@Override
	public Integer getResult(ExpressionHelperIF helper) throws SSGException {
		return helper.getSheet().getLastRowNum() + 1;
	}

}
