/*
 * Extracts part of a string by zero-based character positions using String.substring. The first
 * argument is the text, the second the begin index and the optional third the exclusive end index.
 * An end that is null, zero or negative falls back to taking everything from the begin index. Text
 * that StringUtil.isNotNull rejects yields the empty string, and out-of-range indexes raise
 * StringIndexOutOfBoundsException from substring.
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
 * 返回字符串，默认值为空
 * 
 * 参数1 字符串，参数2 开始位置，参数3 结束位置（可选）
 *
 */
public final class SubString extends Method {
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
    private static final int C_MINPARAMCOUNT = 2;
    private static final int C_MAXPARAMCOUNT = 3;
    private static final String C_RETURNTYPE = String.class.getSimpleName();
    
    static {
        com.st.ssg.expression.Parameter stringParam = new com.st.ssg.expression.Parameter();
        stringParam.setType(String.class.getSimpleName());
        stringParam.setRequired(true);
        C_CHECK_PARAMETERS.add(stringParam);

        com.st.ssg.expression.Parameter beginParam = new com.st.ssg.expression.Parameter();
        beginParam.setType(Integer.class.getSimpleName());
        beginParam.setRequired(true);
        C_CHECK_PARAMETERS.add(beginParam);
        
        com.st.ssg.expression.Parameter endParam = new com.st.ssg.expression.Parameter();
        endParam.setType(Integer.class.getSimpleName());
        C_CHECK_PARAMETERS.add(endParam);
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
    public String getResult(ExpressionHelperIF helper) throws SSGException {
        List<ExpressionIF> paramList = getTypeParameters();

        // String.valueOf turns a null value into the four-letter text 'null' rather than null.
        String param1 = String.valueOf(paramList.get(0).getResult(helper)); 
        // The begin value is cast directly, so a non-Integer value fails with ClassCastException,
        // and a null value fails when it is unboxed for substring.
        Integer param2 = (Integer)paramList.get(1).getResult(helper); 
        Integer param3 = null; 
        ExpressionIF obj = null;
        if(paramList.size() > 2){
            obj = paramList.get(2);
        }
        if (obj != null) {
        	param3 = (Integer)obj.getResult(helper);
        }

        String ret = "";
        if (StringUtil.isNotNull(param1)) {
        	// For example, 'abcdef' with begin 1 and end 4 gives 'bcd'; with end 0 or no end it
        	// gives 'bcdef'.
        	if(param3 != null && param3>0){
        		ret = (String) param1.substring(param2,param3);
        	} else {
        	    ret = (String) param1.substring(param2);
        	}
        }
        return ret;
    }
}
