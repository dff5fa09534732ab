/*
 * Turns an expression string into an evaluable tree. ExpressionTokenizer first splits the string
 * into tokens. A shunting-yard pass then reorders them into reverse Polish order, and an Operate
 * wraps the result when more than one token remains. A method token starts a nested pass for each
 * argument, so arguments can hold operators and calls of their own. tokenList and pos are the
 * state that every pass shares, and each parse call resets them.
 */
package com.st.ssg.expression;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGCompileException;
import com.st.ssg.core.SSGTokenException;
import com.st.ssg.expression.Method.Method_Name;
import com.st.ssg.expression.method.Operate;
import com.st.ssg.expression.method.Operate.OperatorType;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.apache.log4j.Logger;

/**
 * 演算子・括弧を含む式文字列をコンパイルします．<br>
 * ExpressionTokenizer のトークン列から、メソッド呼び出し #NAME(引数, …) の引数を組み立て、
 * 演算子を含む式は逆ポーランド記法のリストに変換して Operate にします．<br>
 * 演算子の優先順位（高い順）: ! ＞ * / ＞ + - ＞ == != &lt; &gt; &lt;= &gt;= ＞ &amp;&amp; ＞ ||。
 * 二項演算子は左結合、! は前置の単項演算子です．
 */
public class ExpressionCompiler implements CompilerIF {

	private static Logger logger = Logger.getLogger(ExpressionCompiler.class);

	// 式文字列
	private String expression;

	// トークン列
	private List<ExpressionIF> tokenList;

	// 読み取り位置
	private int pos;

	/**
	 * 式文字列をセットします.
	 * 
	 * @param expression 式文字列
	 */
	public void setExpression(String expression) {
		this.expression = expression;
	}

	/**
	 * 式を解析します．空白だけの式は null を返します．
	 * 
	 * @return 評価式
	 * @throws SSGCompileException 式の解析に失敗した場合
	 */
	public ExpressionIF parse() throws SSGCompileException {
		if (StringUtil.isNull(expression)) {
			return null;
		}
		// A new tokenizer each time: it keeps the previous tokens when given blank input.
		ExpressionTokenizer tokenizer = new ExpressionTokenizer();
		tokenizer.setExpression(expression);
		tokenList = tokenizer.getExpressionList();
		pos = 0;

		// For "(1 + 2) * 3" the list is [1, 2, +, 3, *] and becomes one Operate, while a lone "5"
		// comes back as its own token.
		ExpressionIF result = toExpression(getReversePolish());
		// A ',' (or ')') left over at the top level belongs to no method call.
		if (pos < tokenList.size()) {
			// For "1)" this names 1 and the stray ')'.
			throw new SSGTokenException("compile.E0035", tokenList.get(pos - 1), tokenList.get(pos), expression);
		}
		logger.debug("compiled: [" + expression + "] -> " + result);
		return result;
	}

	/**
	 * 一つの式（トップレベル、またはメソッドの引数一つ）を逆ポーランド記法に変換します．<br>
	 * 括弧の外にある ',' または ')' の手前で止まります（操車場アルゴリズム）．
	 * 
	 * @return 逆ポーランド記法のリスト
	 * @throws SSGCompileException
	 */
	private List<ExpressionIF> getReversePolish() throws SSGCompileException {
		List<ExpressionIF> output = new ArrayList<ExpressionIF>();
		Stack<OperatorType> operators = new Stack<OperatorType>();
		// Open grouping parentheses of this expression.
		int level = 0;
		// This is true where an operand, '(' or '!' may come, and false after an operand or ')'.
		// level counts only this call's parentheses, because getParameters consumes a method's own
		// '('.
		boolean expectOperand = true;
		ExpressionIF last = null;

		while (pos < tokenList.size()) {
			ExpressionIF token = tokenList.get(pos);
			if (token instanceof OperatorType) {
				OperatorType operator = (OperatorType) token;
				// ',' or ')' outside this expression's own parentheses ends it.
				if (level == 0 && (operator == OperatorType.COMMA || operator == OperatorType.POR)) {
					break;
				}
				switch (operator) {
				case POL:
					checkOperand(expectOperand, last, token);
					operators.push(operator);
					level++;
					break;
				case POR:
					checkOperator(expectOperand, last, token);
					// This is reached only with level at least 1, because a ')' at level 0 broke
					// out above, so a '(' is always on the stack.
					while (operators.peek() != OperatorType.POL) {
						output.add(operators.pop());
					}
					operators.pop();
					level--;
					break;
				case COMMA:
					// A comma inside grouping parentheses, e.g. "(1, 2)".
					throw new SSGTokenException("compile.E0035", last, token, expression);
				case NOT:
					// Prefix operator: pushed without popping anything.
					checkOperand(expectOperand, last, token);
					operators.push(operator);
					break;
				default:
					checkOperator(expectOperand, last, token);
					// Left-associative: pop operators of higher or equal precedence first.
					while (!operators.isEmpty() && operators.peek() != OperatorType.POL
							&& getPriority(operators.peek()) >= getPriority(operator)) {
						output.add(operators.pop());
					}
					operators.push(operator);
					expectOperand = true;
					break;
				}
				pos++;
			} else {
				checkOperand(expectOperand, last, token);
				pos++;
				if (token instanceof Method) {
					// The arguments are read before the method joins the output, so the method
					// enters as a single operand.
					getParameters((Method) token);
				}
				output.add(token);
				expectOperand = false;
			}
			last = token;
		}

		// Empty, or ending with an operator.
		if (expectOperand) {
			if (last == null) {
				throw new SSGTokenException("compile.E0002", expression);
			}
			throw new SSGTokenException("compile.E0006", last, expression);
		}
		// Operators still on the stack go out top first, so "1 + 2 * 3" gives [1, 2, 3, *, +].
		while (!operators.isEmpty()) {
			output.add(operators.pop());
		}
		return output;
	}

