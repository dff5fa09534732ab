/*
 * Builds the right-hand side of an SQL comparison from an ElementIF.SqlCondition operator and a
 * value, giving text such as " = 'abc'". The operator picks the comparison word and the value is
 * placed inside single quotes, and the LIKE forms also wrap it in percent signs. A null operator
 * yields an empty string, as does any SqlCondition not listed in the switch.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.element.ElementIF;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: getCondition
 * </p>
 */
public final class Condition extends Method {

    // ==============================================================================
    // Constants.
    // ==============================================================================
    private static final List<Parameter> C_CHECK_PARAMETERS = new ArrayList<Parameter>();
    /**
     * Exactly two arguments are taken, the operator first and the value second.
     */
    private static final int C_MINPARAMCOUNT = 2;
    private static final int C_MAXPARAMCOUNT = 2;
    private static final String C_RETURNTYPE = String.class.getSimpleName();

    // ==============================================================================
    // Fixed by the define of method.‘getCondition’.
    // ==============================================================================
    static {
        Parameter parameter = new Parameter();
        parameter.setType(String.class.getSimpleName());
        parameter.setRequired(true);
        C_CHECK_PARAMETERS.add(parameter);
    }

    /** {@inheritDoc} */
    public Object getResult(ExpressionHelperIF helper) throws SSGException {
        String result = "";
        // Both arguments are evaluated before the operator is tested, so the value expression runs
        // even when the operator is null.
        Object operator = this.getTypeParameters().get(0).getResult(helper);
        this.checkParameter(0, operator);
        Object value = this.getTypeParameters().get(1).getResult(helper);
        this.checkParameter(0, value);
        if (operator != null) {
            /*
             * the operator is an ElementIF.SqlCondition value
             */
            ElementIF.SqlCondition sqlCondition = 
                (ElementIF.SqlCondition) operator;
            // single quotes are doubled so the value stays inside its literal
            String quotedValue = String.valueOf(value).replace("'", "''");
            // For EQUAL and the value O'Hara the result is " = 'O''Hara'" with a leading space. A
            // null value becomes the text null through String.valueOf. IS gives the same text as
            // EQUAL, and IS_NOT the same as NOT_EQUAL.
            switch (sqlCondition) {
                case EQUAL:
                    result = " = " + "'" + quotedValue + "'";
                    break;
                case LESS:
                    result = " < " + "'" + quotedValue + "'";
                    break;
                case GRATER:
                    result = " > " + "'" + quotedValue + "'";
                    break;
                case LESS_EQUAL:
                    result = " <= " + "'" + quotedValue + "'";
                    break;
                case GRATER_EQUAL:
                    result = " >= " + "'" + quotedValue + "'";
                    break;
                case NOT_EQUAL:
                    result = " <> " + "'" + quotedValue + "'";
                    break;
                case LIKE:
                    // LIKE matches the value anywhere in the text: the value ab gives " LIKE
                    // '%ab%'".
                    result = " LIKE " + "'%" + quotedValue + "%'";
                    break;
                case NOT_LIKE:
                    result = " NOT LIKE " + "'%" + quotedValue + "%'";
                    break;
                case IS:
                    result = " = " + "'" + quotedValue + "'";
                    break;
                case IS_NOT:
                    result = " <> " + "'" + quotedValue + "'";
                    break;
                case IN:
                    // IN, NOT_IN and EXISTS also wrap the whole value in one pair of quotes, so a
                    // value of a,b becomes the single literal 'a,b'.
                    result = " IN " + "'" + quotedValue + "'";
                    break;
                case NOT_IN:
                    result = " NOT IN " + "'" + quotedValue + "'";
                    break;
                case EXISTS:
                    result = " EXISTS " + "'" + quotedValue + "'";
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public List<Parameter> getCheckParameters() {
        return C_CHECK_PARAMETERS;
    }

    /** {@inheritDoc} */
    @Override
    public int getMinParamCount() {
        return C_MINPARAMCOUNT;
    }

    /** {@inheritDoc} */
    @Override
    public int getMaxParamCount() {
        return C_MAXPARAMCOUNT;
    }

    /** {@inheritDoc} */
    @Override
    public String getReturnType() {
        return C_RETURNTYPE;
    }

}
