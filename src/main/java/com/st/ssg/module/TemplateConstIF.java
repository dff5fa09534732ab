package com.st.ssg.module;

import com.st.ssg.com.util.ConstIF;

/**
 * 框架模块模版涉及到的所有常量
 *
 * 这里只保留经常出现的常量，不经常出现的，请放到各类扩展的常量中
 *
 */
public interface TemplateConstIF extends ConstIF {

	/** dao层 */
	String C_DAO = "dao";

	/** ssg 模块定义文件 */
	String C_MODULES_FILE = "modules.xml";

	/** 事件-sql */
	String C_EVENT_SQL = "event-sql";

	/** 节点 */
	String C_NODE = "node";

	/** 前缀 */
	String C_PREFIX = "prefix";

	/** 参照id */
	String C_REF_ID = "ref-id";

	/** 格式化处理 id */
	String C_FORMATTER_ID = "formatter-id";

	/** 模块模版列表 */
	String C_MODULE_TEMPLATES = "module-templates";

	/** 模块模版 */
	String C_MODULE_TEMPLATE = "module-template";

	/** 定义文件中的sql 类型 */
	String C_SQL_TYPE = "sql-type";

	/** 系统 */
	String C_SYSTEM = "system";

	/** 版本 */
	String C_VERSION = "version";

	/** 定义文件中的表节点 */
	String C_TABLE = "table";

	/** 条件语句--case */
	String C_CASE = "case";

	/** 循环语句--loop */
	String C_LOOP = "loop";

	/** 单一输入输出项节点 */
	String C_PROPERTY = "property";

	/** 包含语句--include */
	String C_INCLUDE = "include";

	/** 属性值 */
	String C_VALUE = "value";

	/** 条件集合 */
	String C_CASES = "cases";

	/** 继承 */
	String C_EXTENDS = "extends";

	/** 条件集合 */
	String C_CONDITIONS = "conditions";

	/** 条件键 */
	String C_CONDITION_KEY = "condition-key";

	/** 条件 */
	String C_CONDITION = "condition";

	/** 格式化处理 */
	String C_FORMATTER = "formatter";

	/** FORMATTER列表 */
	String C_FORMATTERS = "formatters";

	/** 模块 */
	String C_MODULE = "module";

	/** 模块列表 */
	String C_MODULES = "modules";

	/** 类路径 */
	String C_CLASS_PATH = "class-path";

	/** 修饰符 */
	String C_MODIFIERS = "modifiers";

	/** 类型参数 */
	String C_TYPE_PARAMETERS = "type-parameters";

	/** 返回类型 */
	String C_RETURN_TYPE = "return-type";

	/** 源文件 */
	String C_SRC = "src";

	/** app */
	String C_APP = "app";

	/** 计算类型 */
	String C_CALCULATION_TYPE = "calculation-type";

	/** 错误编号 */
	String C_ERROR_MESSAGE_ID = "error-message-id";

	/** 通用方法列表 */
	String C_COMMON_METHODS = "common-methods";

	/** 文件路径 */
	String C_FILE_PATH = "file-path";

	/** 测试模式 */
	String C_TEST_PATTERN = "test-pattern";

	/** 数据库实体 */
	String C_SCHEMAS = "schemas";

	/** 视图 */
	String C_VIEW = "view";

	/** 长度 */
	String C_COLUMN_LENGTH = "column-length";

	/** 最大值 */
	String C_MAX_VALUE = "max-value";

	/** URL */
	String C_URL = "url";

	/** 页面目录 */
	String C_PAGE_DIR = "page-dir";

	/** 框架 */
	String C_FRAMEWORK = "framework";

	/** ajax框架 */
	String C_AJAX_FRAMEWORK = "ajax-framework";

	/** 是否使用 plsql */
	String C_USE_PLSQL = "use-plsql";

	/** HTML脚本库 */
	String C_HTML_SCRIPT_LIBRARIES = "html-script-libraries";

	/** 测试模式列表 */
	String C_TEST_PATTERNS = "test-patterns";

	/** 视图位置 */
	String C_VIEW_POSITION = "view-position";

	/** 项目列表 */
	String C_ITEMS = "items";

	/** 输入法模式 */
	String C_IME_MODEL = "ime-model";

	/** 被调用的参数 */
	String C_CALLED_PARAMETER = "called-parameter";

	/** 垂直对齐方式 */
	String C_VALIGN = "valign";

	/** 项目 */
	String C_ITEM = "item";

	/** sql逻辑测试 */
	String C_LOGIC_TEST = "logic-test";

	/** 字段列表 */
	String C_COLUMNS = "columns";

	/** 字段类型 */
	String C_COLUMN_TYPE = "column-type";

