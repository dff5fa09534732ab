package com.st.ssg.element;

import com.st.ssg.com.util.ConstIF;
import com.st.ssg.core.CoreConstIF;

/**
 * 要素関連の共通定数クラス。
 * 
 * 要素に関連する共通の定数を定義する。
 * XMLのタグ名や属性名の定数を含む。
 */
public interface ElementConstIF extends CoreConstIF, ConstIF{

    /** C_NODE: XMLノードを表す定数。 */
    String C_NODE = "node";

    /** C_REF_ID: 参照IDを表す定数。 */
    String C_REF_ID = "ref-id";

    /** C_FORMATTER_ID: フォーマッタIDを表す定数。 */
    String C_FORMATTER_ID = "formatter-id";

    /** C_SYSTEM: システムを表す定数。 */
    String C_SYSTEM = "system";

    /** C_VERSION: バージョンを表す定数。 */
    String C_VERSION = "version";

    /** C_TABLE: テーブルを表す定数。 */
    String C_TABLE = "table";

    /** C_CASE: ケースを表す定数。 */
    String C_CASE = "case";

    /** C_LOOP: ループを表す定数。 */
    String C_LOOP = "loop";

    /** C_PROPERTY: プロパティを表す定数。 */
    String C_PROPERTY = "property";

    /** C_INCLUDE: インクルードを表す定数。 */
    String C_INCLUDE = "include";

    /** C_VALUE: 値を表す定数。 */
    String C_VALUE = "value";

    /** C_CASES: ケース一覧を表す定数。 */
    String C_CASES = "cases";

    /** C_DATA: データを表す定数。 */
    String C_DATA = "data";

    /** C_NORMAL: 通常を表す定数。 */
    String C_NORMAL = "normal";

    /** C_ABNORMAL: 異常を表す定数。 */
    String C_ABNORMAL = "abnormal";

    /** C_EXTENDS: 拡張を表す定数。 */
    String C_EXTENDS = "extends";

    /** C_CONDITIONS: 条件一覧を表す定数。 */
    String C_CONDITIONS = "conditions";

    /** C_CONDITION: 条件を表す定数。 */
    String C_CONDITION = "condition";

    /** C_FORMATTER: フォーマッタを表す定数。 */
    String C_FORMATTER = "formatter";

    /** C_FORMATTERS: フォーマッタ一覧を表す定数。 */
    String C_FORMATTERS = "formatters";

    /** C_RESOURCE: リソースを表す定数。 */
    String C_RESOURCE = "resource";

    /** C_MODULE: モジュールを表す定数。 */
    String C_MODULE = "module";

    /** C_MODULES: モジュール一覧を表す定数。 */
    String C_MODULES = "modules";

    /** C_MODULES_FILE: モジュールファイルを表す定数。 */
    String C_MODULES_FILE = "modules-file";

    /** C_CLASS_PATH: クラスパスを表す定数。 */
    String C_CLASS_PATH = "class-path";

    /** C_CLASS_NAME: クラス名を表す定数。 */
    String C_CLASS_NAME = "class-name";

    /** C_STATIC_TYPE: 静的タイプを表す定数。 */
    String C_STATIC_TYPE = "static-type";

    /** C_TYPE_PARAMETERS: タイプパラメータを表す定数。 */
    String C_TYPE_PARAMETERS = "type-parameters";

    /** C_RETURN_TYPE: 戻り値の型を表す定数。 */
    String C_RETURN_TYPE = "return-type";

    /** C_SRC: ソースを表す定数。 */
    String C_SRC = "src";

    /** C_APP: アプリケーションを表す定数。 */
    String C_APP = "app";

    /** C_CALCULATION_TYPE: 計算タイプを表す定数。 */
    String C_CALCULATION_TYPE = "calculation-type";

    /** C_ERROR_MESSAGE_ID: エラーメッセージIDを表す定数。 */
    String C_ERROR_MESSAGE_ID = "error-message-id";

    /** C_COMMON_METHODS: 共通メソッドを表す定数。 */
    String C_COMMON_METHODS = "common-methods";

    /** C_FILE_PATH: ファイルパスを表す定数。 */
    String C_FILE_PATH = "file-path";

    /** C_TEST_PATTERN: テストパターンを表す定数。 */
    String C_TEST_PATTERN = "test-pattern";

    /** C_SCHEMAS: スキーマ一覧を表す定数。 */
    String C_SCHEMAS = "schemas";

    /** C_VIEW: ビューを表す定数。 */
    String C_VIEW = "view";

