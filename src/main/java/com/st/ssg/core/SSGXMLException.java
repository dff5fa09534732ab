package com.st.ssg.core;

/**
 * Object for the various operation on XML.
 */
public class SSGXMLException
		extends SSGCompileException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * 
	 * @param errorId
	 *        String
	 * @param param
	 *        Object
	 */
	public SSGXMLException(
			final String errorId, final Object... param) {
		super(errorId, param);
	}
	/**
	 * Constructor.
	 * 
	 * @param cause
	 *        Throwable
	 * @param errorId
	 *        String
	 * @param param
	 *        Object
	 */
	public SSGXMLException(final Throwable cause,
			final String errorId, final Object... param) {
		// The error ID is set explicitly again after the cause-taking superclass constructor runs.
		super(cause, errorId, param);
		this.setErrorId(errorId);
	}

}
