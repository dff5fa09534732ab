/*
 * Checked error for descriptor parsing and output, carrying a message id, its parameters and
 * optionally a cause through SSGException.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;

public class ModuleDescriptorException extends SSGException {
	private static final long serialVersionUID = 1L;

	public ModuleDescriptorException(String errorId, Object... param) {
		super(errorId, param);
	}

	public ModuleDescriptorException(Throwable cause, String errorId, Object... param) {
		super(cause, errorId, param);
		setErrorId(errorId);
	}
}