    /** C_COLUMN_LENGTH: 列の長さを表す定数。 */
    String C_COLUMN_LENGTH = "column-length";

    /** C_MAX_VALUE: 最大値を表す定数。 */
    String C_MAX_VALUE = "max-value";

    /** C_URL: URLを表す定数。 */
    String C_URL = "url";

    /** C_PAGE_DIR: ページディレクトリを表す定数。 */
    String C_PAGE_DIR = "page-dir";

    /** C_FRAMEWORK: フレームワークを表す定数。 */
    String C_FRAMEWORK = "framework";

    /** C_AJAX_FRAMEWORK: AJAXフレームワークを表す定数。 */
    String C_AJAX_FRAMEWORK = "ajax-framework";

    /** C_USE_PLSQL: PLSQLを使用するかどうかを表す定数。 */
    String C_USE_PLSQL = "use-plsql";

    /** C_HTML_SCRIPT_LIBRARIES: HTML Script Librariesを表す定数。 */
    String C_HTML_SCRIPT_LIBRARIES = "html-script-libraries";

    /** C_TEST_PATTERNS: テストパターン一覧を表す定数。 */
    String C_TEST_PATTERNS = "test-patterns";

    /** C_VIEW_POSITION: ビューポジションを表す定数。 */
    String C_VIEW_POSITION = "view-position";

    /** C_ITEMS: アイテム一覧を表す定数。 */
    String C_ITEMS = "items";

    /** C_IME_MODE: IMEモードを表す定数。 */
    String C_IME_MODE = "ime-mode";

    /** C_CALLED_PARAMETER: コールされたパラメータを表す定数。 */
    String C_CALLED_PARAMETER = "called-parameter";

    /** C_VALIGN: 垂直方向の整列を表す定数。 */
    String C_VALIGN = "valign";

    /** C_ITEM: アイテムを表す定数。 */
    String C_ITEM = "item";

    /** C_REF_ITEM_BLOCK_ID: 参照アイテムブロックIDを表す定数。 */
    String C_REF_ITEM_BLOCK_ID = "ref-item-block-id";

    /** C_LOGIC_TEST: ロジックテストを表す定数。 */
    String C_LOGIC_TEST = "logic-test";

    /** C_COLUMNS: 列一覧を表す定数。 */
    String C_COLUMNS = "columns";

    /** C_COLUMN_TYPE: 列タイプを表す定数。 */
    String C_COLUMN_TYPE = "column-type";

    /** C_BASE_PACKAGE: ベースパッケージを表す定数。 */
    String C_BASE_PACKAGE = "base-package";

    /** C_PAGES: ページ一覧を表す定数。 */
    String C_PAGES = "pages";

    /** C_SOURCE_PATTERNS: ソースパターン一覧を表す定数。 */
    String C_SOURCE_PATTERNS = "source-patterns";

    /** C_EVENTS: イベント一覧を表す定数。 */
    String C_EVENTS = "events";

    /** C_OUTPUT_ITEMS: 出力アイテム一覧を表す定数。 */
    String C_OUTPUT_ITEMS = "output-items";

    /** C_ROW_NO: 行番号を表す定数。 */
    String C_ROW_NO = "row-no";

    /** C_ERROR_ID: エラーIDを表す定数。 */
    String C_ERROR_ID = "error-id";

    /** C_ERROR_MESSAGE: エラーメッセージを表す定数。 */
    String C_ERROR_MESSAGE = "error-message";

    /** C_FIELD: フィールドを表す定数。 */
    String C_FIELD = "field";

    /** C_PAGE_NEXT: 次ページを表す定数。 */
    String C_PAGE_NEXT = "page-next";

    /** C_CONSTRAINT: 制約を表す定数。 */
    String C_CONSTRAINT = "constraint";

    /** C_KEY_NAME: キー名を表す定数。 */
    String C_KEY_NAME = "key-name";

    /** C_CONSTRAINTS: 制約一覧を表す定数。 */
    String C_CONSTRAINTS = "constraints";

    /** C_REF_TABLE: 参照テーブルを表す定数。 */
    String C_REF_TABLE = "ref-table";

    /** C_CACHE: キャッシュを表す定数。 */
    String C_CACHE = "cache";

    /** C_SYSTEM_LANGUAGE: システム言語を表す定数。 */
    String C_SYSTEM_LANGUAGE = "system-language";

    /** C_DRIVER_CLASS: ドライバークラスを表す定数。 */
    String C_DRIVER_CLASS = "driver-class";

    /** C_DB_DIR: データベースディレクトリを表す定数。 */
    String C_DB_DIR = "db-dir";

