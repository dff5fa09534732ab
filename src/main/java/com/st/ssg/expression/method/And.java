/*
 * A logical AND with short-circuit evaluation. getResult evaluates the arguments in order and
 * returns false at the first false one, leaving later arguments unevaluated. Null results are
 * skipped, so all-null arguments, or none at all, yield true. The class declares a minimum of two
 * arguments, a maximum of 0 and a single Boolean check entry.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件AND类
 * 
 */
public final class And extends Method {
    /**
     * 参数列表
     */
    private static final List<Parameter> C_CHECK_PARAMETERS = new ArrayList<Parameter>();

    /**
     * 最小参数个数
     */
    private static final int C_MINPARAMCOUNT = 2;

    /**
     * 最大参数个数
     */
    private static final int C_MAXPARAMCOUNT = 0;

    /**
     * 返回值类型
     */
    private static final String C_RETURNTYPE = Boolean.class.getSimpleName();

    /**
     * 参数定义
     */
    static {

        // This is the only check entry; getResult checks every argument against index 0 rather
        // than against its own position.
        Parameter parameter1 = new Parameter();
        parameter1.setType(Boolean.class.getSimpleName());
        parameter1.setRequired(true);
        C_CHECK_PARAMETERS.add(parameter1);
    }

    /**
     * @see com.st.ssg.expression.Method#getCheckParameters()
     */
    public List<Parameter> getCheckParameters() {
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

    /**
     * 获取计算结果值(逻辑与)
     * 
     * @param helper
     * @return Boolean 结果值
     * @throws SSGException
     */
    public Boolean getResult(ExpressionHelperIF helper) throws SSGException {
        for (int i = 0; i < getTypeParameters().size(); i++) {
            Object obj = getTypeParameters().get(i).getResult(helper);

            // A null result is skipped instead of being treated as false.
            if (obj != null) {
                // The type check runs before the cast, so a non-Boolean result is reported through
                // checkParameter rather than as a ClassCastException.
                this.checkParameter(0, obj);
                Boolean b = (Boolean) obj;

                if (!b) {
                    return false;
                }
            }
        }
        return true;
    }
}
