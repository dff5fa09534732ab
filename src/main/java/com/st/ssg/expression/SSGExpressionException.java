package com.st.ssg.expression;

import com.st.ssg.com.SSGException;

/**
 * 表达式异常
 *
 */
public class SSGExpressionException extends SSGException {
    
	private static final long serialVersionUID = 1L;

	/**
	 * 构造函数
	 * 
	 * @param errorCode
	 *            errorCode
	 * @param param
	 *            动态参数
	 */
	public SSGExpressionException(String errorCode, Object... param) {
		// errorCode is a message key such as expression.E0002, and the param values go to
		// SSGException in the order given.
		super(errorCode, param);
	}
	
	

}