    /** C_COMMON_PACKAGE: 共通パッケージを表す定数。 */
    String C_COMMON_PACKAGE = "common-package";

    /** C_VIEW_PAGES: ビュー・ページ一覧を表す定数。 */
    String C_VIEW_PAGES = "view-pages";

    /** C_CHECK: チェックを表す定数。 */
    String C_CHECK = "check";

    /** C_TEST: テストを表す定数。 */
    String C_TEST = "test";

    /** C_LOGIC_CHECKS: ロジックチェック一覧を表す定数。 */
    String C_LOGIC_CHECKS = "logic-checks";

    /** C_TACIT_CHECK: 暗示的チェックを表す定数。 */
    String C_TACIT_CHECK = "tacit-check";

    /** C_TACIT_CHECKS: 暗示的チェック一覧を表す定数。 */
    String C_TACIT_CHECKS = "tacit-checks";

    /** C_CHECK_METHOD: チェックメソッドを表す定数。 */
    String C_CHECK_METHOD = "check-method";

    /** C_CLASS: クラスを表す定数。 */
    String C_CLASS = "class";

    /** C_INPUT_ITEMS: 入力アイテム一覧を表す定数。 */
    String C_INPUT_ITEMS = "input-items";

    /** C_PAGE_ITEM: ページアイテムを表す定数。 */
    String C_PAGE_ITEM = "page-item";

    /** C_PAGE_ITEMS: ページアイテム一覧を表す定数。 */
    String C_PAGE_ITEMS = "page-items";

    /** C_ATTRIBUTES: 属性一覧を表す定数。 */
    String C_ATTRIBUTES = "attributes";

    /** C_INPUT_CHECK: 入力チェックを表す定数。 */
    String C_INPUT_CHECK = "input-check";

    /** C_SCHEMA: スキーマを表す定数。 */
    String C_SCHEMA = "schema";

    /** C_DECIMAL_LENGTH: 小数点の長さを表す定数。 */
    String C_DECIMAL_LENGTH = "decimal-length";

    /** C_SRC_DIR: ソースディレクトリを表す定数。 */
    String C_SRC_DIR = "src-dir";

    /** C_TEST_DIR: テストディレクトリを表す定数。 */
    String C_TEST_DIR = "test-dir";

    /** C_DB_DESIGN_DIR: データベース設計ディレクトリを表す定数。 */
    String C_DB_DESIGN_DIR = "db-design-dir";

    /** C_SUB_SYSTEM_DIR: サブシステムディレクトリを表す定数。 */
    String C_SUB_SYSTEM_DIR = "sub-system-dir";

    /** C_PAGE: ページを表す定数。 */
    String C_PAGE = "page";

    /** C_VIEW_PAGE: ビューページを表す定数。 */
    String C_VIEW_PAGE = "view-page";

    /** C_TITLE: タイトルを表す定数。 */
    String C_TITLE = "title";

    /** C_EVENT_ITEM: イベントアイテムを表す定数。 */
    String C_EVENT_ITEM = "event-item";

    /** C_ID: IDを表す定数。 */
    String C_ID = "id";

    /** C_READ_ONLY: 読み取り専用を表す定数。 */
    String C_READ_ONLY = "read-only";

    /** C_SORT_FLG: ソートフラグを表す定数。 */
    String C_SORT_FLG = "sort-flg";

    /** C_COL_COUNTS: 列数を表す定数。 */
    String C_COL_COUNTS = "col-counts";

    /** C_ALIGN: 整列を表す定数。 */
    String C_ALIGN = "align";

    /** C_OUTPUT_COLUMNS: 出力列一覧を表す定数。 */
    String C_OUTPUT_COLUMNS = "output-columns";

    /** C_NAME: 名前を表す定数。 */
    String C_NAME = "name";

    /** C_MENU: メニューを表す定数。 */
    String C_MENU = "menu";

    /** C_ITEM_ID: アイテムIDを表す定数。 */
    String C_ITEM_ID = "item-id";

    /** C_TABLES: テーブル一覧を表す定数。 */
    String C_TABLES = "tables";

    /** C_DEFAULT_VALUE: デフォルト値を表す定数。 */
    String C_DEFAULT_VALUE = "default-value";

    /** C_NULLABLE: NULL許可を表す定数。 */
    String C_NULLABLE = "nullable";

    /** C_PRIMARY_KEY: 主キーを表す定数。 */
    String C_PRIMARY_KEY = "primary-key";

    /** C_VIEWS: ビュー一覧を表す定数。 */
    String C_VIEWS = "views";

