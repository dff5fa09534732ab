/*
 * Implements the one-argument negation method of the expression language. The static check table,
 * the fixed count of exactly one argument and the Boolean return type describe the call for
 * compile-time checking. getResult evaluates the single child expression through the helper and
 * inverts it. A null child result gives false, not true.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/**
 * 机能：Not Method Class
 * 
 */
public final class Not extends Method {
    /**
     * 固定值：parameter列表
     */
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS;

    static {
        // Built once when the class loads and shared by every Not instance; its single entry
        // describes argument 0 as a required Boolean.
        C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
        com.st.ssg.expression.Parameter parameter = new com.st.ssg.expression.Parameter();
        parameter.setType(Boolean.class.getSimpleName());
        parameter.setRequired(true);
        C_CHECK_PARAMETERS.add(parameter);
    }

    /**
     * 固定值：Method所需最小parameter个数
     */
    private static final int C_MINPARAMCOUNT = 1;

    /**
     * 固定值：Method所需最大parameter个数
     */
    private static final int C_MAXPARAMCOUNT = 1;

    /**
     * 固定值：Method返回值类型（在编译时候检查用）
     */
    private static final String C_RETURNTYPE = Boolean.class.getSimpleName();

    /**
     * 机能：取得check对象
     * 
     * @return check对象
     */
    public List<com.st.ssg.expression.Parameter> getCheckParameters() {
        // Returns the shared static list itself rather than a copy, so a caller that changed it
        // would change the checks for every Not.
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
     * 所有Method的执行类
     * 
     * @param helper ExpressionHelperIF
     * 
     * @return Boolean
     * 
     * @throws SSGException
     */
    public Boolean getResult(ExpressionHelperIF helper) throws SSGException {
        // 取得parameter 1
        Object conditionObj1 = ((ExpressionIF) this.getTypeParameters().get(0)).getResult(helper);

        // 空值的时候返回false
        if (conditionObj1 == null) {
            // A null condition never makes the negation true: Not(null) is false, the same as
            // Not(true), while Not(false) is true.
            return false;
        } else {
            // 取反
            return !((Boolean) conditionObj1);
        }
    }
}
