/*
 * Produces a string of tab characters, as many as its one numeric argument. The value is passed to
 * checkParameter against the Number spec and is then cast to Integer, so the count must evaluate
 * to an Integer.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回指定个数的制表符。
 * 
 */
public final class Tab extends Method {
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
    private static final int C_MINPARAMCOUNT = 1;
    private static final int C_MAXPARAMCOUNT = 1;
    private static final String C_RETURNTYPE = String.class.getSimpleName();

    static {
        com.st.ssg.expression.Parameter parameter = new com.st.ssg.expression.Parameter();
        parameter.setType(Number.class.getSimpleName());
        parameter.setRequired(true);
        C_CHECK_PARAMETERS.add(parameter);
    }

    @Override
    public String getResult(ExpressionHelperIF helper) throws SSGException {
        String result = "";
        // The count is evaluated with the helper passed in.
        Object count = getTypeParameters().get(0).getResult(helper);
        // The value goes to checkParameter with index 0 before it is used as the loop bound.
        checkParameter(0, count);
        // One tab is appended per pass; a count of 3 gives three tabs, and a count of 0 or below
        // gives the empty string.
        for (int i = 0; i < (Integer) count; i++) {
            result += "\t";
        }
        return result;
    }

    @Override
    public List<com.st.ssg.expression.Parameter> getCheckParameters() {
        return C_CHECK_PARAMETERS;
    }

    @Override
    public int getMinParamCount() {
        return C_MINPARAMCOUNT;
    }

    @Override
    public int getMaxParamCount() {
        return C_MAXPARAMCOUNT;
    }

    @Override
    public String getReturnType() {
        return C_RETURNTYPE;
    }

}
