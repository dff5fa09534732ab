/*
 * Looks up a named value in the shared parameter map held by SSGContainer. The single argument, a
 * required String, is evaluated and checked. Its text is then used as the map key, and the stored
 * value is returned as a String. If the argument evaluates to null, the empty string is returned
 * instead of doing a lookup.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/**
 * 机能：Parameter Method Class
 * 
 */
public class Parameter extends Method {
    /**
     * 固定值：parameter列表
     */
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS;

    static {
        // One String entry for the key name, checked as argument 0.
        C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
        com.st.ssg.expression.Parameter paramater = new com.st.ssg.expression.Parameter();
        paramater.setType(String.class.getSimpleName());
        paramater.setRequired(true);
        C_CHECK_PARAMETERS.add(paramater);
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
    private static final String C_RETURNTYPE = String.class.getSimpleName();

    /**
     * The key expression is evaluated on every call, so the looked-up name can come from another
     * expression.
     */
    public String getResult(ExpressionHelperIF helper) throws SSGException {

        // Stays empty only when the key evaluates to null; otherwise it is replaced by the lookup
        // result.
        String result = "";
        // 取得parameter 1
        Object param = ((ExpressionIF) this.getTypeParameters().get(0)).getResult(helper);
        // check parameter 1
        this.checkParameter(0, param);
        if (param != null) {
            // The key is the argument's toString, and the stored value is cast to String, so a
            // non-String value under that key throws ClassCastException.
            result = (String) SSGContainer.getParameters().get(param.toString());
        }
        return result;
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
