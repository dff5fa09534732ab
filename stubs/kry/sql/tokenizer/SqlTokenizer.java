/*
 * Stand-in for the third-party kry.sql SQL tokenizer (class kry.sql.tokenizer.SqlTokenizer),
 * which no package registry serves. Written for this project from its only caller,
 * com.st.ssg.expression.SqlCompiler: a constructor and the Iterator methods.
 */
package kry.sql.tokenizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Stack;

import kry.sql.format.ISqlFormatRule;

/**
 * Splits a SQL string into Tokens, classifying words with the lists of an ISqlFormatRule. The
 * whole string is read by the constructor; the iterator then returns the tokens in order.
 * Blanks and comments (-- to end of line, /* ... *&#47;) are skipped.
 */
public class SqlTokenizer implements Iterator<Token> {

	private final String sql;

	private final ISqlFormatRule rule;

	private final List<Token> tokens = new ArrayList<Token>();

	/** Multi-word keywords and operators: the words, upper-cased. */
	private final List<String[]> phrases = new ArrayList<String[]>();

	/** Token type of each entry of phrases. */
	private final List<Integer> phraseTypes = new ArrayList<Integer>();

	/** Operators made of one word (AND, LIKE). */
	private final Set<String> wordOperators = new HashSet<String>();

	/** Operators made of symbols (=, <=), longest first. */
	private final List<String> symbolOperators = new ArrayList<String>();

	private int pos;

	private int index;

	public SqlTokenizer(String sql, ISqlFormatRule rule) {
		this.sql = sql == null ? "" : sql;
		this.rule = rule;
		for (String keyword : rule.getMultiKeyWords()) {
			addPhrase(keyword, Token.KEYWORD);
		}
		for (String operator : rule.getOperators()) {
			if (operator.indexOf(' ') > 0) {
				addPhrase(operator, Token.OPERATOR);
			} else if (isIdentStart(operator.charAt(0))) {
				wordOperators.add(operator);
			} else {
				symbolOperators.add(operator);
			}
		}
		symbolOperators.sort(new Comparator<String>() {
			public int compare(String a, String b) {
				return b.length() - a.length();
			}
		});
		scan();
		linkParens();
	}

	public boolean hasNext() {
		return index < tokens.size();
	}

