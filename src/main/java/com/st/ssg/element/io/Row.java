/*
 * Copies a block of template rows into the output sheet during output when the optional condition
 * holds, then makes the last copied row the helper's current row; input does nothing. The range
 * attribute selects the template rows, and start gives the 1-based output row where the copy
 * begins.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.ExcelUtil;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

public class Row extends ElementIODescriptor {

  private ExpressionIF start;

  private String range;

  private ExpressionIF condition;

  /**
   * Maps attribute names to setters, found by reflection at class load; a failed lookup is printed
   * and the entries after it are skipped.
   */
  private static Map<String, Method> setters = new HashMap<String, Method>();
  static {
    try {
      final Class<Row> cls = Row.class;
      String strStartSetter = StringUtil.getMethodName("set", "start");
      Method startSetter = cls.getMethod(strStartSetter, new Class[] {ExpressionIF.class});
      setters.put("start", startSetter);
      String strRangeSetter = StringUtil.getMethodName("set", "range");
      Method rangeSetter = cls.getMethod(strRangeSetter, new Class[] {String.class});
      setters.put("range", rangeSetter);
      String strConditionSetter = StringUtil.getMethodName("set", "condition");
      Method conditionSetter = cls.getMethod(strConditionSetter, new Class[] {ExpressionIF.class});
      setters.put("condition", conditionSetter);
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
  }

  static Map<String, Method> getSetters() {
    return setters;
  }

  @Override
  protected List<String> checkNecessaryAttribute() {
    // A missing start is reported as position, and a range that StringUtil.isNull rejects is
    // reported as value; null means both are present.
    List<String> attrNames = new ArrayList<String>();
    if (this.start == null) {
      attrNames.add("position");
    }
    if (StringUtil.isNull(this.range)) {
      attrNames.add("value");
    }
    if (attrNames.size() > 0) {
      return attrNames;
    }
    return null;
  }

  public ExpressionIF getStart() {
    return start;
  }

  public void setStart(ExpressionIF start) {
    this.start = start;
  }

  public String getRange() {
    return range;
  }

  public void setRange(String range) {
    this.range = range;
  }

  @Override
  public ExpressionIF getCondition() {
    return condition;
  }

  @Override
  public void setCondition(ExpressionIF condition) {
    this.condition = condition;
  }

  @Override
  protected void input(DescriptorHelper helper) throws SSGException {}

  @Override
  protected void output(DescriptorHelper helper) throws SSGException {
    if (!ElementIODescriptor.checkCondition(helper, this.getCondition())) {
      return;
    }
    String range = this.getRange();
    if (range == null) {
      return;
    }
    // range is "first" or "first,last" (1-based template rows)
    String[] ranges = range.split(",");
    // Both numbers are 1-based and become 0-based; a part that is not an integer throws
    // NumberFormatException.
    int tempRowStart = Integer.parseInt(ranges[0]) - 1;
    int tempRowEnd = tempRowStart;
    if (ranges.length > 1) {
      tempRowEnd = Integer.parseInt(ranges[1]) - 1;
      // A single-row range passes this check because end equals start; only a reversed range is
      // rejected.
      if (tempRowEnd < tempRowStart) {
        throw new DescriptorException("description.E0005", this.getDescriptorPath(), "range");
      }
    }

    HSSFSheet sheet = helper.getSheet();
    HSSFSheet templateSheet = helper.getTemplateSheet();
    // With range "3,5" and start 10, template row indexes 2 to 4 are copied to the output starting
    // at row index 9.
    int outputRowStart = ((Integer) (this.getStart().getResult(helper))) - 1;
    List<HSSFRow> rows =
        ExcelUtil.copyRows(templateSheet, tempRowStart, tempRowEnd, sheet, outputRowStart);
    // Set on the helper passed in, not a clone, so following descriptors continue from the last
    // copied row.
    helper.setRow(rows.get(rows.size() - 1));

  }

}
