/*
 * Signals an element name that breaks the naming rules. It forwards an error id and parameters to
 * ModuleDescriptorException unchanged.
 */
package com.st.ssg.module;

/**
 * 規約に従わないエレメントの名称が指定された場合
 *
 */
public class InvalidDescriptorNameException extends ModuleDescriptorException {

	private static final long serialVersionUID = 1L;

	public InvalidDescriptorNameException(String errorId, Object... param) {
		super(errorId, param);
	}

}
