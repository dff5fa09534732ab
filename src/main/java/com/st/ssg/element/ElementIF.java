/*
 * Declares the contract shared by element types, which expose a node name, an id and a name, plus
 * two overloads for generating a sequential id from a Class, one of them taking an int length. It
 * also holds the enumerations used across the element package: target languages, frameworks,
 * layout and page settings, input check kinds, database and column types, rule and expression
 * kinds, and message levels. Most enums are plain constant sets. SqlCondition, DatabaseDriverType,
 * PagePattern and ColumnType each attach one fixed String to every constant and return it through
 * a getter.
 */
package com.st.ssg.element;

import com.st.ssg.expression.PrefixIF;

/* ********************************************************
 * 要素関連 
 *
 * 要素に関連するインターフェース。
 * IDの生成や要素のタイプを取得するメソッドを定義する。
 * また、要素の種類の列挙を定義する。
 **********************************************************
 */
public interface ElementIF extends PrefixIF {

	public String getNodeName();

	// 要素idを生成する。
	public String createSeqId(Class<?> elem);

	// 要素idを生成する。
	public String createSeqId(Class<?> elem, int len);

	// 要素idを取得する。
	public String getId();

	// 名称を取得する。
	public String getName();

	// システム言語
	public enum SystemLanguage {
		JAVA, VB, VB_DOT_NET, C_SHARP_DOT_NET, JAVASCRIPT, VBSCRIPT
	};

	// DBフレームワーク
	public enum DbFramework {
		JDBC, HIBERNATE
	};

	// HTMLスクリプトタイプ
	public enum HtmlScriptType {
		JAVASCRIPT, VBSCRIPT
	};

	// 左右位置
	public enum Horizontal {
		LEFT, CENTER, RIGHT
	};

	// 上下位置
	public enum Vertical {
		TOP, MIDDLE, BUTTOM
	};

	// リソースタイプ
	public enum DataResourceType {
		DB, CLASS, FILE, SESSION
	};

	// SQL固有計算条件
	public enum CalculationType {
		NOTHING, COUNT, DISTINCT_COUNT, SUM, AVERAGE, LOWEST, HIGHEST, STANDARD_DEVIATION, VARIANCE, SYSTEM, FIRST
	};

	// SQL固有条件
	public enum SqlCondition {

		// SQL固有条件
		EQUAL("="), LESS("<"), GRATER(">"), LESS_EQUAL("<="), GRATER_EQUAL(
				">="), NOT_EQUAL("<>"), LIKE("LIKE"), NOT_LIKE("NOT LIKE"), IS(
				"IS"), IS_NOT("IS NOT"), IN("IN"), NOT_IN("NOT IN"), EXISTS(
				"EXISTS");

		/**
		 * Holds the literal SQL operator text, set once by the constructor.
		 */
		private String cond;

		SqlCondition(String cond) {
			this.cond = cond;
		}

		/**
		 * Returns the operator text exactly as declared, so NOT_LIKE yields "NOT LIKE" and IS_NOT
		 * yields "IS NOT". Multi-word operators keep their inner space, so a caller can place the
		 * result between two operands with single spaces around it.
		 */
		public String getCond() {
			return cond;
		}

	};

	// イベントタイプ
	public enum EventType {
		// HTMLイベントのキーワード一覧
		ONLOAD, ONUNLOAD, ONBLUR, ONCHANGE, ONFOCUS, ONRESET, ONSELECT, ONSUBMIT, ONABORT, ONKEYDOWN, ONKEYPRESS, ONKEYUP, ONCLICK, ONDBLCLICK, ONMOUSEDOWN, ONMOUSEMOVE, ONMOUSEOUT, ONMOUSEOVER, ONMOUSEUP
	};

	// SQLタイプ
	public enum SqlType {
		// SQLタイプ
		SELECT, INSERT, UPDATE, DELETE
	};

	// レイアウトパターン
	public enum LayoutPattern {
		DISPLAY, DETAIL, EDIT, REGISTRATION
	};

	// 業務項目タイプ
	public enum BussinessItemType {
		// 業務項目タイプ
		DATA, NUMBER, TEXT
	};

