package com.st.ssg.com;

import com.st.ssg.core.Message;

/**
 * The Class SSGException.
 */
public class SSGException extends Exception {

	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** error id. */
	private String errorId;

	/**
	 * Instantiates a new sSG exception.
	 *
	 * @param errorId
	 *            the error id
	 * @param param
	 *            the param
	 */
	public SSGException(String errorId, Object... param) {
		// The message is resolved from the error id and parameters before the id is stored, so
		// getMessage() carries the formatted text while getErrorId() keeps the raw key.
		super(Message.getMessage(errorId, param));
		this.setErrorId(errorId);
	}

	/**
	 * Instantiates a new sSG exception.
	 *
	 * @param cause
	 *            the Exception cause
	 * @param errorId
	 *            the error id
	 * @param param
	 *            the param
	 */
	public SSGException(Throwable cause, String errorId, Object... param) {
		super(Message.getMessage(errorId, param), cause);
		this.setErrorId(errorId);
	}

	/**
	 * Gets the errorId.
	 *
	 * @return the errorId
	 */
	public String getErrorId() {
		return errorId;
	}

	/**
	 * Sets the errorId.
	 *
	 * @param errorId
	 *            the errorId to set
	 */
	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}
}
