/*
 * Evaluates integer arithmetic, integer comparisons and boolean logic in one of two modes. If a
 * reverse-Polish token list was passed to the constructor, getResult walks it with a stack. Plain
 * operands are pushed, and each OperatorType token pops its operands through getOperand and pushes
 * its result. Otherwise the method takes three arguments: a left Integer, an operator constant
 * name and a right Integer. OperatorType is both the operator vocabulary and an ExpressionIF, so
 * tokens can share one list with operand expressions. toString renders the token list for logging.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.MessageIF;
import com.st.ssg.core.SSGMethodException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 机能:此类为数学运算method类
 * 
 */
public final class Operate extends Method implements MessageIF {
    /**
     * OperatorType 类
     */
    public enum OperatorType implements ExpressionIF {
        // 数学运算符
        ADD("+", 1), MIN("-", 2), MUL("*", 3), DIV("/", 4),
        // 比较运算符
        EQ("==", 5), NE("!=", 6), LT("<", 7), GT(">", 8), LE("<=", 9), GE(">=", 10),
        // 逻辑运算符
        NOT("!", 11), OR("||", 12), AND("&&", 13), POL("(", 14), POR(")", 15),
        // comma;
        COMMA(",", 16);

        /**
         * The source symbol of the operator, such as "<=" for LE; getOperatorBySymbol matches
         * against it.
         */
        private String operator;// 代表OPERATOR的String

        /**
         * A numeric code from 1 to 16, following declaration order.
         */
        private int enumValue;

        OperatorType(String operator, int enumValue) {
            this.operator = operator;
            this.enumValue = enumValue;
        }

        public String getOperator() {
            return this.operator;
        }

        public int getEnumValue() {
            return this.enumValue;
        }

        /**
         * Linear search over all constants by exact symbol text: "<=" gives LE, while an unknown
         * text such as "=<" gives null rather than an exception.
         */
        public static OperatorType getOperatorBySymbol(String operator) {
            for (OperatorType operatorType : OperatorType.values()) {
                if (operatorType.getOperator().equals(operator)) {
                    return operatorType;
                }
            }
            return null;
        }

        /**
         * Returns true only for OperatorType values that compute something. Parentheses and the
         * comma are structural tokens and give false, as does any object that is not an
         * OperatorType.
         */
        public static boolean isOperationOperator(final Object operator) {
            if (!(operator instanceof OperatorType)) {
                return false;
            } else if ((operator == OperatorType.POL) || (operator == OperatorType.POR)
                    || (operator == OperatorType.COMMA)) {
                return false;
            }
            return true;
        }

        @Override
        public Object getResult(ExpressionHelperIF helper) throws SSGException {
            // A token evaluates to itself, which lets it sit in a List of ExpressionIF next to
            // real operand expressions.
            return this;
        }
    }

    /**
     * 固定值：parameter列表
     */
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS;

    static {
        // Three entries for the three-argument mode: left operand (Object), operator name (String)
        // and right operand (Object).
        C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
        com.st.ssg.expression.Parameter p1 = new com.st.ssg.expression.Parameter();
        p1.setType(Object.class.getSimpleName());
        p1.setRequired(true);

        C_CHECK_PARAMETERS.add(p1);

        com.st.ssg.expression.Parameter p2 = new com.st.ssg.expression.Parameter();
        p2.setType(String.class.getSimpleName());
        p2.setRequired(true);

        C_CHECK_PARAMETERS.add(p2);

        com.st.ssg.expression.Parameter p3 = new com.st.ssg.expression.Parameter();
        p3.setType(Object.class.getSimpleName());
        p3.setRequired(true);

        C_CHECK_PARAMETERS.add(p3);
    }

    /**
     * 固定值：Method所需最小parameter个数
     */
    private static final int C_MINPARAMCOUNT = 3;

    /**
     * 固定值：Method所需最大parameter个数
     */
    private static final int C_MAXPARAMCOUNT = 3;

    /**
     * 固定值：Method返回值类型（在编译时候检查用）
     */
    private static final String C_RETURNTYPE = Object.class.getSimpleName();

    /**
     * 储存逆波兰表达式
     */
    private List<ExpressionIF> reversePolishList = null;

    /**
     * default construction
     */
    public Operate() {
    }

    /**
     * construction
     * 
     * @param reversePolishList List<ExpressionIF>逆波兰表达式
     */
    public Operate(List<ExpressionIF> reversePolishList) {
        super();
        // The list is stored as given; its presence alone decides which evaluation mode getResult
        // uses.
        this.reversePolishList = reversePolishList;
    }

