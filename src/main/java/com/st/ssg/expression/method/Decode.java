/*
 * Compares the string form of the first argument with each search argument in turn and returns the
 * result argument paired with the first match. After the first argument come search/result pairs,
 * which may be followed by one default; an even total count means the last argument is the
 * default. Once a match is found, later search and result expressions are not evaluated.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: Decode</p>
 * <p>Description: The method is similar with oracle's "DECODE". When the param-1
 * be equal with param-2, the method would return param-3, and so on. Otherwise,
 * the method would return param-n</p>
 */
public final class Decode extends Method {

//==============================================================================
// Constants.
//==============================================================================
    private static final List<Parameter> C_CHECK_PARAMETERS = new ArrayList<Parameter>();
    private static final int C_MINPARAMCOUNT = 3;
    /**
     * 52 makes room for the expression, 25 search/result pairs and a default: 1 + 50 + 1.
     */
    private static final int C_MAXPARAMCOUNT = 52;
    private static final String C_RETURNTYPE = String.class.getSimpleName();

//==============================================================================
// Fixed by the define of method.‘decode’.
//==============================================================================
    static {
        // The first three parameter slots are required and the rest optional, giving 3 + 49 = 52
        // entries, one for each possible argument.
        for (int i = 0; i < 3; i++) {
            Parameter parameter = new Parameter();
            parameter.setType(Object.class.getSimpleName());
            parameter.setRequired(true);
            C_CHECK_PARAMETERS.add(parameter);
        }

        for (int i = 0; i < C_MAXPARAMCOUNT - C_MINPARAMCOUNT; i++) {
            Parameter parameter = new Parameter();
            parameter.setType(Object.class.getSimpleName());
            parameter.setRequired(false);
            C_CHECK_PARAMETERS.add(parameter);
        }
    }

    /** {@inheritDoc} */
    public Object getResult(ExpressionHelperIF helper) throws SSGException {
        List<ExpressionIF> typeParameters = this.getTypeParameters();
        Object expr = typeParameters.get(0).getResult(helper);
        this.checkParameter(0, expr);
        String exprStr = String.valueOf(expr);
        int size = typeParameters.size();
        // i stops at size - 2 so that i + 1 always has a result argument. With six arguments i
        // takes the values 1 and 3, and index 5 is left as the default.
        for (int i = 1; i <= size - 2; i += 2) {
            Object search = typeParameters.get(i).getResult(helper);
            this.checkParameter(i, search);
            // Comparison goes through String.valueOf, so the number 1 and the text 1 match, and a
            // null value matches a null search because both become the text null.
            if (exprStr.equals(String.valueOf(search) )) {
                Object result = typeParameters.get(i + 1).getResult(helper);
                this.checkParameter(i + 1, result);
                return result;
            }
        }
        Object defValue = null;
        // An odd count such as five means pairs only, so defValue stays null.
        if (size % 2 == 0) {
            defValue = typeParameters.get(size - 1).getResult(helper);
            this.checkParameter(size - 1, defValue);
        }

        // A default that StringUtil.isNull reports as null is returned as null itself.
        if (!StringUtil.isNull(defValue)) {
            return defValue;
        }
        else {
            return null;
        }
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
