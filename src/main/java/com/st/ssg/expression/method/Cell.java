/*
 * Reads or writes one cell of the helper's sheet, addressed by 1-based row and column arguments.
 * getResult evaluates and checks both arguments, then reuses the helper's current row when its
 * number matches the requested one and otherwise fetches the row from the sheet. It returns the
 * cell text through ExcelUtil, or null when the row or cell does not exist. setCell evaluates the
 * same two arguments without checks and writes a value as rich text into an existing cell,
 * returning 1 or returning 0 when the cell is absent; it never creates rows or cells.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.ExcelUtil;
import com.st.ssg.core.ExcelAccessIF;
import com.st.ssg.core.SSGMethodException;
import com.st.ssg.element.page.EventSql;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * 单元格函数(取得或设定指定单元格的值)
 */
public final class Cell extends Method implements ExcelAccessIF {
    /**
     * This logger is obtained for EventSql, so its output appears under that class's name.
     */
    private static Logger logger = Logger.getLogger(EventSql.class);

    /**
     * 参数列表
     */
    private static final List<Parameter> C_CHECK_PARAMETERS = new ArrayList<Parameter>();

    /**
     * 最小参数个数
     */
    private static final int C_MINPARAMCOUNT = 2;

    /**
     * 最大参数个数
     */
    private static final int C_MAXPARAMCOUNT = 2;

    /**
     * 返回值类型
     */
    private static final String C_RETURNTYPE = String.class.getSimpleName();

    /**
     * 参数定义
     */
    static {
        // Both entries are Number, but getResult casts both checked results to Integer.
        Parameter parameter1 = new Parameter();
        parameter1.setType(Number.class.getSimpleName());
        parameter1.setRequired(true);
        C_CHECK_PARAMETERS.add(parameter1);

        Parameter parameter2 = new Parameter();
        parameter2.setType(Number.class.getSimpleName());
        parameter2.setRequired(true);
        C_CHECK_PARAMETERS.add(parameter2);
    }

    /**
     * 写出函数结果
     * 
     * @param helper
     * @return String 结果
     * @throws SSGException
     */
    public String getResult(ExpressionHelperIF helper) throws SSGException {
        try {
            java.util.List<ExpressionIF> typeParameters = getTypeParameters();
            Object rowObj = ((ExpressionIF) typeParameters.get(0)).getResult(helper);
            checkParameter(0, rowObj);

            // Arguments are converted to 0-based indexes: row 3 becomes index 2.
            int rowIndex = (int) (Integer) rowObj - 1;
            Object colObj = ((ExpressionIF) typeParameters.get(1)).getResult(helper);
            checkParameter(1, colObj);

            int colIndex = (int) (Integer) colObj - 1;

            // 取得当前行
            HSSFRow row = helper.getRow();

            // 如果当前行号不是指定的行号，取得相对应行号的行
            if (row == null || row.getRowNum() != rowIndex) {
                // The sheet is needed only when the current row is missing or has a different
                // number; for example, argument 5 against a current row at index 4 reuses that
                // row.
                HSSFSheet sheet = helper.getSheet();
                if (sheet == null) {

                    // This exception is rethrown unchanged by the first catch below.
                    throw new SSGMethodException("method.E0003", new Object[] { Method.Method_Name.CELL.name() });

                }
                row = sheet.getRow(rowIndex);
                // The workbook is read only to log the sheet name.
                logger.debug("Current sheet name is:" + helper.getWorkbook().getSheetName(helper.getWorkbook().getSheetIndex(sheet)));
            }

            // Rows that POI never created come back as null, and null is returned instead of an
            // exception.
            if (row == null) {
                return null;
            }
            logger.debug("Current row number is:" + row.getRowNum());

            // 根据列的位置取得当前相对应的CELL
            HSSFCell cell = row.getCell(colIndex);

            // An undefined cell also yields null instead of an empty string.
            if (cell == null) {
                return null;
            }

            return ExcelUtil.getCellStringValue(cell);

        } catch (SSGMethodException me) {
            // This is rethrown as is so the generic catch below does not wrap it a second time.
            throw me;

        } catch (Exception e) {
            // Any other failure, for example a ClassCastException when an argument is not an
            // Integer, is wrapped as method.E0003 naming CELL.
            throw new SSGMethodException(e, "method.E0003", new Object[] { Method.Method_Name.CELL.name() });
        }
    }

    /**
     * Writes objVal into the addressed cell and returns the number of cells written, either 1 or
     * 0.
     */
    public Integer setCell(ExpressionHelperIF helper, Object objVal) throws SSGException {
        List<ExpressionIF> list = this.getTypeParameters();

        // Unlike getResult, there is no checkParameter here: a non-Integer result throws
        // ClassCastException, and a null result throws NullPointerException when it is unboxed.
        int row = (Integer) list.get(0).getResult(helper);

        int col = (Integer) list.get(1).getResult(helper);

        // Indexes are 1-based as in getResult, and this line needs the helper's sheet to be
        // non-null.
        HSSFRow hrow = helper.getSheet().getRow(row - 1);

        HSSFCell hcell = hrow == null ? null : hrow.getCell(col - 1);

        String val = "";

        if (hcell == null) {
            // A missing row or cell writes nothing and reports 0.
            return 0;
        }

        // A null value writes an empty string, which clears the cell's text.
        if (objVal != null)
            val = String.valueOf(objVal);

        HSSFRichTextString rtext = new HSSFRichTextString(val);

        // The value is always stored as text, so 42 is written as the string "42".
        hcell.setCellValue(rtext);

        return 1;
    }

    /**
     * @see com.st.ssg.expression.Method#getCheckParameters()
     */
    public List<Parameter> getCheckParameters() {
        return C_CHECK_PARAMETERS;
    }

    /**
     * @see com.st.ssg.expression.Method#getMinParamCount()
     */
    public int getMinParamCount() {
        return C_MINPARAMCOUNT;
    }

    /**
     * @see com.st.ssg.expression.Method#getMaxParamCount()
     */
    public int getMaxParamCount() {
        return C_MAXPARAMCOUNT;
    }

    /**
     * @see com.st.ssg.expression.Method#getReturnType()
     */
    public String getReturnType() {
        return C_RETURNTYPE;
    }
}
