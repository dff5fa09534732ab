/*
 * Holds the base names of the seven resource bundles that Property loads in its static
 * initializer, one ResourceBundle per constant.
 */
package com.st.ssg.core;

/**
 * 
 * <p>
 * 類別名稱：PropertyIF
 * </p>
 * <p>
 * 類別說明：屬性存放檔案路徑
 * </p>
 */
public interface PropertyIF {

	// 屬性檔案放置的路徑與檔案
	public static final String C_ERROR_MESSAGE_PROPERTIES_FILE = "com.st.ssg.core.resources.messages";
	public static final String C_SSG_ELEMENT_PAGE_PROPERTIES_FILE = "com.st.ssg.core.resources.SSGElementPage";
	/**
	 * Base names are dotted classpath paths without the .properties suffix. If getBundle cannot
	 * find one, Property fails to initialize.
	 */
	public static final String C_SSG_PROPERTIES_FILE = "resources.ssg";
	public static final String C_COMMON_METHOD_PROPERTIES_FILE = "resources.commonmethod";
	public static final String C_SSG_SPEC_TEMPLATE_PROPERTIES_FILE = "com.st.ssg.generator.resources.SSGSpecTemplate";
	public static final String C_SSG_ELEMENT_EXCEL_OUTPUT_FILE = "com.st.ssg.generator.resources.SSGElementExcelOutPut";
	public static final String C_SSG_TESTCASE_PROPERTIES_FILE = "com.st.ssg.generator.resources.SSGTestCase";

	String toString();

}