	public Token next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return tokens.get(index++);
	}

	private void addPhrase(String phrase, int type) {
		phrases.add(phrase.split(" "));
		phraseTypes.add(Integer.valueOf(type));
	}

	private void scan() {
		int len = sql.length();
		while (pos < len) {
			char c = sql.charAt(pos);
			char next = pos + 1 < len ? sql.charAt(pos + 1) : 0;
			int start = pos;
			if (Character.isWhitespace(c)) {
				pos++;
			} else if (c == '-' && next == '-') {
				int end = sql.indexOf('\n', pos);
				pos = end < 0 ? len : end + 1;
			} else if (c == '/' && next == '*') {
				int end = sql.indexOf("*/", pos + 2);
				pos = end < 0 ? len : end + 2;
			} else if (c == '\'') {
				add(scanString() ? Token.VALUE : Token.UNKNOWN, start);
			} else if (isDigit(c) || (c == '.' && isDigit(next))) {
				while (pos < len && (isDigit(sql.charAt(pos)) || sql.charAt(pos) == '.')) {
					pos++;
				}
				add(Token.VALUE, start);
			} else if (c == '?') {
				pos++;
				add(Token.VALUE, start);
			} else if (c == ':' && isIdentStart(next)) {
				pos = wordEnd(pos + 1);
				add(Token.VALUE, start);
			} else if (c == '(' || c == ')' || c == ',' || c == ';') {
				pos++;
				add(Token.SYMBOL, start);
			} else if (isIdentStart(c) || c == '"') {
				scanWord();
			} else if (c == '*' && isOperandPosition()) {
				pos++;
				add(Token.SYMBOL, start);
			} else {
				scanOperator();
			}
		}
	}

	/**
	 * Reads a '...' literal ('' is a quote inside it).
	 * 
	 * @return false if it is not closed (the rest of the string is then read)
	 */
	private boolean scanString() {
		pos++;
		while (pos < sql.length()) {
			if (sql.charAt(pos++) == '\'') {
				if (pos < sql.length() && sql.charAt(pos) == '\'') {
					pos++;
				} else {
					return true;
				}
			}
		}
		return false;
	}

	private void scanWord() {
		int start = pos;
		if (sql.charAt(pos) != '"' && matchPhrase()) {
			return;
		}
		pos = namePartEnd(pos);
		boolean qualified = sql.charAt(start) == '"';
		// t.col, s.t.col, t.* stay one name.
		while (pos + 1 < sql.length() && sql.charAt(pos) == '.') {
			char next = sql.charAt(pos + 1);
			if (next == '*') {
				pos += 2;
				qualified = true;
				break;
			} else if (isIdentStart(next) || next == '"') {
				pos = namePartEnd(pos + 1);
				qualified = true;
			} else {
				break;
			}
		}
		if (qualified) {
			add(Token.NAME, start);
			return;
		}
		String upper = sql.substring(start, pos).toUpperCase(Locale.ENGLISH);
		int type;
		if (rule.isFunctions(upper) && nextChar(pos) == '(') {
			type = Token.KEYWORD;
		} else if (wordOperators.contains(upper)) {
			type = Token.OPERATOR;
		} else if (rule.isKeyword(upper) || rule.isFunctions(upper)) {
			type = Token.KEYWORD;
		} else {
			type = Token.NAME;
		}
		add(type, start);
	}

	/**
	 * Reads the longest multi-word keyword or operator starting here, if any, as one token whose
	 * text has one blank between the words.
	 */
	private boolean matchPhrase() {
		int bestEnd = -1;
		int bestType = 0;
		int bestWords = 0;
		StringBuilder bestText = null;
		for (int i = 0; i < phrases.size(); i++) {
			String[] words = phrases.get(i);
			if (words.length <= bestWords) {
				continue;
			}
			int p = pos;
			StringBuilder text = new StringBuilder();
			boolean match = true;
			for (int w = 0; w < words.length && match; w++) {
				if (w > 0) {
					int q = p;
					while (q < sql.length() && Character.isWhitespace(sql.charAt(q))) {
						q++;
					}
					match = q > p;
					p = q;
					text.append(' ');
				}
				int end = wordEnd(p);
				match = match && end > p && sql.substring(p, end).toUpperCase(Locale.ENGLISH).equals(words[w]);
				text.append(sql, p, end);
				p = end;
			}
			if (match) {
				bestEnd = p;
				bestType = phraseTypes.get(i).intValue();
				bestWords = words.length;
				bestText = text;
			}
		}
		if (bestEnd < 0) {
			return false;
		}
		pos = bestEnd;
		tokens.add(new Token(bestType, bestText.toString()));
		return true;
	}

	private void scanOperator() {
		int start = pos;
		for (String operator : symbolOperators) {
			if (sql.regionMatches(true, pos, operator, 0, operator.length())) {
				pos += operator.length();
				add(Token.OPERATOR, start);
				return;
			}
		}
		pos++;
		add(Token.UNKNOWN, start);
	}

	/**
	 * A '*' after nothing, a keyword, '(' or ',' means all columns (SELECT *, COUNT(*)).
	 */
	private boolean isOperandPosition() {
		if (tokens.isEmpty()) {
			return true;
		}
		Token last = tokens.get(tokens.size() - 1);
		return last.getType() == Token.KEYWORD
				|| (last.getType() == Token.SYMBOL && !")".equals(last.getOriginal()));
	}

	/**
	 * Sets, for every token, the owner of the parenthesis around it, and for each pair the number
	 * of its top-level elements.
	 */
	private void linkParens() {
		// Per open parenthesis: { '(' token, owner, comma count, 1 if not empty }.
		Stack<Object[]> frames = new Stack<Object[]>();
		for (int i = 0; i < tokens.size(); i++) {
			Token token = tokens.get(i);
			String text = token.getOriginal();
			if (token.getType() == Token.SYMBOL && "(".equals(text)) {
				markNotEmpty(frames);
				Token owner = ownsParen(i) ? tokens.get(i - 1) : null;
				token.setParentTokenInParen(owner);
				frames.push(new Object[] { token, owner, Integer.valueOf(0), Boolean.FALSE });
			} else if (token.getType() == Token.SYMBOL && ")".equals(text)) {
				if (!frames.isEmpty()) {
					Object[] frame = frames.pop();
					token.setParentTokenInParen((Token) frame[1]);
					token.setElementLengthInParen(closeFrame(frame));
				}
				markNotEmpty(frames);
			} else if (!frames.isEmpty()) {
				Object[] frame = frames.peek();
				token.setParentTokenInParen((Token) frame[1]);
				if (token.getType() == Token.SYMBOL && ",".equals(text)) {
					frame[2] = Integer.valueOf(((Integer) frame[2]).intValue() + 1);
				} else {
					frame[3] = Boolean.TRUE;
				}
			}
		}
		// Unclosed parentheses still get their count.
		while (!frames.isEmpty()) {
			closeFrame(frames.pop());
		}
	}

	private static void markNotEmpty(Stack<Object[]> frames) {
		if (!frames.isEmpty()) {
			frames.peek()[3] = Boolean.TRUE;
		}
	}

	private static int closeFrame(Object[] frame) {
		int count = ((Integer) frame[2]).intValue();
		if (count > 0 || ((Boolean) frame[3]).booleanValue()) {
			count++;
		}
		((Token) frame[0]).setElementLengthInParen(count);
		return count;
	}

	/**
	 * A '(' belongs to a function when a name or a function keyword comes right before it; not
	 * after a keyword like IN or VALUES, nor for the column list of INSERT INTO t (...).
	 */
	private boolean ownsParen(int i) {
		if (i == 0) {
			return false;
		}
		Token prev = tokens.get(i - 1);
		if (prev.getType() == Token.NAME) {
			Token before = i > 1 ? tokens.get(i - 2) : null;
			return !(before != null && before.getType() == Token.KEYWORD
					&& (before.getUpper().equals("INTO") || before.getUpper().endsWith(" INTO")));
		}
		return prev.getType() == Token.KEYWORD && rule.isFunctions(prev.getUpper());
	}

	private void add(int type, int start) {
		tokens.add(new Token(type, sql.substring(start, pos)));
	}

	private int namePartEnd(int p) {
		if (p < sql.length() && sql.charAt(p) == '"') {
			int end = sql.indexOf('"', p + 1);
			return end < 0 ? sql.length() : end + 1;
		}
		return wordEnd(p);
	}

	private int wordEnd(int p) {
		while (p < sql.length() && isIdentPart(sql.charAt(p))) {
			p++;
		}
		return p;
	}

	private char nextChar(int p) {
		while (p < sql.length() && Character.isWhitespace(sql.charAt(p))) {
			p++;
		}
		return p < sql.length() ? sql.charAt(p) : 0;
	}

	private static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}

	private static boolean isIdentStart(char c) {
		return Character.isLetter(c) || c == '_';
	}

	private static boolean isIdentPart(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#';
	}
}
