package com.st.ssg.core;

/**
 * Object for method exception.
 */
public class SSGMethodException
		extends SSGCompileException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * 
	 * @param errorId String
	 * @param param Object
	 */
	public SSGMethodException(
			final String errorId, final Object... param) {
		super(errorId, param);
	}
	/**
	 * Constructor.
	 * 
	 * @param cause Throwable
	 * @param errorId String
	 * @param param Object
	 */
	public SSGMethodException(final Throwable cause,
			final String errorId, final Object... param) {
		// The error ID is also set explicitly on this instance after the cause-taking superclass
		// constructor.
		super(cause, errorId, param);
		this.setErrorId(errorId);
	}

}
