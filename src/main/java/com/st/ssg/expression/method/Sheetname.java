/*
 * Returns the sheets of the helper's workbook whose names fully match a regular expression given
 * as the single parameter. The parameter must be a Constant expression; any other kind of
 * expression raises an SSGMethodException with key method.E0003. A pattern that
 * StringUtil.isNotNull rejects selects every sheet. Sheets are returned in workbook order.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGMethodException;
import com.st.ssg.expression.Constant;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 找到Excel中的工作表名满足相应的规则的工作表
 * 
 * 参数1 Sheet的名字规则
 * 
 * 参数1是正则表达式
 * 
 */
public final class Sheetname extends Method {
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
    private static final int C_MINPARAMCOUNT = 1;
    private static final int C_MAXPARAMCOUNT = 1;
    private static final String C_RETURNTYPE = String.class.getSimpleName();

    static {
        com.st.ssg.expression.Parameter sheetParameter = new com.st.ssg.expression.Parameter();
        sheetParameter.setType(HSSFSheet.class.getSimpleName());
        sheetParameter.setRequired(true);
        C_CHECK_PARAMETERS.add(sheetParameter);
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
       ExpressionIF express = (ExpressionIF) getTypeParameters().get(0);
       // Only a Constant is accepted, so the pattern text is fixed in the expression and is read
       // here by evaluating with a null helper.
       if (express instanceof Constant) {
            HSSFWorkbook workbook = helper.getWorkbook();
            String sheetname = String.valueOf(((Constant) express).getResult(null));
            List<HSSFSheet> sheetList = new ArrayList<HSSFSheet>();
            for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
                String workSheetName = workbook.getSheetName(i);
                if(StringUtil.isNotNull(sheetname)){
                    // The pattern is compiled again for each sheet. Because matches() requires the
                    // whole name to match, 'Sheet' selects a sheet named 'Sheet' but not 'Sheet1',
                    // while 'Sheet.*' selects both.
                    Pattern pattern = Pattern.compile(sheetname);
                    Matcher matcher = pattern.matcher(workSheetName);
                    if(matcher.matches()){
                        HSSFSheet sheet = workbook.getSheetAt(i);
                        sheetList.add(sheet);
                    }
                }else{
                    // When StringUtil.isNotNull rejects the pattern text, each sheet is added
                    // without any name test.
                    sheetList.add(workbook.getSheetAt(i));
                }
            }
            return sheetList;
        } else {
            throw new SSGMethodException("method.E0003", Method_Name.SHEETNAME.name());
        }
    }
}
