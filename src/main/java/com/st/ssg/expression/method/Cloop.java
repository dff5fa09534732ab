/*
 * Produces a list of zero-based column indexes for a loop over the cells of a spreadsheet row. Its
 * arguments are a one-based start column, an end that is either a constant one-based column or a
 * Boolean stop expression, and an optional step that defaults to 1. A constant end gives a fixed
 * inclusive range. A non-constant end walks the helper's current HSSFRow and evaluates the stop
 * expression before each index is added, stopping at the first true.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGMethodException;
import com.st.ssg.expression.Constant;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;

public final class Cloop extends Method {
    
//==============================================================================
// Constants.
//==============================================================================
    private static final List<Parameter> C_CHECK_PARAMETERS = new ArrayList<Parameter>();
    /**
     * Two arguments are enough because the step may be left out; getResult checks the third
     * parameter entry only when a step is given.
     */
    private static final int C_MINPARAMCOUNT = 2;
    private static final int C_MAXPARAMCOUNT = 3;
    private static final String C_RETURNTYPE = Object.class.getSimpleName();

//==============================================================================
// Parameter definitions of the method.
//==============================================================================
    static {
        Parameter startParameter = new Parameter();
        startParameter.setType(Number.class.getSimpleName());
        startParameter.setRequired(true);
        C_CHECK_PARAMETERS.add(startParameter);
        Parameter endParameter = new Parameter();
        // The end is typed Object because it may be a number constant or a Boolean-valued
        // expression; getResult tells the two apart by whether the parameter is a Constant.
        endParameter.setType(Object.class.getSimpleName());
        endParameter.setRequired(true);
        C_CHECK_PARAMETERS.add(endParameter);
        Parameter stepParameter = new Parameter();
        stepParameter.setType(Number.class.getSimpleName());
        stepParameter.setRequired(true);
        C_CHECK_PARAMETERS.add(stepParameter);
    }

    /** {@inheritDoc} */
    @Override
    public List<Parameter> getCheckParameters() {
        return C_CHECK_PARAMETERS;
    }

    /** {@inheritDoc} */
    @Override
    public int getMinParamCount() {
        return C_MINPARAMCOUNT;
    }

    /** {@inheritDoc} */
    @Override
    public int getMaxParamCount() {
        return C_MAXPARAMCOUNT;
    }

    /** {@inheritDoc} */
    @Override
    public String getReturnType() {
        return C_RETURNTYPE;
    }

    /** {@inheritDoc} */
    public List<Integer> getResult(ExpressionHelperIF helper)
            throws SSGException {
        try {
            List<Integer> colIndexList = new ArrayList<Integer>();
            List<ExpressionIF> typeParameters = this.getTypeParameters();
            
            // the start column
            ExpressionIF startColParam = typeParameters.get(0);
            Object startColResult = startColParam.getResult(helper);
            this.checkParameter(0, startColResult);
            // Converts the one-based start to zero-based, so a start of 3 gives index 2.
            int startCol = (Integer) startColResult - 1;
            
            // the end column
            int endCol = 0;
            ExpressionIF endColParam = typeParameters.get(1);
            // Only a Constant end is evaluated here; a non-constant end stays unevaluated and is
            // evaluated again on each pass of the row walk below.
            if (endColParam instanceof Constant) {
                Object endColResult = endColParam.getResult(helper);
                this.checkParameter(1, endColResult);
                endCol = (Integer) endColResult - 1;
            }

            // the loop step
            int step = 1;
            if (typeParameters.size() > 2) {
                ExpressionIF stepParam = typeParameters.get(2);
                Object loopStep = stepParam.getResult(helper);
                this.checkParameter(2, loopStep);
                step = (Integer)loopStep;
            }

            // set all column index
            if (!(endColParam instanceof Constant)) {
                HSSFRow row = helper.getRow();
                // Runs from startCol by step while i is below the row's getLastCellNum(), so the
                // list also ends at the row's last cell if the stop expression never becomes true.
                for (int i = startCol; i < row.getLastCellNum(); i += step) {
                    Boolean endColResult = (Boolean)endColParam.getResult(helper);
                    // The type check of the stop result runs only on the first pass.
                    if (i == startCol) {
                        this.checkParameter(1, endColResult);
                    }
                    
                    /*
                     * end loop if the loop result is "true"(Type is Boolean)
                     */
                    if (endColResult) {
                       // Returns the indexes gathered so far; the index at which the expression
                       // became true is not included.
                       return colIndexList;
                    }
                    
                    colIndexList.add(Integer.valueOf(i));
                }
            } 
            else {
                // The range is inclusive: start 2, end 5 and step 2 give startCol 1, endCol 4 and
                // the indexes 1 and 3.
                for (int i = startCol; i <= endCol; i += step) {
                    colIndexList.add(Integer.valueOf(i));
                }
            }
            
            return colIndexList;
        }
        catch (SSGMethodException ex) {
            throw new SSGMethodException(ex, "method.E0003", 
                    Method.Method_Name.RLOOP.name());
        }
    }
}
