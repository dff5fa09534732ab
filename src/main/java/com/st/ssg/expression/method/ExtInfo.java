/*
 * Expression method that takes one String argument naming a kind of info and returns the matching
 * info list for the current base element from SSGContainer. The static block builds the one-entry
 * parameter spec once at class load. getResult evaluates the argument expression and validates it
 * with checkParameter against that spec. It then picks the lookup by an exact, case-sensitive
 * string match.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/*
 * 帮助信息取得
 * 
 */
public final class ExtInfo extends Method {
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
		// 第一参数:执行结果是String的信息种类（ITEM/SQL）
		com.st.ssg.expression.Parameter parameter = new com.st.ssg.expression.Parameter();
		parameter.setType(String.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);
	}
	@Override
	public Object getResult(ExpressionHelperIF helper) throws SSGException {
		Object itemId = ((ExpressionIF) getTypeParameters().get(0)).getResult(helper);
		checkParameter(0, itemId);
		Object result = null;
		// Only "ITEM" and "SQL" are recognised. Any other value, including null, matches neither
		// branch, and the method returns null. Both lookups are keyed by
		// helper.getBaseElement().getId().
		if("ITEM".equals((String) itemId)){
			result = SSGContainer.getItemColInfoList(helper.getBaseElement().getId());
		}else if("SQL".equals((String) itemId)){
			result = SSGContainer.getSqlInfoList(helper.getBaseElement().getId());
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
