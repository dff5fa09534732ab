/*
 * Evaluates its one argument through the helper and builds the Boolean answer from instanceof and
 * size checks alone.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: Empty</p>
 * <p>Description: Determines whether the specified expression is empty.
 * This function returns <code>false</code> only if the expression is a
 * non-empty <code>List</code> or <code>Map</code>, otherwise
 * <code>true</code>.
 * using <code>baseQryCriterion.method.empty(dimColumns.Source)</code>
 * </p>
 */
public class Empty extends Method {

    // ==============================================================================
    // Constants which are similar with the method.‘empty’.
    // ==============================================================================
    private static final List<Parameter> C_CHECK_PARAMETERS = new ArrayList<Parameter>();
    private static final int C_MINPARAMCOUNT = 1;
    private static final int C_MAXPARAMCOUNT = 1;
    /**
     * Returns Boolean, while the single declared parameter is typed String.
     */
    private static final String C_RETURNTYPE = Boolean.class.getSimpleName();

    // ==============================================================================
    // Fixed by the define of method.‘empty’.
    // ==============================================================================
    static {
        Parameter parameter = new Parameter();
        parameter.setType(String.class.getSimpleName());
        parameter.setRequired(true);
        C_CHECK_PARAMETERS.add(parameter);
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

    /** {@inheritDoc} */
    public Boolean getResult(ExpressionHelperIF helper) throws SSGException {
        List<ExpressionIF> typeParameters = this.getTypeParameters();
        // getResult never calls checkParameter, so the String type declared for the parameter is
        // not enforced here, and a List or Map result reaches the size tests.
        Object value = typeParameters.get(0).getResult(helper);
        // Starts as true, so null and every value that is not a List or Map stay true. The text
        // abc, an empty list and a non-empty Set all give true, while a one-element list gives
        // false.
        boolean result = true;
        if (value != null) {
            if (value instanceof List && ((List<?>)value).size() > 0) {
                result = false;
            }
            else if (value instanceof Map && ((Map<?,?>)value).size() > 0) {
                result = false;
            }
        }
        return result;
    }
}
