/*
 * Converts one argument of any type to an Integer by parsing its String.valueOf form. The argument
 * expression is evaluated and checked with checkParameter before the conversion. Any parse failure
 * is wrapped in an SSGException with code specRead.E0003 that carries the offending value.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/*
 * 转化为int格式数据 
 */
public final class Int extends Method {
	//设置参数
	private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
	//参数最小值
	private static final int C_MINPARAMCOUNT = 1;
	//参数最大值
	private static final int C_MAXPARAMCOUNT = 1;
	//取得数据类型 
	private static final String C_RETURNTYPE = Integer.class.getSimpleName();
	
	//初期化参数设置
	static {
		
		//第一参数:执行结果是任意格式的参数
		com.st.ssg.expression.Parameter parameter = new com.st.ssg.expression.Parameter();
		parameter.setType(Object.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);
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
	public Integer getResult(ExpressionHelperIF helper) throws SSGException {
		Object param = ((ExpressionIF) getTypeParameters().get(0)).getResult(helper);
		checkParameter(0, param);
		Integer ret = null;
		try {
			// Parsing the string form means "42" and Integer 42 both succeed. A null argument
			// becomes "null" and a decimal such as 3.5 fails to parse, and both end in
			// specRead.E0003.
			ret = Integer.valueOf(String.valueOf(param));
		} catch (Exception ex) {
			throw new SSGException(ex, "specRead.E0003", param);
		}
		return ret;
	}

}