    /**
     * 取得操作数
     * 
     * @param helper ExpressionHelperIF
     * @param expStack Stack<Object>
     * 
     * @return Object
     */
    private Object getOperand(ExpressionHelperIF helper, final Stack<Object> expStack)
            throws SSGException {

        Object exp = null;

        // An empty stack means an operator arrived without enough operands (for example the list
        // [1, +]), reported as method.E0007 with the original expression.
        if (expStack.isEmpty()) {
            throw new SSGMethodException("method.E0007", this.getOrgExpression());
        }

        // The top of the stack is the most recently pushed value, so the first pop for a binary
        // operator yields its right operand.
        exp = expStack.pop();

        // Only unevaluated operand expressions are evaluated here. Integer or Boolean results
        // pushed by earlier operators are plain values and pass through unchanged.
        if (exp instanceof ExpressionIF) {
            exp = ((ExpressionIF) exp).getResult(helper);
            if (!(exp instanceof Integer) && !(exp instanceof Boolean)) {
                // An evaluated operand must be an Integer or a Boolean; anything else, including
                // null, raises method.E0006.
                throw new SSGMethodException("method.E0006", this.getOrgExpression());
            }
        }

        return exp;
    }

    /**
     * 所有Method的执行类
     * 
     * @param helper ExpressionHelperIF
     * 
     * @return Object
     * 
     * @throws SSGException
     */
    public Object getResult(ExpressionHelperIF helper) throws SSGException {
        // 计算结果
        Integer intResult = null;

        // The results stay null until an operator sets one; exactly one of the two is non-null
        // after each computing operator.
        Boolean boolResult = null;

        // 含有reversePolish的时候执行逆波兰表达式
        if (this.reversePolishList != null) {

            // 存放操作数据
            Stack<Object> expStack = new Stack<Object>();

            Object operand1 = null;
            Object operand2 = null;
            OperatorType operator;

            // Operands are pushed unevaluated and evaluated only when an operator pops them, in
            // right-then-left order.
            for (Object exp : reversePolishList) {

                // Operand tokens are pushed and the loop moves to the next token without computing
                // anything.
                if (!(exp instanceof OperatorType)) {
                    expStack.push(exp);
                    continue;
                }

                // The right operand is popped before the left. For the list [8, 2, /], operand2 is
                // 2 and operand1 is 8, giving 4 and not 0.
                operand2 = this.getOperand(helper, expStack);
                operand1 = null;
                // NOT is unary and uses only operand2, so it pops one value and leaves operand1
                // null.
                if (exp != OperatorType.NOT) {
                    operand1 = this.getOperand(helper, expStack);
                }

                // Reached only by OperatorType tokens, so the cast cannot fail.
                operator = (OperatorType) exp;

                // 每次运算前清除上一次的结果
                intResult = null;
                // Both results are reset so that the push below and the final return reflect only
                // this operator.
                boolResult = null;

                // Arithmetic and comparison cases cast both operands to Integer and logic cases
                // cast them to Boolean, so mixing the two types ends in a ClassCastException.
                switch (operator) {
                case ADD:
                    // Integer addition wraps on overflow: Integer.MAX_VALUE + 1 gives
                    // Integer.MIN_VALUE.
                    intResult = ((Integer) operand1) + ((Integer) operand2);
                    break;

                case MIN:
                    intResult = ((Integer) operand1) - ((Integer) operand2);
                    break;

                case MUL:
                    intResult = ((Integer) operand1) * ((Integer) operand2);
                    break;

                case DIV:
                    // Integer division truncates toward zero (7 / 2 is 3, -7 / 2 is -3), and a
                    // zero divisor throws ArithmeticException.
                    intResult = ((Integer) operand1) / ((Integer) operand2);
                    break;

                case EQ:
                    // The values are compared with intValue, so EQ tests numeric equality and not
                    // Integer object identity.
                    boolResult = ((Integer) operand1).intValue() == ((Integer) operand2).intValue();
                    break;

                case NE:
                    boolResult = ((Integer) operand1).intValue() != ((Integer) operand2).intValue();
                    break;

                case LT:
                    boolResult = ((Integer) operand1) < ((Integer) operand2);
                    break;

                case GT:
                    boolResult = ((Integer) operand1) > ((Integer) operand2);
                    break;

                case LE:
                    boolResult = ((Integer) operand1) <= ((Integer) operand2);
                    break;

                case GE:
                    boolResult = ((Integer) operand1) >= ((Integer) operand2);
                    break;

                case NOT:
                    boolResult = !((Boolean) operand2);
                    break;

                case OR:
                    boolResult = ((Boolean) operand1) || ((Boolean) operand2);
                    break;

                case AND:
                    boolResult = ((Boolean) operand1) && ((Boolean) operand2);
                    break;

                // POL, POR and COMMA land here, leaving both results null, so a null is pushed for
                // them.
                default:
                    break;
                }

                // The result is pushed so that a later operator can use it as an operand.
                if (boolResult != null) {
                    expStack.push(boolResult);
                } else {
                    expStack.push(intResult);
                }

            }

            // The value returned is the result of the last operator in the list. For [3, 4, +, 2,
            // *], + pushes 7 and * yields 14, which is returned. A list with no operators returns
            // null.
            if (boolResult != null) {
                return boolResult;
            }

            return intResult;

        } else {
            // 取得parameter 1
            Object param1 = ((ExpressionIF) this.getTypeParameters().get(0)).getResult(helper);
            // A null-like left operand is rejected before checking, with method.E0005 naming the
            // method and the value's text.
            if (StringUtil.isNull(param1)) {
                throw new SSGMethodException("method.E0005", Method_Name.OPERATE,
                        String.valueOf(param1));
            }
            // check parameter 1
            this.checkParameter(0, param1);
            // The check table declares Object, so a non-Integer value passes checkParameter and
            // then fails on this cast.
            Integer operand1 = (Integer) param1;

            // 取得运算符
            Object param2 = ((ExpressionIF) this.getTypeParameters().get(1)).getResult(helper);
            // A null-like operator name is rejected with method.E0005, the same as an empty
            // operand.
            if (StringUtil.isNull(param2)) {
                throw new SSGMethodException("method.E0005", Method_Name.OPERATE,
                        String.valueOf(param2));
            }
            // check parameter 2
            this.checkParameter(0, param2);

            // 通过String 参数，返回一定的运算符类型
            OperatorType operator = OperatorType.valueOf((String) param2);

            // 取得parameter 3
            Object param3 = ((ExpressionIF) this.getTypeParameters().get(2)).getResult(helper);
            // The right operand gets the same null-like rejection but is cast below without
            // checkParameter.
            if (StringUtil.isNull(param3)) {
                throw new SSGMethodException("method.E0005", Method_Name.OPERATE,
                        String.valueOf(param3));
            }

            Integer operand2 = (Integer) param3;

            // The operator was resolved with valueOf, so argument 2 must be a constant name such
            // as "GE" and not the symbol ">=". An unknown name throws IllegalArgumentException,
            // and NOT, OR and AND reach default here and yield null.
            switch (operator) {
            case ADD:
                intResult = operand1 + operand2;
                break;

            case MIN:
                intResult = operand1 - operand2;
                break;

            case MUL:
                intResult = operand1 * operand2;
                break;

            case DIV:
                intResult = operand1 / operand2;
                break;

            case EQ:
                boolResult = operand1.intValue() == operand2.intValue();
                break;

            case NE:
                boolResult = operand1.intValue() != operand2.intValue();
                break;

            case LT:
                boolResult = operand1 < operand2;
                break;

            case GT:
                boolResult = operand1 > operand2;
                break;

            case LE:
                boolResult = operand1 <= operand2;
                break;

            case GE:
                boolResult = operand1 >= operand2;
                break;

            default:
                break;
            }

            // 返回值类型转换
            if (intResult != null) {
                // Arithmetic operators set only intResult, so a non-null value means an Integer
                // result.
                return intResult;
            }

            // Comparison operators give a Boolean here; operators without a case give null.
            return boolResult;
        }
    }

