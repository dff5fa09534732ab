/*
 * Adds one merged cell region to the output sheet when output runs and the optional condition
 * holds; input does nothing. The start row and column are required 1-based expressions. The end
 * row and column are optional and each defaults to its start, so a missing end gives a region one
 * row tall or one column wide.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.util.CellRangeAddress;

public final class Merge extends ElementIODescriptor {

  private ExpressionIF startRow;

  private ExpressionIF startColumn;

  private ExpressionIF endRow;

  private ExpressionIF endColumn;

  private ExpressionIF condition;

  /**
   * Keys use the hyphenated attribute names, and each setter name is built by
   * StringUtil.getMethodName; a lookup that fails is printed and the keys after it are left out.
   */
  private static Map<String, Method> setters = new HashMap<String, Method>();

  static {
    try {
      final Class<Merge> cls = Merge.class;
      String strStartRowSetter = StringUtil.getMethodName("set", "start-row");
      Method startRowSetter = cls.getMethod(strStartRowSetter, new Class[] {ExpressionIF.class});
      setters.put("start-row", startRowSetter);
      String strEndRowSetter = StringUtil.getMethodName("set", "end-row");
      Method endRowSetter = cls.getMethod(strEndRowSetter, new Class[] {ExpressionIF.class});
      setters.put("end-row", endRowSetter);
      String strStartColumnSetter = StringUtil.getMethodName("set", "start-column");
      Method startColumnSetter =
          cls.getMethod(strStartColumnSetter, new Class[] {ExpressionIF.class});
      setters.put("start-column", startColumnSetter);
      String strEndColumnSetter = StringUtil.getMethodName("set", "end-column");
      Method endColumnSetter = cls.getMethod(strEndColumnSetter, new Class[] {ExpressionIF.class});
      setters.put("end-column", endColumnSetter);
      String strConditionSetter = StringUtil.getMethodName("set", "condition");
      Method conditionSetter = cls.getMethod(strConditionSetter, new Class[] {ExpressionIF.class});
      setters.put("condition", conditionSetter);
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
  }

  @Override
  public ExpressionIF getCondition() {
    return condition;
  }

  @Override
  public void setCondition(ExpressionIF condition) {
    this.condition = condition;
  }

  static Map<String, Method> getSetters() {
    return setters;
  }

  @Override
  protected List<String> checkNecessaryAttribute() {
    // Only the start coordinates are checked, because missing ends are handled in output. Null
    // means both starts are present.
    List<String> attrNames = new ArrayList<String>();
    if (this.getStartRow() == null) {
      attrNames.add("start-row");
    }
    if (this.getStartColumn() == null) {
      attrNames.add("start-column");
    }
    if (attrNames.size() > 0) {
      return attrNames;
    }
    return null;
  }

  @Override
  protected void input(DescriptorHelper helper) throws SSGException {}

  @Override
  protected void output(DescriptorHelper helper) throws SSGException {
    if (!ElementIODescriptor.checkCondition(helper, this.getCondition())) {
      return;
    }
    // The clone is used only to fetch the sheet; every expression below is evaluated against the
    // original helper.
    DescriptorHelper helperClone = (DescriptorHelper) helper.clone();
    HSSFSheet sheet = helperClone.getSheet();
    Object objStartRow = this.getStartRow().getResult(helper);
    ExpressionIF objEndRow = this.getEndRow();
    Object objStartColumn = this.getStartColumn().getResult(helper);
    ExpressionIF objEndColumn = this.getEndColumn();
    // Each expression must yield an Integer, or the cast throws ClassCastException. Subtracting 1
    // turns the 1-based values into POI's 0-based indexes.
    int rowStart = ((Integer) objStartRow) - 1;
    int rowEnd = 0;
    if (objEndRow != null) {
      rowEnd = ((Integer) objEndRow.getResult(helper)) - 1;
    } else {
      rowEnd = rowStart;
    }
    int colStart = ((Integer) objStartColumn) - 1;
    int colEnd = 0;
    if (objEndColumn != null) {
      colEnd = ((Integer) objEndColumn.getResult(helper)) - 1;
    } else {
      colEnd = colStart;
    }
    // With start-row 3, start-column 2, end-row 5 and no end-column, this merges row indexes 2 to
    // 4 in column index 1. The sheet is changed in place.
    sheet.addMergedRegion(new CellRangeAddress(rowStart, rowEnd, colStart, colEnd));
  }

  public ExpressionIF getStartRow() {
    return startRow;
  }

  public void setStartRow(ExpressionIF startRow) {
    this.startRow = startRow;
  }

  public ExpressionIF getStartColumn() {
    return startColumn;
  }

  public void setStartColumn(ExpressionIF startColumn) {
    this.startColumn = startColumn;
  }

  public ExpressionIF getEndRow() {
    return endRow;
  }

  public void setEndRow(ExpressionIF endRow) {
    this.endRow = endRow;
  }

  public ExpressionIF getEndColumn() {
    return endColumn;
  }

  public void setEndColumn(ExpressionIF endColumn) {
    this.endColumn = endColumn;
  }

}
