/*
 * Holds shared constants for module template processing: tag names, attribute names, prefixes,
 * customization markers, file extensions and property keys. It extends CoreConstIF, so a class
 * that implements it, as ModuleCustomize does, can use both sets of constants without
 * qualification.
 */
package com.st.ssg.module;

import com.st.ssg.core.CoreConstIF;

public interface ModuleConstIF extends CoreConstIF {

	//	タグ名
	public static enum Nodes{
		/**
		 * Enum constants name the module tags. Their order and names are part of the type, so
		 * renaming one changes every reference.
		 */
		MODULE_TEMPLATES,
		MODULE_TEMPLATE,
		MODULES,
		MODULE_INCLUDE,
		MODULE_PROPERTY,
		MODULE_FILE,
		MODULE_PARAMETER,
		MODULE_OUTPUT,
		MODULE_LOOP,
		MODULE_SWITCH,
		MODULE_CASE,
		MODULE_DEFAULT,
		MODULE_BUFFER,
		MODULE_PREFIX,
		MODULE_CUSTOMIZE,
	}
	
    /**
     * 属性
     */
    public static final String C_ID = "id";
    public static final String C_SRC = "src";
    public static final String C_NAME = "name";
    public static final String C_BASE = "base";
    public static final String C_PREFIX = "prefix";
    public static final String C_TYPE = "type";
    public static final String C_VALUE = "value";
    /**
     * Attribute names are lower-case and hyphenated where they have two words, matching the keys
     * used in the setter maps.
     */
    public static final String C_FORMATTER_ID = "formatter-id";
    public static final String C_CONDITION = "condition";
    public static final String C_UNIQUE = "unique";
    public static final String C_ELEMENT = "element";
    public static final String C_REF_BUFFER_ID = "ref-buffer-id";
    public static final String C_BUFFER_ID = "buffer-id";
    /**
     * This has the same value "base" as C_BASE, so the two compare equal wherever either is used.
     */
    public static final String C_BASE_PREFIX = "base";
    public static final String C_EXPRESSION = "expression";
    public static final String C_RESULT = "result";
    

    
    public static final String C_CUSTOMIZE_TYPE = "customize";

    /**
     * prefix
     */
    public static final String C_XML = "xml";
    public static final String C_JSP = "jsp";
    public static final String C_JAVA = "java";
    /**
     * C_SSG_STR and C_SSG_END are the opening and closing delimiters of a $SSG{...} marker.
     */
    public static final String C_SSG_STR = "$SSG{";
    public static final String C_SSG_END = "}";
    
    
    /**
     * ModuleCustomize uses this key as the property name under which it stores the looked-up
     * customization text.
     */
    public static final String C_CUSTOMIZE_KEY = "userSource";
    
    /**
     * These start and end prefixes, with the comment text below, form the marker strings around a
     * user customization region.
     */
    public static final String C_CUSTOMIZE_START = "SSG_CUSTOMIZE_START_";
    public static final String C_CUSTOMIZE_END = "SSG_CUSTOMIZE_END_";
    public static final String C_CUSTOMIZE_COMMENT = "Please write your customize code in here.";
    
    /**
     * PageName
     */
    public static final String C_PAGE = "page";
    public static final String C_SYS = "sys";

    public static final String C_XML_EXT = "xml";
    public static final String C_JSP_EXT = "jsp";
    public static final String C_JAVA_EXT = "java";

	public static final String C_BOOLEAN = "boolean";
    public static final String C_SSG_MODULES_PROPERTIES = "ssg.modules.properties";
    
    public static final String C_JRE = "/jre";
    public static final String C_NATIVE2ASCII = "/bin/native2ascii.exe";
    public static final String C_PROPERTY = "property";
    public static final String C_PROPERTIES = "properties";
    
    public static final String C_SYSBASEPACKAGE = "systemBasePackage";
    public static final String C_MODULES = "modules";

    public static final String C_PAGEPATTERN_ALL = "ALL";
	public static final String C_EXTRACTION_INFO = "EXTDATA";

	
}