    /** C_CYCLE: サイクルを表す定数。 */
    String C_CYCLE = "cycle";

    /** C_LENGTH_CHECK_TYPE: 長さチェックタイプを表す定数。 */
    String C_LENGTH_CHECK_TYPE = "length-check-type";

    /** C_JNDI_NAME: JNDI名を表す定数。 */
    String C_JNDI_NAME = "jndi-name";

    /** C_USER: ユーザーを表す定数。 */
    String C_USER = "user";

    /** C_DIRECTORYS: ディレクトリ一覧を表す定数。 */
    String C_DIRECTORYS = "directorys";

    /** C_TEST_DESIGN_DIR: テスト設計ディレクトリを表す定数。 */
    String C_TEST_DESIGN_DIR = "test-design-dir";

    /** C_TEST_DATA_DIR: テストデータディレクトリを表す定数。 */
    String C_TEST_DATA_DIR = "test-data-dir";

    /** C_CSS_LIBRARIES: CSSライブラリ一覧を表す定数。 */
    String C_CSS_LIBRARIES = "css-libraries";

    /** C_NEXT_PAGE: 次ページを表す定数。 */
    String C_NEXT_PAGE = "next-page";

    /** C_PRE_PAGE: 前ページを表す定数。 */
    String C_PRE_PAGE = "pre-page";

    /** C_PRE_ITEM: 前アイテムを表す定数。 */
    String C_PRE_ITEM = "pre-item";

    /** C_PRE_PARAMETER: 前パラメータを表す定数。 */
    String C_PRE_PARAMETER = "pre-parameter";

    /** C_CALL_INTERFACE: コールインターフェースを表す定数。 */
    String C_CALL_INTERFACE = "call-interface";

    /** C_REQUIRED: 必須を表す定数。 */
    String C_REQUIRED = "required";

    /** C_CELL: セルを表す定数。 */
    String C_CELL = "cell";

    /** C_COLSPAN: 列の拡張を表す定数。 */
    String C_COLSPAN = "colspan";

    /** C_COL_NO: 列番号を表す定数。 */
    String C_COL_NO = "col-no";

    /** C_ERROR_MESSAGE_PARAM: エラーメッセージパラメータを表す定数。 */
    String C_ERROR_MESSAGE_PARAM = "error-message-param";

    /** C_DISPLAY_NAME: 表示名を表す定数。 */
    String C_DISPLAY_NAME = "display-name";

    /** C_MIN_DECIMAL_LENGTH: 最小小数長を表す定数。 */
    String C_MIN_DECIMAL_LENGTH = "min-decimal-length";

    /** C_MAX_DECIMAL_LENGTH: 最大小数長を表す定数。 */
    String C_MAX_DECIMAL_LENGTH = "max-decimal-length";

    /** C_MIN_LENGTH: 最小長を表す定数。 */
    String C_MIN_LENGTH = "min-length";

    /** C_MAX_LENGTH: 最大長を表す定数。 */
    String C_MAX_LENGTH = "max-length";

    /** C_PRIMITIVE_TYPE: プリミティブ型を表す定数。 */
    String C_PRIMITIVE_TYPE = "primitive-type";

    /** C_OBJECT_TYPE: オブジェクト型を表す定数。 */
    String C_OBJECT_TYPE = "object-type";

    /** C_OBJECT_TYPE_DEFINE: オブジェクト型定義を表す定数。 */
    String C_OBJECT_TYPE_DEFINE = "object-type-define";

    /** C_DB_TYPE: データベース型を表す定数。 */
    String C_DB_TYPE = "db-type";

    /** C_DB_TYPE_DEFINE: データベース型定義を表す定数。 */
    String C_DB_TYPE_DEFINE = "db-type-define";

    /** C_OBJECT_PRIORITY: オブジェクト優先度を表す定数。 */
    String C_OBJECT_PRIORITY = "object-priority";

    /** C_DB_PRIORITY: データベース優先度を表す定数。 */
    String C_DB_PRIORITY = "db-priority";

    /** C_IMPL_TYPE: 実装型を表す定数。 */
    String C_IMPL_TYPE = "impl-type";

    /** C_IMPL_TYPE_DEFINE: 実装型定義を表す定数。 */
    String C_IMPL_TYPE_DEFINE = "impl-type-define";

    /** C_UNIQUE: ユニークを表す定数。 */
    String C_UNIQUE = "unique";

    /** C_SEQUENCES: シーケンス一覧を表す定数。 */
    String C_SEQUENCES = "sequences";

