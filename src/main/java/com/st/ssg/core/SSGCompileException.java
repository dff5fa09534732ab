package com.st.ssg.core;

import com.st.ssg.com.SSGException;

/**
 * 
 * <p>
 * 類別名稱：SSGCompileException
 * </p>
 * <p>
 * 類別說明：文法編譯處理的例外
 * </p>
 */
public class SSGCompileException extends SSGException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param errorId
	 * @param param
	 */
	public SSGCompileException(String errorId, Object... param) {
		super(errorId, param);
	}

	/**
	 * @param cause
	 * @param errorId
	 * @param param
	 */
	public SSGCompileException(Throwable cause, String errorId, Object... param) {
		super(cause, errorId, param);
		// The error id is also set explicitly here, while the constructor above relies on the
		// super call alone.
		this.setErrorId(errorId);
	}

}
