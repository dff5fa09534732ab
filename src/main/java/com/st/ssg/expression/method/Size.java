/*
 * Counts the elements or characters of its single argument: an array's length, a list's or map's
 * size, or a string's length. A null argument gives 0. Any other type raises an SSGMethodException
 * with key method.E0005 that carries the value's text.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGMethodException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 返回参数1的元素个数或长度
 * 
 * 参数 数组、列表、Map或字符串
 * 
 * 返回个数
 * 
 */
public final class Size extends Method {
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
    private static final int C_MINPARAMCOUNT = 1;
    private static final int C_MAXPARAMCOUNT = 1;
    private static final String C_RETURNTYPE = Integer.class.getSimpleName();

    static {
        com.st.ssg.expression.Parameter parameter = new com.st.ssg.expression.Parameter();
        parameter.setType(Integer.class.getSimpleName());
        parameter.setRequired(true);
        C_CHECK_PARAMETERS.add(parameter);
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

    @Override
    public Integer getResult(ExpressionHelperIF helper) throws SSGException {
        int size = 0;
        // The argument is evaluated with the caller's helper directly, without cloning it.
        Object param1 = getTypeParameters().get(0).getResult(helper);
        if (param1 == null) {
            return size;
        } else if (param1 instanceof Object[]) {
            size = ((Object[]) param1).length; // 数组
        } else if (param1 instanceof List) {
            size = ((List<?>) param1).size();// 列表
        } else if (param1 instanceof Map) {
            size = ((Map<?, ?>) param1).size();// Map
        } else if (param1 instanceof String) {
            size = ((String) param1).length();// 长度
        } else {
            throw new SSGMethodException("method.E0005", Method_Name.SIZE, param1.toString());
        }
        return size;
    }

}
