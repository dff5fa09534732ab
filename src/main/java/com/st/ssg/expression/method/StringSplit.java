/*
 * Splits the first argument's text at the second argument's text and returns the list that
 * StringUtil.splitString builds. Both values are turned into text with String.valueOf, so a null
 * value becomes the string 'null'. If the first parameter expression is null the result is an
 * empty list. If only the second expression is null, the list holds the first text unsplit.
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
 * 按分隔符将指定的字符串分割 为 字符串列表.
 *
 */
public final class StringSplit extends Method {
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
    private static final int C_MINPARAMCOUNT = 2;
    private static final int C_MAXPARAMCOUNT = 2;
    private static final String C_RETURNTYPE = List.class.getSimpleName();
    
    static {
        com.st.ssg.expression.Parameter stringParam = new com.st.ssg.expression.Parameter();
        stringParam.setType(String.class.getSimpleName());
        stringParam.setRequired(true);
        C_CHECK_PARAMETERS.add(stringParam);

        com.st.ssg.expression.Parameter separatorParam = new com.st.ssg.expression.Parameter();
        separatorParam.setType(Integer.class.getSimpleName());
        separatorParam.setRequired(true);
        C_CHECK_PARAMETERS.add(separatorParam);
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
    public List<String> getResult(ExpressionHelperIF helper) throws SSGException {
    	List<String> ret = new ArrayList<String>();
        
        List<ExpressionIF> paramList = getTypeParameters();
        
        ExpressionIF exp0 = (ExpressionIF) paramList.get(0);
        
        // ret stays the empty list created above unless the first expression exists.
        String param1 = "";
        if (exp0 != null) {
        	param1 = String.valueOf(exp0.getResult(helper));
        	ExpressionIF exp1 = (ExpressionIF)paramList.get(1);
        	String param2 = "";
        	if(exp1 != null){
        		// String.valueOf turns any value into the separator text, so a number 5 becomes
        		// the separator '5'.
        		param2 = (String)String.valueOf(exp1.getResult(helper));
        		ret =  StringUtil.splitString(param1, param2);
        	} else {
        		// Without a separator expression, the whole text is returned as the only element.
        		ret.add(param1);
        	}
        }
        
        return ret;
    }
}
