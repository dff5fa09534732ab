/*
 * Signals an attribute name that breaks the naming rules. It only forwards an error id and message
 * parameters to ModuleDescriptorException.
 */
package com.st.ssg.module;

/**
 * グループ、プロセス、アクションなどで定義された属性名が規定に従わない場合
 *
 */
public class InvalidDesAttributeNameException extends ModuleDescriptorException  {

	private static final long serialVersionUID = 1L;

	public InvalidDesAttributeNameException(String errorId, Object... param) {
		super(errorId, param);
	}
}
