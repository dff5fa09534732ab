/*
 * An expression method with no arguments that returns the current column's position as a one-based
 * number.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.List;

/**
 * <p>Title: Column</p>
 */
public final class Column extends Method {
    /** fixed parameter count */
    private static final int C_MINPARAMCOUNT = 0;
    private static final int C_MAXPARAMCOUNT = 0;
    private static final String C_RETURNTYPE = Integer.class.getSimpleName();

    @Override
    public List<Parameter> getCheckParameters() {
        // Returns null because there are no arguments to check.
        return null;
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

    public Integer getResult(ExpressionHelperIF helper) throws SSGException {
        // The helper's index is zero-based, so index 0 is reported as column 1.
        return helper.getColumnIndex() + 1;
    }
}