	/** 基础包名 */
	String C_BASE_PACKAGE = "base-package";

	/** 页面列表 */
	String C_PAGES = "pages";

	/** 事件列表 */
	String C_EVENTS = "events";

	/** 输出项目列表 */
	String C_OUTPUT_ITEMS = "output-items";

	/** 行序号 */
	String C_ROW_NO = "row-no";

	/** 错误编号 */
	String C_ERROR_ID = "error-id";

	/** 出错信息 */
	String C_ERROR_MESSAGE = "error-message";

	/** 字段 */
	String C_FIELD = "field";

	/** 下一个页面 */
	String C_PAGE_NEXT = "page-next";

	/** 约束 */
	String C_CONSTRAINT = "constraint";

	/** 键名 */
	String C_KEY_NAME = "key-name";

	/** 约束列表 */
	String C_CONSTRAINTS = "constraints";

	/** 参照表 */
	String C_REF_TABLE = "ref-table";

	/** 缓存 */
	String C_CACHE = "cache";

	/** 系统语言 */
	String C_SYSTEM_LANGUAGE = "system-language";

	/** 驱动程序实现类名 */
	String C_DRIVER_CLASS = "driver-class";

	/** 数据库目录 */
	String C_DB_DIR = "db-dir";

	/** 共通包 */
	String C_COMMON_PACKAGE = "common-package";

	/** 视图页面列表 */
	String C_VIEW_PAGES = "view-pages";

	/** check */
	String C_CHECK = "check";

	/** check-method */
	String C_CHECK_METHOD = "check-method";

	/** class */
	String C_CLASS = "class";

	/** 输入项目列表 */
	String C_INPUT_ITEMS = "input-items";

	/** 页面项目 */
	String C_PAGE_ITEM = "page-item";

	/** 属性列表 */
	String C_ATTRIBUTES = "attributes";

	/** 输入检查 */
	String C_INPUT_CHECK = "input-check";

	/** 实体 */
	String C_SCHEMA = "schema";

	/** 小数长度 */
	String C_DECIMAL_LENGTH = "decimal-length";

	/** 源文件目录 */
	String C_SRC_DIR = "src-dir";

	/** 测试目录 */
	String C_TEST_DIR = "test-dir";

	/** DB设计目录 */
	String C_DB_DESIGN_DIR = "db-design-dir";

	/** 子系统目录 */
	String C_SUB_SYSTEM_DIR = "sub-system-dir";

	/** 页面 */
	String C_PAGE = "page";

	/** 视图页面 */
	String C_VIEW_PAGE = "view-page";

	/** 标题 */
	String C_TITLE = "title";

	/** 事件项目 */
	String C_EVENT_ITEM = "event-item";

	/** 基础类型 */
	String C_BASE = "base";

	/** 只读模式 */
	String C_READ_ONLY = "read-only";

	/** 列数 */
	String C_COL_COUNTS = "col-counts";

	/** 排列 */
	String C_ALIGN = "align";

	/** 输出字段列表 */
	String C_OUTPUT_COLUMNS = "output-columns";

	/** 名称 */
	String C_NAME = "name";

	/** 表列表 */
	String C_TABLES = "tables";

	/** 默认值 */
	String C_DEFAULT_VALUE = "default-value";

	/** null 值允许否 */
	String C_NULLABLE = "nullable";

	/** 主键 */
	String C_PRIMARY_KEY = "primary-key";

	/** 视图列表 */
	String C_VIEWS = "views";

	/** 循环 */
	String C_CYCLE = "cycle";

	/** 长度验证类型 */
	String C_LENGTH_CHECK_TYPE = "length-check-type";

	/** jndi名称 */
	String C_JNDI_NAME = "jndi-name";

	/** 用户名 */
	String C_USER = "user";

	/** 目录列表 */
	String C_DIRECTORYS = "directorys";

	/** 测试设计文档目录 */
	String C_TEST_DESIGN_DIR = "test-design-dir";

	/** 测试数据目录 */
	String C_TEST_DATA_DIR = "test-data-dir";

	/** css库 */
	String C_CSS_LIBRARIES = "css-libraries";

	/** 下一个页面 */
	String C_NEXT_PAGE = "next-page";

	/** 调用接口 */
	String C_CALL_INTERFACE = "call-interface";

	/** 必须项 */
	String C_REQUIRED = "required";

	/** 单元格 */
	String C_CELL = "cell";

	/** 跨列 */
	String C_COLSPAN = "colspan";

	/** 列序号 */
	String C_COL_NO = "col-no";

	/** 错误信息必须的参数 */
	String C_ERROR_MESSAGE_PARAM = "error-message-param";

	/** display-name */
	String C_DISPLAY_NAME = "display-name";