    /** C_SEQUENCE: シーケンスを表す定数。 */
    String C_SEQUENCE = "sequence";

    /** C_INIT_VALUE: 初期値を表す定数。 */
    String C_INIT_VALUE = "init-value";

    /** C_INPUT_CHARSET: 入力文字セットを表す定数。 */
    String C_INPUT_CHARSET = "input-charset";

    /** C_PAGE_CHARSET: ページ文字セットを表す定数。 */
    String C_PAGE_CHARSET = "page-charset";

    /** C_XML_CHARSET: XML文字セットを表す定数。 */
    String C_XML_CHARSET = "xml-charset";

    /** C_DRIVER: ドライバーを表す定数。 */
    String C_DRIVER = "driver";

    /** C_EXTERNAL_LIBRARIES: 外部ライブラリ一覧を表す定数。 */
    String C_EXTERNAL_LIBRARIES = "external-libraries";

    /** C_SUB_SYSTEM: サブシステムを表す定数。 */
    String C_SUB_SYSTEM = "sub-system";

    /** C_SUB_SYSTEMS: サブシステム一覧を表す定数。 */
    String C_SUB_SYSTEMS = "sub-systems";

    /** C_LAYOUT_PATTERN: レイアウトパターンを表す定数。 */
    String C_LAYOUT_PATTERN = "layout-pattern";

    /** C_PAGE_PATTERN: ページパターンを表す定数。 */
    String C_PAGE_PATTERN = "page-pattern";

    /** C_PAGE_PATTERNS: ページパターン一覧を表す定数。 */
    String C_PAGE_PATTERNS = "page-patterns";

    /** C_CHECKS: チェック一覧を表す定数。 */
    String C_CHECKS = "checks";

    /** C_BUSSINESS_TYPE: ビジネスタイプを表す定数。 */
    String C_BUSSINESS_TYPE = "bussiness-type";

    /** C_DATA_RESOURCE: データリソースを表す定数。 */
    String C_DATA_RESOURCE = "data-resource";

    /** C_FILE: ファイルを表す定数。 */
    String C_FILE = "file";

    /** C_SESSION: セッションを表す定数。 */
    String C_SESSION = "session";

    /** C_TABLE_LAYOUTS: テーブルレイアウト一覧を表す定数。 */
    String C_TABLE_LAYOUTS = "table-layouts";

    /** C_DESCRIPTION: 説明を表す定数。 */
    String C_DESCRIPTION = "description";

    /** C_ERRORCASE: エラーケースを表す定数。 */
    String C_ERRORCASE = "error-case";

    /** C_LENGTH: 長さを表す定数。 */
    String C_LENGTH = "length";

    /** C_CHECK_RULE: チェックルールを表す定数。 */
    String C_CHECK_RULE = "check-rule";

    /** C_INDEX: インデックスを表す定数。 */
    String C_INDEX = "index";

    /** C_INDEXS: インデックス一覧を表す定数。 */
    String C_INDEXS = "indexs";

    /** C_INCREMENT_VALUE: 増分値を表す定数。 */
    String C_INCREMENT_VALUE = "increment-value";

    /** C_OUTPUT_CHARSET: 出力文字セットを表す定数。 */
    String C_OUTPUT_CHARSET = "output-charset";

    /** C_DATABASE_TYPE: データベース型を表す定数。 */
    String C_DATABASE_TYPE = "database-type";

    /** C_PASSWORD: パスワードを表す定数。 */
    String C_PASSWORD = "password";

    /** C_DETAIL_DESIGN_DIR: 詳細設計ディレクトリを表す定数。 */
    String C_DETAIL_DESIGN_DIR = "detail-design-dir";

    /** C_COMMON_PACKAGES: 共通パッケージ一覧を表す定数。 */
    String C_COMMON_PACKAGES = "common-packages";

    /** C_DB_FRAMEWORK: データベースフレームワークを表す定数。 */
    String C_DB_FRAMEWORK = "db-framework";

    /** C_SCRIPT: スクリプトを表す定数。 */
    String C_SCRIPT = "script";

    /** C_FILE_NAME: ファイル名を表す定数。 */
    String C_FILE_NAME = "file-name";

    /** C_PAGE_ITEM_BLOCK: ページアイテムブロックを表す定数。 */
    String C_PAGE_ITEM_BLOCK = "page-item-block";

    /** C_PAGE_ITEM_BLOCKS: ページアイテムブロック一覧を表す定数。 */
    String C_PAGE_ITEM_BLOCKS = "page-item-blocks";

