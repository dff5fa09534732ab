/*
 * Joins the arguments after the first, using the first argument as the separator and skipping null
 * or empty values. The separator is placed only between two kept values, so strCat('-', 'a', '',
 * 'b') yields 'a-b'. A final pass collapses each doubled separator into a single one.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼接字符串 1参数是分隔符，其它参数用分隔符连接，空参数跳过
 * 
 * 例如：strCat('/','北京','上海') 返回 北京/上海
 *
 */
public final class Strcat extends Method {
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
    private static final int C_MINPARAMCOUNT = 3;
    private static final int C_MAXPARAMCOUNT = 0;
    private static final String C_RETURNTYPE = String.class.getSimpleName();

    @Override
    public String getResult(ExpressionHelperIF helper) throws SSGException {
        String result = "";
        String key = "";
        for (int i = 0; i < getTypeParameters().size(); i++) {
            ExpressionIF express = (ExpressionIF) getTypeParameters().get(i);
            if (i == 0) {
                Object param = express.getResult(helper);
                // A null or empty separator leaves key as the empty string, so the remaining
                // values are simply concatenated.
                if (param == null || param.toString().length() == 0) {
                    continue;
                } else {
                    key = param.toString();
                }
            } else {
                Object param = express.getResult(helper);
                if (param == null || param.toString().length() == 0) {
                    continue;
                } else {
                    // The separator is put before a value only once result already holds
                    // something, which keeps it off the front.
                    if (result.length() != 0) {
                        result = result + key + param;
                    } else {
                        result = result + param;
                    }
                }
            }
        }
        if (result.length() != 0) {
            // Collapses doubled separators, including ones that come from inside the values: with
            // separator '/', the values 'a/' and 'b' first give 'a//b' and then 'a/b'. The replace
            // works in one left-to-right pass, so '///' becomes '//'.
            result = result.replace(key+key, key);
        }
        return result;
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
