/*
 * Defines string constants that name entries in resource bundles, grouped by a dotted prefix such
 * as error, compile, sql.compiler or const. The interface holds no logic. A value becomes text
 * only once it is looked up, for example through Property.getMessageProperty. That method reads
 * the bundle named by PropertyIF.C_ERROR_MESSAGE_PROPERTIES_FILE, and its varargs form fills
 * placeholders with MessageFormat. ResourceBundle.getString throws MissingResourceException for an
 * absent key, so each value looked up this way must match a bundle entry exactly.
 */
package com.st.ssg.core;

/**
 * 
 * <p>
 * 類別名稱：MessageIF
 * </p>
 * <p>
 * 類別說明：錯誤訊息編碼
 * </p>
 * 將常用資源編碼轉換為常數類
 * 
 */
public interface MessageIF {

	// system message
	public static final String C_E0001 = "error.E0001";
	/**
	 * The string value is the lookup key, not the constant name. Renaming a constant changes
	 * nothing at lookup time, but editing the quoted text breaks the match with the bundle entry.
	 */
	public static final String C_E0002 = "error.E0002";
	public static final String C_E0003 = "error.E0003";
	public static final String C_EXCEL_W0001 = "excel.W0001";
	public static final String C_EXCEL_E0001 = "excel.E0001";
	public static final String C_EXCEL_E0002 = "excel.E0002";
	public static final String C_EXCEL_I0001 = "excel.I0001";
	public static final String C_SSG_E0001 = "ssg.E0001";

	// method message
	public static final String C_METHOD_E0001 = "method.E0001";
	public static final String C_METHOD_E0002 = "method.E0002";
	public static final String C_METHOD_E0003 = "method.E0003";
	public static final String C_METHOD_E0004 = "method.E0004";
	public static final String C_METHOD_E0005 = "method.E0005";
	/**
	 * From here the constant names no longer carry the number: C_METHOD_OPERATE_OPERAND_ERROR
	 * holds method.E0006. When tracing a message, search by value rather than by name.
	 */
	public static final String C_METHOD_OPERATE_OPERAND_ERROR = "method.E0006";
	public static final String C_METHOD_OPERATION_ERROR = "method.E0007";

	// method tab message
	public static final String C_METHOD_TAB_E0001 = "method.tab.E0001";

	// compile message
	public static final String C_COMPILE_ERROR = "compile.E0001";
	public static final String C_COMPILE_STRING_ERROR = "compile.E0002";
	/**
	 * The compile codes are not contiguous; E0002 is followed by E0005, and E0007 by E0010. A new
	 * compile key therefore can't be found by adding one to the last code; pick a number the
	 * bundle does not already use.
	 */
	public static final String C_COMPILE_STRING_ANALYZE = "compile.E0005";
	public static final String C_COMPILE_START_END_ERROR = "compile.E0006";
	public static final String C_COMPILE_PARENTHESIS_ERROR = "compile.E0007";
	public static final String C_COMPILE_CONSTANT_QUOTE_NOT_SAME_ERROR = "compile.E0010";
	public static final String C_COMPILE_CONSTANT_NO_END_ERROR = "compile.E0011";
	public static final String C_COMPILE_NUMBER_DEFINE_ERROR = "compile.E0012";
	public static final String C_COMPILE_METHOD_DEFINE_ERROR = "compile.E0015";
	public static final String C_COMPILE_VARIABLE_DEFINE_ERROR = "compile.E0020";
	public static final String C_COMPILE_OPERATOR_NAME_ERROR = "compile.E0026";
	public static final String C_COMPILE_OPERATOR_USED_ERROR = "compile.E0027";
	public static final String C_COMPILE_OPERATOR_OPERAND_PAIR_ERROR = "compile.E0035";

	// element message
	public static final String C_ELEMENT_E0001 = "element.E0001";
	public static final String C_ELEMENT_E0002 = "element.E0002";
	public static final String C_ELEMENT_E0003 = "element.E0003";
	/**
	 * Descriptive names continue the element sequence, so C_ELEMENT_FILE_NOT_FOUND maps to
	 * element.E0004 right after E0003.
	 */
	public static final String C_ELEMENT_FILE_NOT_FOUND = "element.E0004";
	public static final String C_MSG_ELEMENT_OUTPUT = "element.E0005";
	public static final String C_REF_ELEMENT_NOT_EXIST_ERROR = "element.E0006";

	// source message
	public static final String C_SOURCE_E0001 = "source.E0001";
	public static final String C_SOURCE_GENERATOR_ERROR = "source.E0002";
	public static final String C_SOURCE_ELEMENT_EXTRACTION_ERROR = "source.E0003";
	public static final String C_SOURCE_PATTERN_ERROR = "source.E0004";

	// expression message
	public static final String C_EXPRESSION_REF_ERROR = "expression.E0001";
	public static final String C_EXPRESSION_PROPERTY_ERROR = "expression.E0002";

	// description message
	public static final String C_DES_EXEC_ERROR = "description.E0001";
	public static final String C_DES_INVALID_DESCRIPTOR_NAME_ERROR = "description.E0002";
	public static final String C_DES_INVALID_ATTRIBUTE_NAME_ERROR = "description.E0003";
	public static final String C_DES_ATTRIBUTE_NOT_DEFINE_ERROR = "description.E0004";
	public static final String C_DES_ATTRIBUTE_VALUE_ERROR = "description.E0005";
	public static final String C_DES_NOT_ALLOWED_SUB_ERROR = "description.E0006";
	public static final String C_DES_LOST_NECESSARY_SUB_ERROR = "description.E0007";