    /** C_BUSINESS_ITEMS: ビジネスアイテム一覧を表す定数。 */
    String C_BUSINESS_ITEMS = "business-items";

    /** C_BUSINESS_ITEM: ビジネスアイテムを表す定数。 */
    String C_BUSINESS_ITEM = "business-item";

    /** C_SSG_COLUMN_TYPE: SSGコラムタイプを表す定数。 */
    String C_SSG_COLUMN_TYPE = "ssg-column-type";

    /** C_EVENT: イベントを表す定数。 */
    String C_EVENT = "event";

    /** C_EVENT_CONDITIONS: イベント条件一覧を表す定数。 */
    String C_EVENT_CONDITIONS = "event-conditions";

    /** C_EVENT_SQLS: イベントSQL一覧を表す定数。 */
    String C_EVENT_SQLS = "event-sqls";

    /** C_EVENT_SQL: イベントSQLを表す定数。 */
    String C_EVENT_SQL = "event-sql";

    /** C_ITEM_LAYOUT: アイテムレイアウトを表す定数。 */
    String C_ITEM_LAYOUT = "item-layout";

    /** C_DEFALT_VALUE: デフォルト値を表す定数。 */
    String C_DEFALT_VALUE = "defalt-value";

    /** C_ATTRIBUTE: 属性を表す定数。 */
    String C_ATTRIBUTE = "attribute";

    /** C_KEY: キーを表す定数。 */
    String C_KEY = "key";

    /** C_TABLE_LAYOUT: テーブルレイアウトを表す定数。 */
    String C_TABLE_LAYOUT = "table-layout";

    /** C_CHECK_ITEM: チェックアイテムを表す定数。 */
    String C_CHECK_ITEM = "check-item";

    /** C_INPUT_COLUMNS: 入力列一覧を表す定数。 */
    String C_INPUT_COLUMNS = "input-columns";

    /** C_COLUMN: コラムを表す定数。 */
    String C_COLUMN = "column";

    /** C_TYPES: タイプ一覧を表す定数。 */
    String C_TYPES = "types";

    /** C_TYPE: タイプを表す定数。 */
    String C_TYPE = "type";

    /** C_PAGE_CHANGE: ページ変更を表す定数。 */
    String C_PAGE_CHANGE = "page-change";

    /** C_ENTRY_TYPE: エントリタイプを表す定数。 */
    String C_ENTRY_TYPE = "entry-type";

    /** C_SQL_TYPE: SQLタイプを表す定数。 */
    String C_SQL_TYPE = "sql-type";

    /** C_FORMAT: フォーマットを表す定数。 */
    String C_FORMAT = "format";

    /** C_SQL_TEXT: SQLテキストを表す定数。 */
    String C_SQL_TEXT = "sql-text";

    /** C_COLUMN_DECIMAL_LENGTH: コラムの小数長を表す定数。 */
    String C_COLUMN_DECIMAL_LENGTH = "column-decimal-length";

    /** C_REF_COLUMN: 参照コラムを表す定数。 */
    String C_REF_COLUMN = "ref-column";

    /** C_MIN_VALUE: 最小値を表す定数。 */
    String C_MIN_VALUE = "min-value";

    /** C_ORDER: 順序を表す定数。 */
    String C_ORDER = "order";

    /** C_DATA_TYPE: データタイプを表す定数。 */
    String C_DATA_TYPE = "data-type";

    /** C_DATA_PATTERN: データパターンを表す定数。 */
    String C_DATA_PATTERN = "data-pattern";

    /** C_SYSTEM_CHARSET: システム文字セットを表す定数。 */
    String C_SYSTEM_CHARSET = "system-charset";

    /** C_DATABASE: データベースを表す定数。 */
    String C_DATABASE = "database";

    /** C_HTML_SCRIPT_TYPE: HTMLスクリプトタイプを表す定数。 */
    String C_HTML_SCRIPT_TYPE = "html-script-type";

    /** C_CSS: CSSを表す定数。 */
    String C_CSS = "css";

    /** C_PAGE_KEY: ページキーを表す定数。 */
    String C_PAGE_KEY = "page-key";

    /** C_METHOD: メソッドを表す定数。 */
    String C_METHOD = "method";

    /** C_MESSAGES: メッセージ一覧を表す定数。 */
    String C_MESSAGES = "messages";

    /** C_MESSAGE: メッセージを表す定数。 */
    String C_MESSAGE = "message";

    /** C_HINT_MESSAGE: ガイドメッセージを表す定数。 */
    String C_HINT_MESSAGE = "hint-message";

