/*
 * Turns an expression string into a flat list of tokens, then checks the order of those tokens.
 * setExpression resets the shared cursor and the list. scanToken then walks the text one character
 * at a time and hands off to a reader for operators, quoted constants, '#' methods or named
 * operators, '$'/'%' variables and integers, each advancing the same pos field. Parentheses and
 * commas become OperatorType values, and checkToken then validates each operator against the token
 * before it.
 */
package com.st.ssg.expression;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.CoreConstIF;
import com.st.ssg.core.MessageIF;
import com.st.ssg.core.SSGMethodException;
import com.st.ssg.core.SSGTokenException;
import com.st.ssg.expression.method.Operate.OperatorType;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ExpressionTokenizer implements CoreConstIF, MessageIF {

	private static Logger logger = Logger.getLogger(ExpressionTokenizer.class);

	/**
	 * The text being scanned; orgExpression holds the same string and is the one passed into every
	 * error and attached to each operand token.
	 */
	private String expression;
	private String orgExpression;

	/**
	 * Stays null until setExpression receives non-empty text.
	 */
	private List<ExpressionIF> expressionList = null;

	private int expLen;
	/**
	 * Cursor shared by scanToken and every reader; a reader starts just after the character that
	 * selected it and leaves pos at the first character it did not consume.
	 */
	private int pos;

	public void setExpression(String exp) throws SSGMethodException, SSGTokenException {
		// Empty input returns before any field is reset, so the previous token list stays in
		// place.
		if (StringUtil.isNull(exp)) {
			return;
		}

		this.expression = exp;
		this.orgExpression = exp;
		this.expLen = exp.length();
		this.pos = 0;
		expressionList = new ArrayList<>();

		// checkToken reads only the finished list, so scanning must complete first.
		scanToken();

		checkToken();
	}

	/**
	 * トークンス解析
	 * 
	 * @throws SSGTokenException
	 */
	private void scanToken() throws SSGMethodException, SSGTokenException {
		if (StringUtil.isNull(expression)) {
			return;
		}

		ExpressionIF objExp = null;

		// Parenthesis depth is checked after each token, so a stray ')' fails at once, and again
		// at the end, so "((1)" fails with level 1.
		int level = 0;
		while (pos < expLen) {
			// pos moves past c before the switch, so each reader below begins at the following
			// character.
			char c = expression.charAt(pos++);

			switch (c) {
			case ' ':
			case '\t':
				continue;

			case '+':
			case '-':
			case '*':
			case '/':
			case '|':
			case '=':
			case '<':
			case '>':
			case '!':
			case '&':
				objExp = getOperator(c);
				break;
			case '(':
				level++;
				objExp = OperatorType.POL;
				break;
			case ')':
				level--;
				objExp = OperatorType.POR;
				break;
			case ',':
				objExp = OperatorType.COMMA;
				break;
			case '\'':
			case '"':
				objExp = getConstant(c);
				break;
			case '#':
				objExp = getMethod();
				break;
			case '$':
			case '%':
				objExp = getVariable(c);
				break;
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				objExp = getNumber(c);
				break;
			default:
				// Any other character, letters included, is rejected; names must carry a '#', '$'
				// or '%' prefix.
				throw new SSGTokenException("compile.E0002", orgExpression);
			}
			if (objExp != null) {
				// OperatorType results are shared enum constants, so only operand tokens, cast
				// here to Expression, get the original text attached.
				if (!(objExp instanceof OperatorType)) {
					((Expression) objExp).setOrgExpression(orgExpression);
				}
				addExpression(objExp);
				objExp = null;
			}
			if (level < 0) {
				throw new SSGTokenException("compile.E0007", level, orgExpression);
			}
		}
		if (level != 0) {
			throw new SSGTokenException("compile.E0007", level, orgExpression);
		}
	}

	/**
	 * Reads the name after '#'. A blank ends it and is consumed; '(' ends it but is left for
	 * scanToken, so it becomes POL and raises the level. Reaching the end without either, as in
	 * "#now", fails with E0015.
	 */
	private ExpressionIF getMethod() throws SSGMethodException, SSGTokenException {
		boolean bOperator = false;
		StringBuilder sb = new StringBuilder();
		boolean bRightEnd = false;
		while (pos < expLen) {
			char c = expression.charAt(pos);
			if (c == ' ' || c == '\t') {
				bOperator = true;
				pos++;
				break;
			}
			if (c == '(') {
				bRightEnd = true;
				break;
			}
			pos++;
			sb.append(c);
		}

		String name = sb.toString();
		logger.debug("method name: [" + name + "]");
		if (StringUtil.isNull(name) || (!bOperator && !bRightEnd)) {
			throw new SSGTokenException("compile.E0015", name, orgExpression);
		}

		// A blank-ended name must be an OperatorType constant name, since getOperator throws E0026
		// otherwise; so a method name must be followed directly by '('.
		if (bOperator) {
			OperatorType operator = getOperator(name);
			if (operator != null) {
				return operator;
			}
		}

		Method method = Method.getMethodInstance(name);
		return method;
	}

	/**
	 * Reads a name after '$' or '%'. A blank ends it and is consumed; ')', ',', '+', '*' and '/'
	 * end it and are left for scanToken. Quotes or another '%' inside the name are rejected with
	 * E0020.
	 */
	private ExpressionIF getVariable(char flg) throws SSGTokenException {
		Variable variable = null;
		StringBuilder sb = new StringBuilder();
		boolean loop = true;
		while (pos < expLen && loop) {
			char c = expression.charAt(pos);
			switch (c) {
			case ' ':
			case '\t':
				pos++;
				loop = false;
				break;
			case '\'':
			case '"':
			case '%':
				throw new SSGTokenException("compile.E0020", orgExpression);
			case ')':
			case ',':
			case '+':
			case '*':
			case '/':
				loop = false;
				break;
			// '-' stays in the name only before an ASCII letter, so "$first-name" is one name,
			// while "$a-1" stops at "a" and leaves '-' as an operator.
			case '-':
				if (pos + 1 < expLen) {
					char cNext = expression.charAt(pos + 1);
					if ((cNext >= 'a' && cNext <= 'z') || (cNext >= 'A' && cNext <= 'Z')) {
						pos++;
						sb.append(c);
					} else {
						loop = false;
					}
				} else {
					loop = false;
				}
				break;
			default:
				pos++;
				sb.append(c);
				break;
			}
		}

		String name = sb.toString();
		if (StringUtil.isNull(name)) {
			throw new SSGTokenException("compile.E0020", orgExpression);
		}
		logger.debug("variable name: [" + name + "]");
		if (flg == '$') {
			// A ':' after the first character makes a ReferenceVariable: "$req:id" gives prefix
			// "req" and name "id", while "$req:" splits into one element and sets no name.
			if (name.indexOf(":") > 0) {
				String[] arr = name.split(":");
				variable = new ReferenceVariable();
				((ReferenceVariable) variable).setPrefix(arr[0]);
				if (arr.length > 1) {
					variable.setName(arr[1]);
				}
			} else {
				variable = new Variable();
				variable.setName(name);
			}
		} else {
			// プロパティ
			variable = new PropertyVariable();
			variable.setName(name);
		}

		return variable;
	}

	/**
	 * Reads a quoted literal up to the matching quote, which is consumed. lastC starts as the
	 * opening quote, so the first character never counts as escaped.
	 */
	private ExpressionIF getConstant(char flg) throws SSGTokenException {
		StringBuilder sb = new StringBuilder();
		boolean loop = true;
		boolean bRightEnd = false;
		char lastC = flg;
		while (pos < expLen && loop) {
			char c = expression.charAt(pos);
			switch (c) {
			case '\'':
			case '"':
				// A quote right after a backslash is kept; an unescaped quote of the other kind
				// fails, so 'it\'s' yields it's, but 'say "hi"' is rejected with E0010.
				if (lastC == '\\') {
					sb.append(c);
				} else if (c == flg) {
					loop = false;
					bRightEnd = true;
				} else {
					throw new SSGTokenException("compile.E0010", orgExpression);
				}
				break;
			case '\\':
				// A backslash is dropped unless the previous character was one, so two backslashes
				// yield one.
				if (lastC == '\\') {
					sb.append(c);
				}
				break;
			default:
				sb.append(c);
				break;
			}
			lastC = c;
			pos++;
		}
		// Input that ends before the closing quote fails with E0011.
		if (!bRightEnd) {
			throw new SSGTokenException("compile.E0011", orgExpression);
		}

		String value = sb.toString();
		logger.debug("constant: [" + value + "]");
		Constant constant = new Constant();
		constant.setValue(value);

		return constant;
	}

	/**
	 * Reads an unsigned integer from the digit scanToken consumed. A blank ends it and is
	 * consumed; operators, ',' and ')' end it and are pushed back; anything else, such as '.', a
	 * letter or '(', fails with E0012.
	 */
	private ExpressionIF getNumber(char firstChar) throws SSGTokenException {
		StringBuilder sb = new StringBuilder();
		sb.append(firstChar);
		boolean loop = true;
		while (pos < expLen && loop) {
			char c = expression.charAt(pos++);
			switch (c) {
			case ' ':
			case '\t':
				loop = false;
				break;
			case '<':
			case '>':
			case '+':
			case '-':
			case '*':
			case '/':
			case ',':
			case '=':
			case '!':
			case ')':
				pos--;
				loop = false;
				break;
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				sb.append(c);
				break;
			default:
				throw new SSGTokenException("compile.E0012", orgExpression);
			}
		}

		String value = sb.toString();
		logger.debug("number constant: [" + value + "]");
		Constant constant = new Constant();
		// Integer.valueOf throws NumberFormatException, not SSGTokenException, for values beyond
		// int range such as 3000000000.
		constant.setValue(Integer.valueOf(value));

		return constant;
	}

	/**
	 * Matches an exact, case-sensitive constant name; never returns null, since an empty name or
	 * no match throws E0026.
	 */
	private OperatorType getOperator(String name) throws SSGTokenException {
		if (!StringUtil.isNull(name)) {
			for (OperatorType oper : OperatorType.values()) {
				if (oper.name().equals(name)) {
					return oper;
				}
			}
		}
		throw new SSGTokenException("compile.E0026", name, orgExpression);
	}

	/**
	 * Collects the whole run of adjacent operator symbols after c, pushing back the first other
	 * character, and resolves the run as one operator.
	 */
	private ExpressionIF getOperator(char c) throws SSGTokenException {
		OperatorType operatorType = null;
		int operatorCnt = 1;
		int logicCnt = 0;
		StringBuilder sb = new StringBuilder();
		sb.append(c);
		if (c == '!') {
			logicCnt++;
		}
		char nextChar = 0;
		boolean bContinue = true;
		while (pos < expLen && bContinue) {
			nextChar = expression.charAt(pos++);
			switch (nextChar) {
			case '&':
			case '|':
			case '=':
			case '!':
			case '<':
			case '>':
			case '+':
			case '-':
			case '*':
			case '/':
				sb.append(nextChar);
				if (nextChar == '!') {
					logicCnt++;
				}
				operatorCnt++;
				break;
			default:
				pos--;
				bContinue = false;
				break;
			}
		}

		// A run made only of '!' becomes NOT: an even count adds one NOT here and returns another,
		// so "!!" yields two tokens; an odd count of three or more yields one.
		if (operatorCnt >= 2 && logicCnt == operatorCnt) {
			if (logicCnt % 2 == 0) {
				addExpression(OperatorType.NOT);
				return OperatorType.NOT;
			}
			return OperatorType.NOT;
		}

		String operator = sb.toString();
		// Other runs longer than two fail; shorter ones, including a single '!', must match a
		// symbol, as "!=" or "<=" may.
		if (operatorCnt >= 3) {
			throw new SSGTokenException("compile.E0026", operator, orgExpression);
		}
		operatorType = OperatorType.getOperatorBySymbol(operator);
		if (operatorType == null) {
			throw new SSGTokenException("compile.E0026", operator, orgExpression);
		}
		return operatorType;
	}

	/**
	 * 式の文法チェック
	 * 
	 * @throws SSGTokenException
	 */
	private void checkToken() throws SSGTokenException {
		int cnt = expressionList.size();
		ExpressionIF exp = null;
		ExpressionIF expLast = null;
		for (int i = 0; i < cnt; i++) {
			exp = expressionList.get(i);
			if (exp instanceof OperatorType) {
				// An operator may open the expression only as '(' or NOT and close it only as ')',
				// so "-1" or "1 +" fails with E0006.
				if (i == 0 && exp != OperatorType.POL && exp != OperatorType.NOT) {
					throw new SSGTokenException("compile.E0006", exp, orgExpression);
				}
				if (i == cnt - 1 && exp != OperatorType.POR) {
					throw new SSGTokenException("compile.E0006", exp, orgExpression);
				}
				// After '(' the only operators allowed are '(', ')' or NOT; after ')' neither '('
				// nor NOT; after ',' only '(' or NOT.
				if (expLast == OperatorType.POL && exp != OperatorType.POL && exp != OperatorType.POR
						&& exp != OperatorType.NOT) {
					throw new SSGTokenException("compile.E0035", expLast, exp, orgExpression);
				}
				if (expLast == OperatorType.POR && (exp == OperatorType.POL || exp == OperatorType.NOT)) {
					throw new SSGTokenException("compile.E0035", expLast, exp, orgExpression);
				}
				if (expLast == OperatorType.COMMA && exp != OperatorType.POL && exp != OperatorType.NOT) {
					throw new SSGTokenException("compile.E0035", expLast, exp, orgExpression);
				}

				if (expLast instanceof OperatorType) {
					// Between two adjacent operators, ',' must follow ')', and ')' must follow '('
					// or ')'.
					if (expLast != OperatorType.POR && exp == OperatorType.COMMA) {
						throw new SSGTokenException("compile.E0035", expLast, exp, orgExpression);
					}
					if (expLast != OperatorType.POL && expLast != OperatorType.POR && exp == OperatorType.POR) {
						throw new SSGTokenException("compile.E0035", expLast, exp, orgExpression);
					}
					// Two operation operators in a row are refused unless the second is NOT after
					// NOT, OR or AND.
					if (OperatorType.isOperationOperator(exp) && OperatorType.isOperationOperator(expLast)) {
						if (!(exp == OperatorType.NOT && (expLast == OperatorType.NOT || expLast == OperatorType.OR
								|| expLast == OperatorType.AND))) {
							throw new SSGTokenException("compile.E0035", expLast, exp, orgExpression);
						}
					} else if ((exp == OperatorType.NOT && (expLast != OperatorType.NOT && expLast != OperatorType.OR
							&& expLast != OperatorType.AND && expLast != OperatorType.POL
							&& expLast != OperatorType.COMMA))
							|| (expLast == OperatorType.NOT && (exp != OperatorType.POL))) {
						throw new SSGTokenException("compile.E0035", expLast, exp, orgExpression);
					}
					// Empty parentheses are allowed only as an argument list, when the token two
					// places back is a Method, as in "#now()".
					if (expLast == OperatorType.POL && exp == OperatorType.POR) {
						if (i < 2 || (i >= 2 && !(expressionList.get(i - 2) instanceof Method))) {
							throw new SSGTokenException("compile.E0035", expLast, exp, orgExpression);
						}
					}
				} else if (expLast != null) {
					// After an operand, '(' is allowed only when that operand is a Method, and NOT
					// is never allowed.
					if ((exp == OperatorType.POL && !(expLast instanceof Method)) || exp == OperatorType.NOT) {
						throw new SSGTokenException("compile.E0035", expLast, exp, orgExpression);
					}
				}
			}
			expLast = exp;
		}
	}

	/**
	 * 式を追加する
	 * 
	 * @param objExp 式
	 */
	private void addExpression(ExpressionIF objExp) {
		expressionList.add(objExp);
	}

	/**
	 * @return 式リスト
	 */
	public List<ExpressionIF> getExpressionList() {
		// Returns the internal list itself, so a caller's changes affect this tokenizer; null if
		// no non-empty expression was ever set.
		return expressionList;
	}

}
