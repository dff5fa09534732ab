package com.st.ssg.core;

/**
 * 
 * <p>
 * 類別名稱：SSGCheckParamException
 * </p>
 * <p>
 * 類別說明：檢查參數例外
 * </p>
 */
public class SSGCheckParamException extends SSGCompileException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param errorId
	 * @param param
	 */
	public SSGCheckParamException(String errorId, Object... param) {
		// Only the id-and-parameters form exists here; there is no constructor carrying a cause.
		super(errorId, param);
	}

}
