/*
 * Constants for assembling SQL text and the keys of the maps that carry its parts: statement
 * keywords, map keys for tables, columns, conditions and values, condition codes with their
 * operator fragments, and punctuation pieces. Implementing classes such as ItemColInfoBean use
 * them as inherited names, and the interface declares no methods.
 */
package com.st.ssg.module;

public interface ExtractionIF {

	//SQL定義
	public static final String C_SELECT         =  "SELECT";
	public static final String C_UPDATE         =  "UPDATE";
	public static final String C_INSERT         =  "INSERT";
	public static final String C_DELETE         =  "DELETE";
	public static final String C_ORDER_BY       =  "ORDER BY";
	public static final String C_GROUP_BY       =  "GROUP BY";
	
	//key
	public static final String C_SQL_TYPE        = "SQLTYPE";
	public static final String C_EVENT_CASE      = "EVENT_CASE";
	public static final String C_ELEMENT_LIST    = "ELEMENTBEANLIST";
	public static final String C_KEY_ITEM_TYPE_INPUT  = "INPUT";//入力項目
	public static final String C_KEY_ITEM_TYPE_OUTPUT = "OUTPUT";//表示項目
	public static final String C_KEY_OBJECT_COLUMN    = "OBJECTCOLUMN";
	public static final String C_KEY_INSERT_VALUE     = "INSERTVALUE";
	
	public static final String C_KEY_TABLES      = "TABLES";
	public static final String C_KEY_CONDITION   = "CONDITION";
	public static final String C_KEY_CONDITION_COLUMN       = "CONDITION_COLUMN";
	public static final String C_KEY_SET_COLUMN  = "SETCOLUMN";
	public static final String C_KEY_TABLE       = "TABLE";
	public static final String C_KEY_COLUMN      = "COLUMN";
	
	
	//条件
	public static final String C_KEY_GE          = "ge";
	public static final String C_KEY_LE          = "le";
	public static final String C_KEY_GT          = "gt";
	public static final String C_KEY_LT          = "lt";
	public static final String C_KEY_EQ          = "eq";
	
	/**
	 * Each fragment begins with a space, so appending one to a column name and then C_QUESTION
	 * gives, for example, "AGE" + " >=" + " ?" = "AGE >= ?".
	 */
	public static final String C_COND_GE         = " >=";
	public static final String C_COND_LE         = " <=";
	public static final String C_COND_GT         = " >";
	public static final String C_COND_LT         = " <";
	public static final String C_COND_EQ         = " =";
	
	
	//共通
	public static final String C_QUESTION        = " ?";
	public static final String C_LEFT_JOIN       = " LEFT JOIN ";
	public static final String C_ON              = " ON ";
	public static final String C_DOT             = ".";
	public static final String C_SPACE           = " ";
	public static final String C_COMMA           = ", ";
	public static final String C_PLUS            = " +";
	public static final String C_RETURN          = "\n";
	/**
	 * A space followed by a double quote, not a bare quote.
	 */
	public static final String C_DOUBLE_QUOTATION= " \"";
	/**
	 * Empty string, distinct from C_SPACE, which is one blank.
	 */
	public static final String C_BLANK           = "";
	public static final String C_AND             = " AND";
	
	public static final String C_SHAP            = "#";
	public static final String C_COMMENT         = " //";
	/**
	 * Built from C_DOT and ending in a space, so appending it to a sequence name yields text like
	 * "SEQ.nextval ".
	 */
	public static final String C_SEQUENCE_VALUE  = C_DOT + "nextval ";
	
	/**
	 * Keys for whole lists of columns, values, tables and condition columns and values, separate
	 * from the single-item keys above.
	 */
	public static final String C_COLUMN_LIST    = "COLUMNLIST";
	public static final String C_VALUE_LIST     = "VALUELIST";
	public static final String C_TABLE_LIST     = "TABLELIST";
	public static final String C_CONDITION_COLUMN_LIST = "CONDITIONCOLUMNLIST";
	public static final String C_CONDITION_VALUE_LIST  = "CONDITIONVALUELIST";
	
	
	//共通処理
	public static final String C_GET             = "get";
}
