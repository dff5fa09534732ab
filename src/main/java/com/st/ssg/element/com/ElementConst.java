/*
 * Gathers the relative paths of the XML definition files the element layer loads: system, page,
 * database and test files. Paths that contain {0} or {1} are templates whose positional
 * placeholders must be filled in before the file can be located.
 */
package com.st.ssg.element.com;

public final class ElementConst
{

    public static final String C_SYSTEM_FILE = "system/ssg-element.xml";

    public static final String C_SYSTEM_APP_FILE = "system/ssg-element-framework.xml";

    public static final String C_SYSTEM_CHECK = "system/ssg-element-check.xml";

    public static final String C_SYSTEM_TACIT_CHECK = "system/ssg-element-tacit-check.xml";

    public static final String C_SYSTEM_COMMON_METHOD = "system/ssg-element-common-method.xml";

    public static final String C_SYSTEM_MESSAGE = "system/ssg-element-message.xml";

    /**
     * The single placeholder selects one keyword file per value; for example, a value X gives
     * system/ssg-element-keyword-X.xml.
     */
    public static final String C_SYSTEM_DATABASE_KEYWORD = "system/ssg-element-keyword-{0}.xml";

    public static final String C_BUSSINESS_ITEM = "system/ssg-element-business-item.xml";

    public static final String C_SYSTEM_DATA_TYPE = "system/ssg-element-type-{0}.xml";

    public static final String C_SYSTEM_TESTCASE_DATA = "test/ssg-testcase-data.xml";

    public static final String C_SYSTEM_AJAX_FILE = "system/ssg-element-ajax-framework.xml";

    /**
     * Holds the same path as C_SYSTEM_COMMON_METHOD, but the two are separate constants, so
     * changing one does not change the other.
     */
    public static final String C_SYSTEM_LIB_FILE = "system/ssg-element-common-method.xml";

    public static final String C_SYSTEM_ITEM_FILE = "system/ssg-element-business-item.xml";

    public static final String C_SYSTEM_PAGES_FILE = "pages/ssg-element-pages.xml";

    public static final String C_SYSTEM_PAGE_FILE = "pages/ssg-element-{0}.xml";

    public static final String C_SUB_SYSTEM_PAGES_FILE = "pages/{0}/ssg-element-pages.xml";

    public static final String C_SUB_SYSTEM_PAGE_FILE = "pages/{0}/ssg-element-{1}.xml";

    public static final String C_SYSTEM_DB_FILE = "db/ssg-element-db.xml";

    public static final String C_TABLE_PATH = "db/{0}/tables/ssg-element-db-{1}.xml";

    public static final String C_VIEW_PATH = "db/{0}/views/ssg-element-db-{1}.xml";

    public static final String C_SEQUENCE_PATH = "db/{0}/ssg-element-db-sequences.xml";
    /**
     * Same path as C_BUSSINESS_ITEM and C_SYSTEM_ITEM_FILE.
     */
    public static final String C_BUSINESS_PAGE_ITEM_FILE = "system/ssg-element-business-item.xml";

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private ElementConst()
    {
    }
}