	// ページ項目タイプ
	public enum PageItemType {
		// 全角
		FULLCHAR, FULL_KATA, FULL_HIRA, FULL_CHARACTER, FULL_SYMBOL, FULL_NUMBER, FULL_ALPHABET, FULL_ALPHABET_NUMBER,
		// 半角
		HALFCHAR, HALF_KATA, HALF_SYMBOL, HALF_NUMBER, HALF_ALPHABET, HALF_ALPHABET_NUMBER, HALF_AN_SYMBOL,
		// 日付
		DATE,
		REGULAR, MAIL, TEL
	};

	// ページ項目表示タイプ
	public enum PageItemDisplayType {
		// ページ項目表示タイプ
		LABEL, HIDDEN, TITLE, TEXT, PASSWORD, TEXTAREA, RADIO, CHECK, LIST, COMBO, BUTTON, LINK, ICON, IMAGE, FILE, DATE
	};

	// ページアイテムブロックタイプ
	public enum PageItemBlockType {
		LIST, CARD
	};

	// IMEモードタイプ
	public enum ImeMode {
		AUTO, ACTIVE, INACTIVE, DISABLED
	};

	// ページフレームポジション
	public enum ViewPosition {
		LEFT_HEADER, HEADER, RIGHT_HEADER, LEFT_BODY, BODY, RIGHT_BODY, LEFT_FOTTER, FOTTER, RIGHT_FOTTER
	};

	/**
	 * Constants are grouped by the comments beside them, but ordinal order follows declaration
	 * order, so inserting a constant shifts the ordinals of all later ones.
	 */
	public enum CheckType {
		// 入力チェックタイプ、形式・・・
		DATE_FORMAT,

		// 入力チェックタイプ、日付
		DATE,
		DATE_RANGE,

		// 入力チェックタイプ、汎用半角
		MAX_LENGTH,// 汎用半角・最大長
		MIN_LENGTH,// 汎用半角・最低長
		LENGTH, // 汎用半角・一致長
		MAX_BYTE_LENGTH,// 汎用半角・BYTE・最大長
		MIN_BYTE_LENGTH,// 汎用半角・BYTE・最低長
		BYTE_LENGTH, // 汎用半角・BYTE・一致長
		FULL_MAX_LENGTH,// 汎用全角・最大長
		FULL_MIN_LENGTH,// 汎用全角・最低長
		FULL_LENGTH,// 汎用全角・一致長
		NUM_FORMAT,
		HALF_NUMBERIC,// 半角0 - 9
		HALF_ALPHABET,// 半角a - z & A - Z
		HALF_ALPHABET_NUMBER, // 半角0 - 9, a - z, A - Z

		// 入力チェックタイプ、汎用全角
		FULL_NUMBERIC,
		FULL_ALPHABET,
		FULL_ALPHABET_NUMBER,
		JP_CALENDAR, // 和歴
		TEXT,
		COMPARE,
		TEL_NUMBER,
		MAIL_ADDRESS,
		BLANK,

		// 入力チェックタイプ、仕様不明
		HALF_CHAR,
		FULL_CHAR,
		FULL_KATA,
		FULL_KANA,
		HALF_MARK,
		FULL_MARK,

		// 入力チェックタイプ、顧客情報
		FIRST_NAME,
		LAST_NAME
	};

	// データベースタイプ
	public enum DatabaseType {
		SQL2003, ORACLE10G, ORACLE11G, DB2, SQL_SERVER, MYSQL
	};

	// データベースドライバータイプ
	public enum DatabaseDriverType {
		ORACLE("oracle.jdbc.driver.OracleDriver"), IBM_DB2(
				"COM.ibm.db2.jdbc.app.DB2Driver");

		/**
		 * Fully qualified driver class name string; only two constants exist.
		 */
		private String driver;

		DatabaseDriverType(String driver) {
			this.driver = driver;
		}

		/**
		 * Returns the class name string unchanged, e.g. ORACLE gives
		 * "oracle.jdbc.driver.OracleDriver".
		 */
		public String getDriver() {
			return driver;
		}
	}

