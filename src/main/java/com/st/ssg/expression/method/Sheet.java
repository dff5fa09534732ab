/*
 * Selects the sheets of the helper's workbook for which one or two boolean rule expressions both
 * hold, and returns them as a list in workbook order. For each sheet, a cloned helper is pointed
 * at that sheet and every rule is evaluated against it, so rules that read the current sheet see
 * the sheet being tested. A missing second rule counts as true, and a null workbook yields an
 * empty list. SSGMethodException passes through unchanged; any other exception, such as a rule
 * returning null or a non-Boolean, is wrapped in an SSGException with key method.E0003.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGMethodException;
import com.st.ssg.expression.ExpressionHelper;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 获取所有的符合条件的工作表
 * 
 */
public final class Sheet extends Method {
    private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
    private static final int C_MINPARAMCOUNT = 1;
    private static final int C_MAXPARAMCOUNT = 2;
    private static final String C_RETURNTYPE = String.class.getSimpleName();

    static {
        // The first rule is required and the second optional, matching the minimum of 1 and
        // maximum of 2 parameters below.
        com.st.ssg.expression.Parameter rule1Parameter = new com.st.ssg.expression.Parameter();
        rule1Parameter.setType(Boolean.class.getSimpleName());
        rule1Parameter.setRequired(true);
        C_CHECK_PARAMETERS.add(rule1Parameter);

        com.st.ssg.expression.Parameter rule2Parameter = new com.st.ssg.expression.Parameter();
        rule2Parameter.setType(Boolean.class.getSimpleName());
        C_CHECK_PARAMETERS.add(rule2Parameter);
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
        try{
            List<ExpressionIF> typeParameters = getTypeParameters();
            
            ExpressionIF rule1 =  typeParameters.get(0);
            ExpressionIF rule2 = null;
            if(typeParameters.size()>1){
                rule2 = typeParameters.get(1);
            }
            
            // One clone is reused for all sheets, with its sheet replaced on each pass, so the
            // caller's helper keeps its own current sheet.
            ExpressionHelper helperClone = (ExpressionHelper)helper.clone();
            HSSFWorkbook workbook = helper.getWorkbook();
            List<HSSFSheet> sheetList = new ArrayList<HSSFSheet>();
            if(workbook!=null){
                for(int i=0;i<workbook.getNumberOfSheets();i++){
                    HSSFSheet sheet = workbook.getSheetAt(i);
                    helperClone.setSheet(sheet);
                    // rule1 必填
                    boolean bRule1Result = (Boolean) rule1.getResult(helperClone);
                    //rule2 选填
                    boolean bRule2Result = true;
                    if (rule2 != null) {
                        bRule2Result = (Boolean) rule2.getResult(helperClone);
                    }

                    // A sheet is kept only when both rules are true; for example, rule1 true and
                    // rule2 false drops it.
                    if (bRule1Result && bRule2Result) {
                        sheetList.add(sheet);
                    }
                }
            }
            return sheetList;
        } catch (SSGMethodException me) {
            // Rethrown before the Exception branch can catch it, so its own message key is kept
            // instead of being replaced by method.E0003.
            throw me;
        } catch (Exception e) {
            throw new SSGException(e, "method.E0003", Method_Name.SHEET.name());
        }
    }

}
