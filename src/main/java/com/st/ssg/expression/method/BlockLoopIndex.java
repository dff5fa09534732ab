/*
 * A method with no arguments that returns the block loop index currently held by the helper. It
 * declares no check entries and a minimum and maximum of zero, so it takes no argument
 * expressions.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 块循环下标函数
 */
public class BlockLoopIndex extends Method {

    /**
     * 参数列表
     */
    private static final List<Parameter> C_CHECK_PARAMETERS = new ArrayList<Parameter>();

    /**
     * 最小参数个数
     */
    private static final int C_MINPARAMCOUNT = 0;

    /**
     * 最大参数个数
     */
    private static final int C_MAXPARAMCOUNT = 0;

    /**
     * 返回值类型
     */
    private static final String C_RETURNTYPE = String.class.getSimpleName();

    /**
     * 获取计算结果值
     * 
     * @param helper
     * @return Integer 结果值
     * @throws SSGException
     */
    public Integer getResult(ExpressionHelperIF helper) throws SSGException {
        // The value is read at each evaluation rather than stored, so it follows any change to the
        // helper's index between calls.
        return helper.getBlockLoopIndex();
    }

    /**
     * @see com.st.ssg.expression.Method#getCheckParameters()
     */
    public List<Parameter> getCheckParameters() {
        // This list is empty, so no argument type checks apply.
        return C_CHECK_PARAMETERS;
    }

    /**
     * @see com.st.ssg.expression.Method#getMinParamCount()
     */
    public int getMinParamCount() {
        return C_MINPARAMCOUNT;
    }

    /**
     * @see com.st.ssg.expression.Method#getMaxParamCount()
     */
    public int getMaxParamCount() {
        return C_MAXPARAMCOUNT;
    }

    /**
     * @see com.st.ssg.expression.Method#getReturnType()
     */
    public String getReturnType() {
        return C_RETURNTYPE;
    }

}