	// ページ・タイプ
	public enum ViewPageType {

		// ページ
		PAGE,
		// レポート
		REPORT,
		// CSV
		CSV
	};

	// ページパターン
	public enum PagePattern {

		// 全体
		ALL(""),
		// 共通
		COMMON("common_modules.xml"),
		// 詳細参照
		DISPLAY("display_modules.xml"),
		// 選択
		SELECT("select_modules.xml"),
		// 更新
		UPDATE("update_modules.xml"),
		// 削除
		DELETE("delete_modules.xml"),
		// 登録
		INSERT("insert_modules.xml"),
		// レポート
		REPORT("report_modules.xml"),
		// CSV
		CSV("csv_modules.xml");

		/**
		 * ALL is the only constant that carries an empty string; every other constant carries a
		 * file name ending in "_modules.xml".
		 */
		private PagePattern(String pattern) {
			this.pattern = pattern;
		}

		public String getPattern() {
			return pattern;
		}

		/**
		 * An instance field may be declared after the constructor, since Java resolves members
		 * anywhere in the enum body.
		 */
		private String pattern;

	}

	// データ型

	// 文字の長さのチェックタイプ
	public enum LengthCheckType {
		FULLCHAR, HALFCHAR
	}

	// ssgが扱う
	public enum SSGColumnTypes {
		/**
		 * Separate from ColumnType below: these constants carry no Java type mapping.
		 */
		CHAR, NCHAR, VARCHAR, NVARCHAR, TEXT, NTEST, FLOAT, DOUBLE, NUMBER, DATETIME, TIMESTAMP, MONEY, BIT, BINARY, FILE, XML
	}

	// ssgとdbが扱う
	public enum ColumnType {
		/**
		 * Each constant carries a Java type name string. NCHAR and DATETIME carry an empty string,
		 * DATE and TIMESTAMP carry "java.util.Date", and the rest carry "String". For example,
		 * VARCHAR2.getType() returns "String".
		 */
		CHAR("String"), NCHAR(""), DATETIME(""), VARCHAR("String"), VARCHAR2(
				"String"), NUMBER("String"), DATE("java.util.Date"), TIMESTAMP(
				"java.util.Date"), LONG("String"), BLOB("String"), CLOB("String");

		private ColumnType(String type) {
			this.type = type;
		}

		/**
		 * Returns the stored type name as declared, with no lookup or conversion.
		 */
		public String getType() {
			return type;
		}

		private String type;

	}

	// 優先タイプ
	public enum PriorityType {
		OBJECT, PRIMITIVE, DB
	};

	// SSG型
	public enum SSGType {
		BOOLEAN, CHAR, BYTE, SHORT, INT, LONG, FLOAT, DOUBLE, BIT, STRING, DATE, TIMESTAMP, ENUM, LIST, MAP
	};

	// ルールタイプ
	public enum RuleType {
		DB_MAPPING, COMMON, FIX, FULL, UPDATE
	};

	// 式タイプ
	public enum ExpressionType {
		DBONLY, PAGEONLY, MIX
	};

	// 関係
	public enum RuleRelation {
		/**
		 * The trailing comma before the semicolon is legal enum syntax and adds no constant, so
		 * there are exactly three values.
		 */
		ONE_TO_ONE, MANY_TO_ONE, ONE_TO_MANY,
	};

	// IOタイプ
	// INPUT・OUTPUT
	public enum IOType {
		IN, OUT, IN_OUT
	};

	// 言語
	public enum ExpressionLanguage {
		DB, SSG, SYS
	};

	// DB固有
	public enum DBSort {
		ASC, DESC
	};

	// DB固有
	public enum Grouping {
		GROUP_BY, AVG, COUNT, MAX, MIN, SUM
	};

	// 入力アイテム
	public enum InputItemType {
		ARRAY, SINGLE
	};

	// 出力アイテム
	// 出力アイテム・タイプ
	public enum OutputItemType {
		DB, CLASS, FILE, SESSION
	};

	// メッセージタイプ
	public enum MessageType {
		INFO, WARNING, ERROR
	};

}