	// XML I/O message
	public static final String C_XML_READ_ERROR = "XMLIO.E0001";
	public static final String C_XML_WRITE_ERROR = "XMLIO.E0002";

	// spec read message
	public static final String C_SPEC_READ_TEMPLATE_READ_ERROR = "specRead.E0001";
	public static final String C_SPEC_READ_BASE_ID_INVALID_ERROR = "specRead.E0002";

	// spec output message
	public static final String C_FILE_NOT_FOUNDED_ERROR = "specOutput.E0001";
	public static final String C_FILE_BACKUP_ERROR = "specOutput.E0002";
	public static final String C_FILE_WOOKBOOK_ERROR = "specOutput.E0003";

	// task message
	public static final String C_TASK_INVALID_KEY_ERROR = "task.E0001";
	public static final String C_TASK_INVALID_PARAMETER_ERROR = "task.E0002";

	// format message
	public static final String C_MSG_PARAM_FORMATTER_ID = "formatter.MSG0001";
	/**
	 * The formatter and source.generator keys end in MSG rather than E. If their text is read
	 * through a varargs getter, it passes through MessageFormat, where {n} is replaced by argument
	 * n and a single quote starts literal text.
	 */
	public static final String C_MSG_PARAM_FORMATTER_TEMPLATE = "formatter.MSG0002";
	public static final String C_MSG_PARAM_FORMATTER_PATH = "formatter.MSG0003";
	public static final String C_MSG_PARAM_FORMATTER_TEXT = "formatter.MSG0004";

	// source parameter key message
	public static final String C_MSG_PARAM_SOURCE_GENERATOR_TEXT = "source.generator.MSG0001";
	public static final String C_MSG_SOURCE_GENERATOR_HANDING = "source.generator.MSG0002";
	public static final String C_MSG_SOURCE_GENERATOR_MODULE_EDIT_START = "source.generator.MSG0003";
	public static final String C_MSG_SOURCE_GENERATOR_MODULE_EDIT_END = "source.generator.MSG0004";
	public static final String C_MSG_SOURCE_GENERATOR_START = "source.generator.MSG0005";
	public static final String C_MSG_SOURCE_GENERATOR_END = "source.generator.MSG0006";
	public static final String C_MSG_SOURCE_FILE_NOT_FOUND = "source.generator.MSG0007";
	public static final String C_MSG_SOURCE_SQLINFO_ERROR = "source.generator.MSG0008";

	// system message
	public static final String C_SYSTEM_PAGE_PATTERN = "system.page.pattern";

	// SQL message
	public static final String C_MSG_SQL_PARAMETER_COUNT = "sql.compiler.E0001";
	/**
	 * The sql.compiler and sql.expression keys share the sql root but form separate groups. Each
	 * full dotted string is one flat ResourceBundle key, not a nested path.
	 */
	public static final String C_MSG_SQL_NAME_NOT_FOUND = "sql.compiler.E0002";
	public static final String C_MSG_SQL_STRING_UNKNOWN = "sql.compiler.E0003";
	public static final String C_MSG_SQL_PAREN_NOT_PAIR = "sql.compiler.E0004";
	public static final String C_MSG_SQL_FUNCTION_NOT_FOUND = "sql.compiler.E0005";

	// SQL compile message
	public static final String C_MSG_SQL_DB_COLUMN_NOT_FOUND = "sql.expression.E0001";
	public static final String C_MSG_SQL_PAGEITEM_NOT_FOUND = "sql.expression.E0002";

	// constant message
	public static final String C_EVENT_SQL = "const.event.sql";
	/**
	 * The const and spec.type keys are not error codes. They sit beside the messages only because
	 * they also name bundle entries.
	 */
	public static final String C_EVENT = "const.event";
	public static final String C_BUSINESS_ITEM = "const.business.item";
	public static final String C_SYSTEM_ELEMENT = "const.system.element";
	public static final String C_SYSTEM = "const.system";
	public static final String C_SPEC_TYPE_DETAIL = "spec.type.detail";
	public static final String C_SPEC_TYPE_BASE = "spec.type.base";
	public static final String C_SPEC_TYPE_BUSINESS_ITEM = "spec.type.business.item";
	public static final String C_CONST_SSG_ELEMENT = "const.ssg.element";
	public static final String C_CONST_MSG_ELEMENT = "const.message.element";
	public static final String C_CONST_PAGE_ELEMENT = "const.page.element";
	/**
	 * The key text is matched character for character, so its spelling here and in the bundle file
	 * must stay identical, including the souce segment.
	 */
	public static final String C_CONST_SOURCE_PATTERN = "const.souce.pattern";
	public static final String C_CONST_PAGE_ITEM = "const.page.item";
	public static final String C_CONST_INPUT_ITEM = "const.input.item";

	// spec read message
	public static final String C_SPEC_READ_ERROR_TO_INTEGER = "specRead.E0003";

	/**
	 * Redeclaring toString adds no requirement on implementers, because every class already
	 * inherits a public toString from Object.
	 */
	String toString();

}
