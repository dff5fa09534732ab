/*
 * Shared constants kept in an interface, so an implementing class such as ExcelUtil, or an
 * extending one such as CalendarConstIF, can use them without qualification. It holds punctuation
 * as both String and char, the digit characters, digit-count limits and two extension labels. It
 * also holds three nested enums: languages, symbols tied to the matching String constants, and
 * data type kinds.
 */
package com.st.ssg.com.util;

/**
 *
 * <pre>
 * 各種定数を定義するインターフェース
 * </pre>
 */
public interface ConstIF {

    // 改行コード
    String C_ENTER = "\n";
    //JREの環境パス
    String C_JAVAHOME = System.getProperty("java.home");
    //システムで使う改行コードを取得する。※WINDOWS環境とLINUX環境の改行コードが違うため。
    String C_CR = System.getProperty("line.separator");
    String C_EQUALS = "=";
    String C_TAB = "\t";
    String C_DOT = ".";
    String C_COMMA = ",";
    String C_COLON = ":";
    String C_SEMICOLON = ";";
    /**
     * The value is one backslash character. The doubled backslash is only Java escape syntax.
     */
    String C_YEN = "\\";
    String C_DQ = "\"";
    /**
     * Two characters: a backslash followed by a double quote.
     */
    String C_DQ_E = "\\\"";
    String C_SQ = "'";
    String C_SHARP = "#";
    String C_DOLLARS = "$";
    String C_SLASH = "/";

    String C_LESS = "<";
    String C_GREATER = ">";
    String C_PAREN_L = "(";
    String C_PAREN_R = ")";
    String C_BRACKET_L = "[";
    String C_BRACKET_R = "]";
    String C_BRACE_L = "{";
    String C_BRACE_R = "}";

    String C_UNDERBAR = "_";
    String C_HYPHEN = "-";
    String C_SPACE = " ";

    /**
     * Single-character forms of some of the Strings above, for comparison with char values.
     */
    char C_SHARP_C = '#';
    char C_DOLLARS_C = '$';
    char C_YEN_C = '\\';
    char C_SQ_C = '\'';
    char C_DQ_C = '\"';
    char C_AND_C = '&';
    char C_OR_C = '|';
    char C_PERCENT_C = '%';
    char C_COMMA_C = ',';
    char C_PAREN_R_C = ')';
    char C_PAREN_L_C = '(';
    char C_SPACE_C = ' ';
    char C_TAB_C = '\t';

    /**
     * A float carries about 7 significant decimal digits and a double about 16.
     */
    int C_FLOAT_DECIMAL_LENGTH = 7;
    int C_DOUBLE_DECIMAL_LENGTH = 16;
    /**
     * These are digit counts that always fit the type: 9999 is within short's 32767, and 999999999
     * is within int's 2147483647.
     */
    int C_SHORT_MAX_LENGTH = 4;
    int C_INT_MAX_LENGTH = 9;

    char C_ADD_C = '+';
    char C_MIN_C = '-';
    char C_MUL_C = '*';
    char C_DIV_C = '/';
    char C_LESS_C = '<';
    char C_GREATER_C = '>';
    char C_EQUALS_C = '=';
    char C_NOT_C = '!';
    /**
     * '0' to '9' are consecutive character codes, so subtracting C_ZERO_C gives a digit's value,
     * for example '7' - '0' = 7.
     */
    char C_ZERO_C = '0';
    char C_ONE_C = '1';
    char C_TWO_C = '2';
    char C_THREE_C = '3';
    char C_FOUR_C = '4';
    char C_FIVE_C = '5';
    char C_SIX_C = '6';
    char C_SEVEN_C = '7';
    char C_EIGHT_C = '8';
    char C_NINE_C = '9';

    String C_EXT_SQL = "SQL";
    String C_EXT_ITEM = "ITEM";

    /**
     *
     * <pre>
     * 　言語定義
     * </pre>
     */
    public enum Language {
        // JAVA
        JAVA,
        // DOT.NET
        DOTNET,
        // C言語
        C,
        // C++
        CPLUS,
        // COBELオブジェクト
        COBEL
    }

    /**
     *
     * <pre>
     * 　記号定義
     * </pre>
     */
    public static enum Symbol {
        // >
        GT(C_GREATER),
        // <
        LT(C_LESS),
        // /
        SLASH(C_SLASH),
        // (
        LPAREN(C_PAREN_L),
        // )
        RPAREN(C_PAREN_R);

        // 記号オブジェクト
        private String symbol;

        // 定数定義メソッド
        private Symbol(String value) {
            // Each constant stores the matching String constant, so GT.getSymbol() returns the
            // same text as C_GREATER.
            this.symbol = value;
        }

        // 記号オブジェクト取得メソッド
        public String getSymbol() {
            return this.symbol;
        }
    }

    /**
     *
     * <pre>
     * 　Data Type定義
     * </pre>
     */
    public enum SSGDataType {
        /* =================Java */
        /**
         * true/false so far.
         */
        BOOLEAN,
        /**
         * String : 1Byte(Character)
         */
        CHAR,
        /**
         * byte : 1Byte
         */
        BYTE,
        /**
         * String : 1Bit
         */
        BIT,
        /**
         * Timestamp: SQLにTimestamp型のデータ
         */
        TIMESTAMP,

        /**
         * Enum
         */
        ENUM,

        /* ==================Collection */
        /**
         * List
         */
        LIST,
        /**
         * Map
         */
        MAP,

        /* =================All */
        /**
         * String.
         */
        STRING,
        /**
         * Date
         */
        DATE,

        /* =================Number */
        /**
         * short
         */
        SHORT,
        /**
         * int
         */
        INT,
        /**
         * long
         */
        LONG,
        /**
         * float
         */
        FLOAT,
        /**
         * double
         */
        DOUBLE;
    }
}
