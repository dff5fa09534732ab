/*
 * Evaluates two arguments, turns each into text with String.valueOf and reports whether the two
 * texts match ignoring case, with a null on either side giving false.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: EqualsIgnoreCase</p>
 * <p>Description: Compare two string ignoring case to see if they are
 * equal,return true if equal,otherwise false
 * </p>
 */

public final class EqualsIgnoreCase extends Method{

    // ==============================================================================
    // Constants which are similar with the method.‘equalIgnoreCase’.
    // ==============================================================================
    private static final List<Parameter> C_CHECK_PARAMETERS = new ArrayList<Parameter>();
    private static final int C_MINPARAMCOUNT = 2;
    private static final int C_MAXPARAMCOUNT = 2;
    private static final String C_RETURNTYPE = Boolean.class.getSimpleName();

    // ==============================================================================
    // Fixed by the define of method.‘equalIgnoreCase’.
    // ==============================================================================
    static {
        // Both parameter definitions are required Strings, but getResult does not call
        // checkParameter, so they are not enforced there.
        Parameter p1 = new Parameter();
        p1.setType(String.class.getSimpleName());
        p1.setRequired(true);
        C_CHECK_PARAMETERS.add(p1);
        
        Parameter p2 = new Parameter();
        p2.setType(String.class.getSimpleName());
        p2.setRequired(true);
        C_CHECK_PARAMETERS.add(p2);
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
        Object conditionObj1 = typeParameters.get(0).getResult(helper);
        // Both arguments are evaluated before either is tested for null.
        Object conditionObj2 = typeParameters.get(1).getResult(helper);
        // A null on either side gives false, so two null arguments are also reported as not equal.
        if(conditionObj1 != null && conditionObj2 != null){
            // compareToIgnoreCase compares the texts character by character after case folding.
            // ABC and abc give 0 and so true. The Integer 5 and the text 5 also match, because
            // both become the text 5.
            if(String.valueOf(conditionObj1).compareToIgnoreCase(String.valueOf(conditionObj2))==0){
                return true;
            }
        }
        return false;
    }
}