    /** C_PARAMETER: パラメーターを表す定数。 */
    String C_PARAMETER = "parameter";

    /** C_PARAMETERS: パラメーター一覧を表す定数。 */
    String C_PARAMETERS = "parameters";

    /** C_PARAM_COUNT: パラメーター数を表す定数。 */
    String C_PARAM_COUNT = "param-count";

    /** C_ACTION: アクションを表す定数。 */
    String C_ACTION = "action";

    /** C_DISPLAY_TYPE: 表示タイプを表す定数。 */
    String C_DISPLAY_TYPE = "display-type";

    /** C_DATABASE_RESOURCE: データベースリソースを表す定数。 */
    String C_DATABASE_RESOURCE = "database-resource";

    /** C_ROW_COUNTS: 行数を表す定数。 */
    String C_ROW_COUNTS = "row-counts";

    /** C_ROWSPAN: 行の拡張を表す定数。 */
    String C_ROWSPAN = "rowspan";

    /** C_PAGE_EVENT: ページイベントを表す定数。 */
    String C_PAGE_EVENT = "page-event";

    /** C_CONTENT: コンテンツを表す定数。 */
    String C_CONTENT = "content";

    /** C_DATA_SOURCE: データソースを表す定数。 */
    String C_DATA_SOURCE = "data-source";

    /** C_CONSTANT_STRING: 定数文字列を表す定数。 */
    String C_CONSTANT_STRING = "constant-string";

    /** C_ELEMENT_TYPE: 要素タイプを表す定数。 */
    String C_ELEMENT_TYPE = "element-type";

    /** C_ELEMENT_ATTR: 要素属性を表す定数。 */
    String C_ELEMENT_ATTR = "element-attr";

    /** C_KEYWORDS: キーワード一覧を表す定数。 */
    String C_KEYWORDS = "keywords";

    /** C_KEYWORD: キーワードを表す定数。 */
    String C_KEYWORD = "keyword";

    /** C_RULE: ルールを表す定数。 */
    String C_RULE = "rule";

    /** C_RULES: ルール一覧を表す定数。 */
    String C_RULES = "rules";

    /** C_COMMON_RULES: 共通ルール一覧を表す定数。 */
    String C_COMMON_RULES = "common-rules";

    /** C_EVENT_RULES: イベントルール一覧を表す定数。 */
    String C_EVENT_RULES = "event-rules";

    /** C_SQL_RULES: SQLルール一覧を表す定数。 */
    String C_SQL_RULES = "sql-rules";

    /** C_SQL_EXE_CONDITIONS: SQL実行条件一覧を表す定数。 */
    String C_SQL_EXE_CONDITIONS = "sql-exe-conditions";

    /** C_CASE_CONDITIONS: ケース条件一覧を表す定数。 */
    String C_CASE_CONDITIONS = "case-conditions";

    /** C_CASE_RULES: ケースルール一覧を表す定数。 */
    String C_CASE_RULES = "case-rules";

    /** C_MAPPING_RULE: マッピングルールを表す定数。 */
    String C_MAPPING_RULE = "mapping-rule";

    /** C_EXPRESSION: 式を表す定数。 */
    String C_EXPRESSION = "expression";

    /** C_IO_TYPE: IOタイプを表す定数。 */
    String C_IO_TYPE = "io-type";

    /** C_LANGUAGE: 言語を表す定数。 */
    String C_LANGUAGE = "language";

    /** C_SYNONYM: 同義語を表す定数。 */
    String C_SYNONYM = "synonym";

    /** C_INPUT_ITEM: 入力アイテムを表す定数。 */
    String C_INPUT_ITEM = "input-item";

    /** C_OUTPUT_ITEM: 出力アイテムを表す定数。 */
    String C_OUTPUT_ITEM = "output-item";

    /** C_SORT: ソートを表す定数。 */
    String C_SORT = "sort";

    /** C_SORT_ORDER: ソート順を表す定数。 */
    String C_SORT_ORDER = "sort-order";

    /** C_GROUPING: グループ化を表す定数。 */
    String C_GROUPING = "grouping";

    /** C_FIXATIVE_VALUE: 固定値を表す定数。 */
    String C_FIXATIVE_VALUE = "fixative-value";

    /** C_INPUT_RULES: 入力ルール一覧を表す定数。 */
    String C_INPUT_RULES = "input-rules";

    /** C_OUTPUT_RULES: 出力ルール一覧を表す定数。 */
    String C_OUTPUT_RULES = "output-rules";

    /** C_BASES: 基本一覧を表す定数。 */
    String C_BASES = "bases";

