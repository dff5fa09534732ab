/*
 * Raised by getInstance when an element name matches no descriptor kind; passes its message id and
 * parameters up unchanged.
 */
package com.st.ssg.element.io;

public class InvalidDescriptorNameException extends DescriptorException {
	private static final long serialVersionUID = 1L;
	public InvalidDescriptorNameException(String errorId, Object...param) {
		super(errorId, param);
	}
}
