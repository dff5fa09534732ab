/*
 * Looks up a value in the extracted specification map returned by
 * SSGContainer.getSpecInfoExtraction, using its single argument as the key. The result is whatever
 * the map holds for that key.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An expression method with one required String key, whose result comes from container-wide state
 * rather than from the workbook or sheet.
 */
public class TextParam extends Method {
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();

    private static final int C_MINPARAMCOUNT = 1;

    private static final int C_MAXPARAMCOUNT = 1;

    private static final String C_RETURNTYPE = String.class.getSimpleName();

    static {
        com.st.ssg.expression.Parameter keyParameter = new com.st.ssg.expression.Parameter();
        keyParameter.setType(String.class.getSimpleName());
        keyParameter.setRequired(true);
        C_CHECK_PARAMETERS.add(keyParameter);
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
    public Object getResult(ExpressionHelperIF helper) throws SSGException {
        // 以第1个参数为键，从抽出的规格信息中取值
        Object key = getTypeParameters().get(0).getResult(helper);
        checkParameter(0, key);
        Map<String, String> map = SSGContainer.getSpecInfoExtraction();
        // The evaluated key is passed to get as it is; a key that has no entry yields null as the
        // method's result.
        return map.get(key);       
    }
}