    /**
     * 机能：取得check对象
     * 
     * @return check对象
     */
    public List<com.st.ssg.expression.Parameter> getCheckParameters() {
        return C_CHECK_PARAMETERS;
    }

    /**
     * 该Method所需最小parameter个数
     * 
     * @return 最小parameter个数
     */
    public int getMinParamCount() {
        return C_MINPARAMCOUNT;
    }

    /**
     * 该Method所需最大parameter个数
     * 
     * @return 最大parameter个数
     */
    public int getMaxParamCount() {
        return C_MAXPARAMCOUNT;
    }

    /**
     * 该Method返回值类型（在编译时候check用）
     * 
     * @return 返回值类型
     */
    public String getReturnType() {
        return C_RETURNTYPE;
    }

    /**
     * 机能：Method_Name for log
     * 
     * @return Method_Name
     */
    public String toString() {
        // The output looks like "#", then Method_Name.OPERATE, then "(", then each token followed
        // by a space, then ")".
        StringBuilder sb = new StringBuilder();

        sb.append('#').append(Method_Name.OPERATE).append('(');

        // An empty list stands in for a null token list, so an Operate built with the default
        // constructor prints empty parentheses instead of throwing.
        for (ExpressionIF exp : reversePolishList != null ? reversePolishList : new ArrayList<ExpressionIF>()) {
            sb.append(exp.toString()).append(' ');
        }

        sb.append(')');

        return sb.toString();
    }
}
