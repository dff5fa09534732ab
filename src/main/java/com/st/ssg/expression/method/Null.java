/*
 * Implements a one-argument test that reports whether a value is absent. The check table accepts
 * any Object, the count is fixed at one and the declared result is Boolean. getResult evaluates
 * the child expression and validates it against entry 0. It then returns StringUtil.isNull of that
 * value directly.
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
 * 机能：Null Method Class
 * 
 */
public final class Null extends Method {
    /**
     * 固定值：parameter列表
     */
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS;

    static {
        // A single Object entry, so a value of any type passes checkParameter and only its
        // null-ness decides the result.
        C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
        com.st.ssg.expression.Parameter parameter = new com.st.ssg.expression.Parameter();
        parameter.setType(Object.class.getSimpleName());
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
        Object param = (Object) ((ExpressionIF) this.getTypeParameters().get(0)).getResult(helper);

        // check parameter 1
        this.checkParameter(0, param);

        // The decision is delegated entirely to StringUtil.isNull, so Null and Notnull always
        // return opposite answers for the same value.
        return StringUtil.isNull(param);
    }
}
