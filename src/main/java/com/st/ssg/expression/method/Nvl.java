/*
 * Returns the first of two values unless it is null, in which case it returns the second. Both
 * arguments are evaluated and validated with checkParameter before the choice is made, so the
 * second expression runs even when it is not used. The declared return type is String, but
 * getResult returns the chosen object unchanged, whatever its type.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/**
 * 机能：Nvl Method Class
 * 
 */
public final class Nvl extends Method {
    /**
     * 固定值：parameter列表
     */
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS;

    static {
        // Entry 0 describes the value to test and accepts any Object.
        C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
        com.st.ssg.expression.Parameter parameter = new com.st.ssg.expression.Parameter();
        parameter.setType(Object.class.getSimpleName());
        parameter.setRequired(true);
        C_CHECK_PARAMETERS.add(parameter);

        // The same local is reused for entry 1, the fallback; a new Parameter object is created
        // first, so the two entries stay separate.
        parameter = new com.st.ssg.expression.Parameter();
        parameter.setType(Object.class.getSimpleName());
        parameter.setRequired(true);
        C_CHECK_PARAMETERS.add(parameter);
    }

    /**
     * 固定值：Method所需最小parameter个数
     */
    private static final int C_MINPARAMCOUNT = 2;

    /**
     * 固定值：Method所需最大parameter个数
     */
    private static final int C_MAXPARAMCOUNT = 2;

    /**
     * 固定值：Method返回值类型（在编译时候检查用）
     */
    private static final String C_RETURNTYPE = String.class.getSimpleName();

    /**
     * 所有Method的执行类
     * 
     * @param helper ExpressionHelperIF
     * 
     * @return Object
     * 
     * @throws SSGException
     */
    public Object getResult(ExpressionHelperIF helper) throws SSGException {
        // 取得parameter 1
        Object obj1 = ((ExpressionIF) this.getTypeParameters().get(0)).getResult(helper);

        // check parameter 1
        this.checkParameter(0, obj1);

        // 取得parameter 2
        Object obj2 = ((ExpressionIF) this.getTypeParameters().get(1)).getResult(helper);

        // check parameter 2
        this.checkParameter(1, obj2);

        // 如果第一个值为null,则返回第二个值
        if (obj1 == null) {
            // Only a strict null selects the fallback: Nvl(null, "x") returns "x", while Nvl("",
            // "x") returns "". This differs from Null, which uses StringUtil.isNull.
            return obj2;
        } else {
            // The first value is returned as evaluated, with no conversion to String.
            return obj1;
        }
    }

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
}
