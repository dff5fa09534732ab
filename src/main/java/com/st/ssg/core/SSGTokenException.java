package com.st.ssg.core;

/**
 * object for token's exception.
 */
public class SSGTokenException
		extends SSGCompileException {

	private static final long serialVersionUID = 1L;

	/**
	 * constructor.
	 * 
	 * @param errorId type String
	 * @param param type Object
	 */
	public SSGTokenException(
			final String errorId, final Object... param) {
		super(errorId, param);
	}
	/**
	 * constructor.
	 * 
	 * @param cause type Throwable
	 * @param errorId type String
	 * @param param type Object
	 */
	public SSGTokenException(final Throwable cause,
			final String errorId, final Object... param) {
		// After the cause-taking superclass constructor, the error ID is set explicitly here as
		// well.
		super(cause, errorId, param);
		this.setErrorId(errorId);
	}

}
