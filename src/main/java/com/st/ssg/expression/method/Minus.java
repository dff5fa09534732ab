/*
 * Two-argument integer subtraction: returns the first argument minus the second. getResult walks
 * the argument list in order, taking the first entry as the minuend and each later entry as the
 * subtrahend. It accepts only Method or Constant expressions and evaluates each directly rather
 * than through checkParameter.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.Constant;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/*
 * 减算
 * 
 */
public final class Minus extends Method {
	// 设置参数
	private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
	// 参数最小值
	private static final int C_MINPARAMCOUNT = 2;
	// 参数最大值
	private static final int C_MAXPARAMCOUNT = 2;
	// 取得数据类型
	private static final String C_RETURNTYPE = Integer.class.getSimpleName();

	// 初期化参数设置
	static {

		// 第一参数:执行结果是Integer的参数
		com.st.ssg.expression.Parameter parameter1 = new com.st.ssg.expression.Parameter();
		parameter1.setType(Integer.class.getSimpleName());
		parameter1.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter1);
		
		// 第二参数:执行结果是Integer的参数
		com.st.ssg.expression.Parameter parameter2 = new com.st.ssg.expression.Parameter();
		parameter2.setType(Integer.class.getSimpleName());
		parameter2.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter2);
		
	}

	// 函数处理
	// Object[0]:被减数
	// Object[1]:减数
	@Override
	public Integer getResult(ExpressionHelperIF helper) throws SSGException {
		int operand1 = 0;
		int operand2 = 0;
		// Cleared after the first loop pass, so with the expected two arguments the second entry
		// fills operand2.
		boolean isFirst = true;
		for (ExpressionIF express:getTypeParameters()) {
            if(express instanceof Method){
                if(isFirst){
                    operand1 = (Integer)((Method)express).getResult(helper);
                }else{
                    operand2 = (Integer)((Method)express).getResult(helper);
                }
            }else if(express instanceof Constant){
                if(isFirst){
                    // Constants are evaluated with a null helper argument.
                    operand1 = (Integer)((Constant)express).getResult(null);
                }else{
                    operand2 = (Integer)((Constant)express).getResult(null);
                }
            }else{
                // Any other expression kind stops the evaluation with SSGException code
                // method.E0003.
                throw new SSGException("method.E0003", "加算");
            }
            isFirst = false;
		}
		// Plain int subtraction wraps on overflow, so Integer.MIN_VALUE - 1 gives
		// Integer.MAX_VALUE. A null result from either argument fails during unboxing with a
		// NullPointerException.
		return operand1 - operand2;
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
