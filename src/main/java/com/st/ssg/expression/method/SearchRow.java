/*
 * Finds the first row of the helper's current sheet that contains a given text within a column
 * range, and returns that row's zero-based number. The parameters are evaluated on a clone of the
 * helper, while the sheet itself is read from the original helper. Rows are scanned top to bottom,
 * and within each row the columns are scanned from the start column to the end column, so the
 * first hit in reading order wins. When nothing matches, the result stays 0, the same value a
 * match in the first row gives.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.ExcelUtil;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionHelper;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * 
 * 检索关键字返回关键字所在行。
 *
 */
public class SearchRow extends Method{
    /**
     * Parameter specs checked in order: the search text (required), the one-based start column
     * (required) and the optional one-based end column.
     */
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
    private static final int C_MINPARAMCOUNT = 2;
    private static final int C_MAXPARAMCOUNT = 3;
    private static final String C_RETURNTYPE = Integer.class.getSimpleName();
    
    static {
        com.st.ssg.expression.Parameter stringParam = new com.st.ssg.expression.Parameter();
        stringParam.setType(String.class.getSimpleName());
        stringParam.setRequired(true);
        C_CHECK_PARAMETERS.add(stringParam);

        com.st.ssg.expression.Parameter startColumnParam = new com.st.ssg.expression.Parameter();
        startColumnParam.setType(Integer.class.getSimpleName());
        startColumnParam.setRequired(true);
        C_CHECK_PARAMETERS.add(startColumnParam);
        
        com.st.ssg.expression.Parameter endColumnParam = new com.st.ssg.expression.Parameter();
        endColumnParam.setType(Integer.class.getSimpleName());
        C_CHECK_PARAMETERS.add(endColumnParam);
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
    public Integer getResult(ExpressionHelperIF helper) throws SSGException {
        ExpressionHelper helperClone = (ExpressionHelper)helper.clone();
        List<ExpressionIF> listParam = getTypeParameters();
        
        String param1 = (String) listParam.get(0).getResult(helperClone);
        Integer param2 = (Integer) listParam.get(1).getResult(helperClone);
        Integer param3 = null;
        
        ExpressionIF paramObj3 = null;
        if(listParam.size()==3){
            paramObj3 = (ExpressionIF) getTypeParameters().get(2);
        }
        
        if (paramObj3 != null) {
            param3 = (Integer)paramObj3.getResult(helperClone);
        }else{
            // Without an end column only the start column is searched; for example, start 3 scans
            // cell index 2 alone.
            param3 = param2;
        }
        HSSFSheet sheet = helper.getSheet();
        Integer ret = 0;
        String str = "";
        boolean breakFlg = false;
        // Rows that do not exist come back null from getRow and are skipped, so gaps in the sheet
        // do not stop the scan.
        for (int i = 0; i <= sheet.getLastRowNum(); i++) { // 定位指定行号
            HSSFRow row = sheet.getRow(i);
            if (row == null) {
                continue;
            }
            // Columns are one-based in the expression and converted here to the zero-based cell
            // index; start 2 and end 4 scan indexes 1 to 3. If the end is less than the start, no
            // cell in the row is read.
            for (int j = param2.intValue() - 1; j <= param3.intValue() - 1; j++) { // 定位开始列号和结束列号
                str = ExcelUtil.getCellStringValue(row.getCell(j));
                if (StringUtil.isNotNull(str)) {
                    // A match is a substring test, so searching for 'ab' matches a cell holding
                    // 'xaby'; blank cells are filtered out first by StringUtil.isNotNull.
                    if(str.contains(param1)){
                        ret = row.getRowNum();
                        helperClone.setColumnIndex(j);
                        breakFlg = true;
                        break;
                    }
                }
            }
            // breakFlg carries the inner break out to the row loop, so the whole scan stops at the
            // first hit instead of continuing with the next row.
            if (breakFlg) {
                break;
            }
        }
        return ret;
    }
    
}