	/**
	 * メソッドの引数 ( 式 , 式 … ) を読み、メソッドの引数に追加します．
	 * 
	 * @param method メソッド
	 * @throws SSGCompileException
	 */
	private void getParameters(Method method) throws SSGCompileException {
		// The tokenizer emits '(' right after a method name.
		if (pos >= tokenList.size() || tokenList.get(pos) != OperatorType.POL) {
			throw new SSGTokenException("compile.E0015", method.getName(), expression);
		}
		// This skips the method's '('. Because the nested call never counts that '(' in its level,
		// the argument's closing ')' ends that call, so "#LPAD('a', 5)" adds 'a' and then 5.
		pos++;
		// "#f()" has no arguments.
		if (pos < tokenList.size() && tokenList.get(pos) == OperatorType.POR) {
			pos++;
		} else {
			while (true) {
				method.addTypeParameters(toExpression(getReversePolish()));
				if (pos >= tokenList.size()) {
					// The tokens ran out before the closing ')', as in "#f(1".
					throw new SSGTokenException("compile.E0007", 1, expression);
				}
				// Only ',' or ')' can be here, since getReversePolish stops nowhere else. A ','
				// starts the next argument.
				ExpressionIF token = tokenList.get(pos++);
				if (token == OperatorType.POR) {
					break;
				}
			}
		}
		// As Compiler does, the count is checked once the closing ')' is read.
		method.checkParamCount();
	}

	/**
	 * 逆ポーランド記法のリストを式にします．オペランド一つならそのまま返します．
	 * 
	 * @param reversePolishList 逆ポーランド記法のリスト
	 * @return 式
	 */
	private ExpressionIF toExpression(List<ExpressionIF> reversePolishList) {
		// So "#f(1)" stays the Method itself, while "!1", stored as [1, !], becomes an Operate.
		if (reversePolishList.size() == 1) {
			return reversePolishList.get(0);
		}
		Operate operate = new Operate(reversePolishList);
		operate.setName(Method_Name.OPERATE.name());
		operate.setOrgExpression(expression);
		return operate;
	}

	/**
	 * オペランドの位置であることを確認します（二つのオペランドの連続を禁止）．
	 */
	private void checkOperand(boolean expectOperand, ExpressionIF last, ExpressionIF token)
			throws SSGTokenException {
		// For example, "1 2" fails at 2 and "1 (" fails at the '('.
		if (!expectOperand) {
			throw new SSGTokenException("compile.E0035", last, token, expression);
		}
	}

	/**
	 * 二項演算子または ')' の位置であることを確認します．
	 */
	private void checkOperator(boolean expectOperand, ExpressionIF last, ExpressionIF token)
			throws SSGTokenException {
		// For example, "* 1" reports E0006 for '*' because no token comes before it, and "1 + * 2"
		// reports E0035 for '+' and '*'.
		if (expectOperand) {
			if (last == null) {
				throw new SSGTokenException("compile.E0006", token, expression);
			}
			throw new SSGTokenException("compile.E0035", last, token, expression);
		}
	}

	/**
	 * 演算子の優先順位（大きいほど先に計算）．
	 * 
	 * @param operator 演算子
	 * @return 優先順位
	 */
	private static int getPriority(OperatorType operator) {
		// NOT ranks highest, so "!a == b" means (!a) == b. Parentheses and ',' fall to 0, but they
		// are never compared.
		switch (operator) {
		case NOT:
			return 6;
		case MUL:
		case DIV:
			return 5;
		case ADD:
		case MIN:
			return 4;
		case EQ:
		case NE:
		case LT:
		case GT:
		case LE:
		case GE:
			return 3;
		case AND:
			return 2;
		case OR:
			return 1;
		default:
			return 0;
		}
	}
}