	/** 唯一 */
	String C_UNIQUE = "unique";

	/** 序列列表 */
	String C_SEQUENCES = "sequences";

	/** 序列 */
	String C_SEQUENCE = "sequence";

	/** 序列初始值 */
	String C_INIT_VALUE = "init-value";

	/** 输入字符集 */
	String C_INPUT_CHARSET = "input-charset";

	/** 页面字符集 */
	String C_PAGE_CHARSET = "page-charset";

	/** 驱动程序 */
	String C_DRIVER = "driver";

	/** 外部库列表 */
	String C_EXTERNAL_LIBRARIES = "external-libraries";

	/** 子系统 */
	String C_SUB_SYSTEM = "sub-system";

	/** 布局模版 */
	String C_LAYOUT_PATTERN = "layout-pattern";

	/** 输入检查列表 */
	String C_CHECKS = "checks";

	/** 业务类型 */
	String C_BUSSINESS_TYPE = "bussiness-type";

	/** 数据资源 */
	String C_DATA_RESOURCE = "data-resource";

	/** 文件 */
	String C_FILE = "file";

	/** 会话 */
	String C_SESSION = "session";

	/** 表布局列表 */
	String C_TABLE_LAYOUTS = "table-layouts";

	/** 描述 */
	String C_DESCRIPTION = "description";

	/** 长度 */
	String C_LENGTH = "length";

	/** 检查规则 */
	String C_CHECK_RULE = "check-rule";

	/** 索引 */
	String C_INDEX = "index";

	/** 索引列表 */
	String C_INDEXS = "indexs";

	/** 自增长值 */
	String C_INCREMENT_VALUE = "increment-value";

	/** 输出字符集 */
	String C_OUTPUT_CHARSET = "output-charset";

	/** 数据库类型 */
	String C_DATABASE_TYPE = "database-type";

	/** 口令 */
	String C_PASSWORD = "password";

	/** 详细设计文档目录 */
	String C_DETAIL_DESIGN_DIR = "detail-design-dir";

	/** 共通包列表 */
	String C_COMMON_PACKAGES = "common-packages";

	/** 数据库框架 */
	String C_DB_FRAMEWORK = "db-framework";

	/** script */
	String C_SCRIPT = "script";

	/** 文件名 */
	String C_FILE_NAME = "file-name";

	/** 页面项目列表 */
	String C_PAGE_ITEMS = "page-items";

	/** 事件 */
	String C_EVENT = "event";

	/** 项目排列 */
	String C_ITEM_LAYOUT = "item-layout";

	/** 默认值 */
	String C_DEFALT_VALUE = "defalt-value";
	/** 属性 */
	String C_ATTRIBUTE = "attribute";

	/** 键 */
	String C_KEY = "key";

	/** 表格布局 */
	String C_TABLE_LAYOUT = "table-layout";

	/** 检查项目 */
	String C_CHECK_ITEM = "check-item";

	/** 输入字段列表 */
	String C_INPUT_COLUMNS = "input-columns";

	/** 字段 */
	String C_COLUMN = "column";

	/** 类型 */
	String C_TYPE = "type";

	/** sql文 */
	String C_SQL_TEXT = "sql-text";

	/** 字段小数长度 */
	String C_COLUMN_DECIMAL_LENGTH = "column-decimal-length";

	/** 参照字段 */
	String C_REF_COLUMN = "ref-column";

	/** 最小值 */
	String C_MIN_VALUE = "min-value";

	/** 顺序 */
	String C_ORDER = "order";

	/** 字符集 */
	String C_SYSTEM_CHARSET = "system-charset";

	/** 数据库 */
	String C_DATABASE = "database";

	/** html script type */
	String C_HTML_SCRIPT_TYPE = "html-script-type";

	/** css */
	String C_CSS = "css";

	/** 页面键 */
	String C_PAGE_KEY = "page-key";

	/** 方法 */
	String C_METHOD = "method";

	/** 参数 */
	String C_PARAMETER = "parameter";

	/** 显示类型 */
	String C_DISPLAY_TYPE = "display-type";

	/** 数据库资源 */
	String C_DATABASE_RESOURCE = "database-resource";

	/** 行数 */
	String C_ROW_COUNTS = "row-counts";

	/** 横向跨行 */
	String C_ROWSPAN = "rowspan";
	/** 页面事件 **/
	String C_PAGE_EVENT = "page-event";

	/**
	 * Every implementing class already inherits toString from Object, so this declaration adds no
	 * obligation. The constants above are implicitly public static final compile-time constants,
	 * and their values are copied into the classes that read them, so changing one requires
	 * recompiling those classes.
	 */
	String toString();

}
