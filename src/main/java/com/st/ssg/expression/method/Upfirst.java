/*
 * Capitalizes the first letter of its single string argument by handing it to
 * StringUtil.upperFirst. After checkParameter runs, a null or whitespace-only value returns the
 * empty string instead of being passed on.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/**
 * 把字符串第1个字母变大写。
 * 
 *
 */
public final class Upfirst extends Method {
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
    private static final int C_MINPARAMCOUNT = 1;
    private static final int C_MAXPARAMCOUNT = 1;
    private static final String C_RETURNTYPE = String.class.getSimpleName();

    static {
        com.st.ssg.expression.Parameter parameter = new com.st.ssg.expression.Parameter();
        parameter.setType(String.class.getSimpleName());
        parameter.setRequired(true);
        C_CHECK_PARAMETERS.add(parameter);
    }

    @Override
    public Object getResult(ExpressionHelperIF helper) throws SSGException {
        String result = "";
        Object param = getTypeParameters().get(0).getResult(helper);
        checkParameter(0, param);
        // trim() is used only for the blank test; a non-blank value is passed on untrimmed, so '
        // abc' reaches upperFirst with its leading space.
        if (param == null || param.toString().trim().length() == 0) {
            return result;
        } else {
            // The value is cast to String here, so a value of any other type fails with
            // ClassCastException.
            return StringUtil.upperFirst((String) param);
        }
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