    /** C_BASE: 基本を表す定数。 */
    String C_BASE = "base";
    
    /** C_DATATYPES: データ型一覧を表す定数。 */
    String C_DATATYPES = "datatypes";

    /** C_DATATYPE: データ型を表す定数。 */
    String C_DATATYPE = "datatype";
    
    /** C_SQLSTATEMENTS: SQLステートメント一覧を表す定数。 */
    String C_SQLSTATEMENTS = "sql-statements";

    /** C_SQLSTATEMENT: SQLステートメントを表す定数。 */
    String C_SQLSTATEMENT = "sql-statement";
    
    /** C_MULTI_KEYWORDS: 複数のキーワード一覧を表す定数。 */
    String C_MULTI_KEYWORDS = "multi-keywords";

    /** C_MULTI_KEYWORD: 複数のキーワードを表す定数。 */
    String C_MULTI_KEYWORD = "multi-keyword";
    
    /** C_OPERATORS: 演算子一覧を表す定数。 */
    String C_OPERATORS = "operators";

    /** C_OPERATOR: 演算子を表す定数。 */
    String C_OPERATOR = "operator";
    
    /** C_FUNCTIONS: 関数一覧を表す定数。 */
    String C_FUNCTIONS = "functions";

    /** C_FUNCTION: 関数を表す定数。 */
    String C_FUNCTION = "function";

    /** C_MIN_PARAM_COUNT: 最小パラメータカウントを表す定数。 */
    String C_MIN_PARAM_COUNT = "min-param-count";

    /** C_MAX_PARAM_COUNT: 最大パラメータカウントを表す定数。 */
    String C_MAX_PARAM_COUNT = "max-param-count";
    
    /** C_DEFAULT_SCHEMA: デフォルトのスキーマを表す定数。 */
    String C_DEFAULT_SCHEMA = "default-schema";

    /** C_CHECK_TYPE: チェックタイプを表す定数。 */
    String C_CHECK_TYPE = "check-type";
    
    /** C_RELATION: 関係を表す定数。 */
    String C_RELATION = "relation";

    /** C_DATA_PATTERNS: データパターン一覧を表す定数。 */
    String C_DATA_PATTERNS = "data-patterns";

    /** C_UPDATE_CONDITION: 更新条件を表す定数。 */
    String C_UPDATE_CONDITION = "update-condition";

    /** C_VALID_CONDITION: 有効条件を表す定数。 */
    String C_VALID_CONDITION = "valid-condition";

    /** C_DISPLAY_CONDITION: 表示条件を表す定数。 */
    String C_DISPLAY_CONDITION = "display-condition";

	/** C_UPDATE_CONDITION_EXPRESSION: 更新条件の式を表す定数。 */
    String C_UPDATE_CONDITION_EXPRESSION = "update-condition-expression";

    /** C_INPUT_RULE: 入力ルールを表す定数。 */
    String C_INPUT_RULE = "inputRule";

    /** C_OUTPUT_RULE: 出力ルールを表す定数。 */
    String C_OUTPUT_RULE = "outputRule";

	/** C_RULE_EXPRESSION: ルールの式を表す定数。 */
    String C_RULE_EXPRESSION = "rule-expression";
    
	/** C_ELEMENTS: 要素一覧を表す定数。 */
    String C_ELEMENTS = "elements";

	/** C_ELEMENT: 要素を表す定数。 */
    String C_ELEMENT = "element";

	/** C_CONSTANTS: 定数一覧を表す定数。 */
    String C_CONSTANTS = "constants";

    /** C_CONSTANT: 定数を表す定数。 */
    String C_CONSTANT = "constant";
    
	/** C_PARAMETER_PREFIX: パラメータプレフィックスを表す定数。 */
    String C_PARAMETER_PREFIX = "parameter-prefix";

    /**
     * Redeclaring toString here adds no obligation, because every implementing class already
     * inherits Object.toString and compiles without overriding it. The string constants above are
     * compile-time constants, so Java copies their values into each class that uses them. Changing
     * a value therefore means recompiling those classes as well.
     */
    public String toString();
    
    /**
     * This enum is nested in an interface, so it is implicitly public and static. It is a separate
     * type from ElementIF.ExpressionType, which lists DBONLY, PAGEONLY and MIX. A value of one
     * cannot be assigned to the other, so converting between them needs an explicit mapping.
     */
    public enum ItemExpType{
    	/**
    	 * The declaration order sets ordinal() and the order of values(), so reordering these
    	 * constants changes both.
    	 */
    	DB, PAGE, MIX
    }
}
