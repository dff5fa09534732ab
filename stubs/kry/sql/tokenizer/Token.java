/*
 * Stand-in for the third-party kry.sql SQL tokenizer (class kry.sql.tokenizer.Token), which no
 * package registry serves. Written for this project from its only caller,
 * com.st.ssg.expression.SqlCompiler: only the members that caller uses.
 */
package kry.sql.tokenizer;

import java.util.Locale;

/**
 * One token of a SQL string, made by SqlTokenizer.
 */
public class Token {

	/** Not recognised. */
	public static final int UNKNOWN = -1;

	/** Reserved word, statement word, multi-word keyword or function name. */
	public static final int KEYWORD = 10;

	/** ( ) , ; and a * that stands for all columns. */
	public static final int SYMBOL = 20;

	/** An operator of the rule. */
	public static final int OPERATOR = 30;

	/** Any other word; a qualified name (t.col, s.t.col, t.*) is one token. */
	public static final int NAME = 40;

	/** String literal, number, ? or :bind. */
	public static final int VALUE = 50;

	private final int type;

	private final String original;

	private Token parentTokenInParen;

	private int elementLengthInParen;

	Token(int type, String original) {
		this.type = type;
		this.original = original;
	}

	public int getType() {
		return type;
	}

	/** @return the text as written (a multi-word keyword with one blank between its words) */
	public String getOriginal() {
		return original;
	}

	public String getUpper() {
		return original.toUpperCase(Locale.ENGLISH);
	}

	/**
	 * @return the function-name token owning this parenthesis (for '(' and ')') or the innermost
	 *         parenthesis around this token; null when there is none, or when the parenthesis
	 *         belongs to no function (IN (...), a sub-query, grouping, INSERT INTO t (...))
	 */
	public Token getParentTokenInParen() {
		return parentTokenInParen;
	}

	void setParentTokenInParen(Token parentTokenInParen) {
		this.parentTokenInParen = parentTokenInParen;
	}

	/**
	 * @return for '(' and ')', the number of comma-separated elements at the top level inside the
	 *         pair (0 for "()"); 0 for any other token
	 */
	public int getElementLengthInParen() {
		return elementLengthInParen;
	}

	void setElementLengthInParen(int elementLengthInParen) {
		this.elementLengthInParen = elementLengthInParen;
	}

	public String toString() {
		return "Token(" + type + ", " + original + ")";
	}
}
