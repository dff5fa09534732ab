/*
 * Formats the current date and time as a String, taking zero or one argument. Without an argument,
 * or when the argument is null-like, the pattern yyyy/MM/dd is used. A non-empty argument replaces
 * that pattern. Every failure inside the evaluation is rewrapped as an SSGMethodException with key
 * method.E0003. This includes evaluating or checking the argument, and building an invalid
 * pattern.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGMethodException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 机能： Now Method Class
 * 
 */
public class Now extends Method {
    /**
     * 固定值：parameter列表
     */
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS;

    static {
        // Holds one String entry even though the minimum count is zero; getResult consults it only
        // when exactly one argument is present.
        C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
        com.st.ssg.expression.Parameter paramater = new com.st.ssg.expression.Parameter();
        paramater.setType(String.class.getSimpleName());
        paramater.setRequired(true);
        C_CHECK_PARAMETERS.add(paramater);
    }

    /**
     * 固定值：Method所需最小parameter个数
     */
    private static final int C_MINPARAMCOUNT = 0;

    /**
     * 固定值：Method所需最大parameter个数
     */
    private static final int C_MAXPARAMCOUNT = 1;

    /**
     * 固定值：Method返回值类型（在编译时候检查用）
     */
    private static final String C_RETURNTYPE = String.class.getSimpleName();

    /**
     * Evaluation first builds the default formatter and then optionally swaps it for the caller's
     * pattern, so the formatting step always has a formatter.
     */
    public Object getResult(ExpressionHelperIF helper) throws SSGException {

        // This initial empty value is never returned: the try block either overwrites it or
        // throws.
        String result = "";
        try {
            // Default pattern: a four-digit year, a two-digit month and a two-digit day separated
            // by slashes.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            // The argument is evaluated only when exactly one is supplied; with none, evaluation
            // goes straight to formatting.
            if (this.getTypeParameters().size() == 1) {
                Object param = ((ExpressionIF) this.getTypeParameters().get(0)).getResult(helper);
                this.checkParameter(0, param);
                // A null-like argument keeps the default pattern instead of failing.
                if (!StringUtil.isNull(param)) {
                    // SimpleDateFormat throws IllegalArgumentException for a malformed pattern,
                    // and the cast fails for a non-String value; the catch below turns both into
                    // method.E0003.
                    sdf = new SimpleDateFormat((String) param);
                }
            }
            // new Date() is the current instant, formatted in the JVM's default time zone and
            // locale.
            result = sdf.format(new Date());

        } catch (Exception ex) {
            // Catching Exception also catches any SSGException raised by evaluating or checking
            // the argument, so callers see only method.E0003 with the cause attached.
            throw new SSGMethodException(ex, "method.E0003");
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
