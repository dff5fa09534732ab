/*
 * A DescriptorException subtype that passes its message id and parameters unchanged to the parent
 * constructor.
 */
package com.st.ssg.element.io;

public class InvalidDesAttributeNameException extends DescriptorException {
	private static final long serialVersionUID = 1L;
	public InvalidDesAttributeNameException(String errorId, Object...param) {
		super(errorId, param);
	}
}
