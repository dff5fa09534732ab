/*
 * Drives repetition over a sheet. When the condition holds, input evaluates the rule expression: a
 * row-based rule yields rows and a column-based rule yields column indexes. Each item is set on a
 * helper clone with a 1-based loop index before the sub descriptors read input. output evaluates
 * the element expression to a map or list of prefixed objects and binds each one under the prefix.
 * If a template range is given, it first copies a template row into the output sheet at a position
 * derived from start. output works on the caller's helper directly, so the loop index, prefix and
 * row it sets remain there afterwards.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.ConstIF;
import com.st.ssg.com.util.ExcelUtil;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.ElementIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.PrefixIF;
import com.st.ssg.expression.method.BlockLoop;
import com.st.ssg.expression.method.Cloop;
import com.st.ssg.expression.method.Rloop;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

public class Loop extends ElementIODescriptor implements ConstIF {

  private Logger logger = Logger.getLogger(Loop.class);

  private String prefix;

  private ExpressionIF start;

  private ExpressionIF element;

  private ExpressionIF rule;

  /**
   * Set by reflection through setType(Class), which matches because generic type parameters are
   * erased at runtime.
   */
  private Class<ElementIF> type;

  private String range;

  private ExpressionIF condition;

  /**
   * Maps each attribute name to its setter, found by reflection at class load; a failed lookup is
   * printed and the entries after it are skipped.
   */
  private static Map<String, Method> setters = new HashMap<String, Method>();

  static {
    try {
      final Class<Loop> cls = Loop.class;
      String strPrefixSetter = StringUtil.getMethodName("set", "prefix");
      Method prefixSetter = cls.getMethod(strPrefixSetter, new Class[] {String.class});
      setters.put("prefix", prefixSetter);
      String strStartSetter = StringUtil.getMethodName("set", "start");
      Method startSetter = cls.getMethod(strStartSetter, new Class[] {ExpressionIF.class});
      setters.put("start", startSetter);
      String strElementSetter = StringUtil.getMethodName("set", "element");
      Method elementSetter = cls.getMethod(strElementSetter, new Class[] {ExpressionIF.class});
      setters.put("element", elementSetter);
      String strTypeSetter = StringUtil.getMethodName("set", "type");
      Method typeSetter = cls.getMethod(strTypeSetter, new Class[] {Class.class});
      setters.put("type", typeSetter);
      String strRuleSetter = StringUtil.getMethodName("set", "rule");
      Method ruleSetter = cls.getMethod(strRuleSetter, new Class[] {ExpressionIF.class});
      setters.put("rule", ruleSetter);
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
    // No attribute is required here, so this always returns null.
    List<String> attrNames = new ArrayList<String>();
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

  public ExpressionIF getElement() {
    return element;
  }

  public void setElement(ExpressionIF element) {
    this.element = element;
  }

  public ExpressionIF getRule() {
    return rule;
  }

  public void setRule(ExpressionIF rule) {
    this.rule = rule;
  }

  public Class<ElementIF> getType() {
    return type;
  }

  public void setType(Class<ElementIF> type) {
    this.type = type;
  }

  public String getPrefix() {
    return prefix;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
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
  protected void input(DescriptorHelper helper) throws SSGException {
    if (!ElementIODescriptor.checkCondition(helper, this.getCondition())) {
      return;
    }
    DescriptorHelper helperClone = (DescriptorHelper) helper.clone();
    // The break object is cleared on the clone so that a break left from an enclosing loop does
    // not stop this loop at once.
    helperClone.setBreakObject(null);
    if (rule instanceof Rloop || rule instanceof BlockLoop) {
      @SuppressWarnings("unchecked")
      List<HSSFRow> rows = (List<HSSFRow>) rule.getResult(helper);
      logger.debug("The current loop size is:" + rows.size());
      // Counted from 1, so the first row gets loop index 1. The same clone is reused for every
      // row, so state a sub sets on it carries into the next iteration.
      int loopIndex = 0;
      for (HSSFRow row : rows) {
        helperClone.setRow(row);
        loopIndex++;
        helperClone.setLoopIndex(loopIndex);
        this.callSubExecInput(helperClone);
      }
    } else if (rule instanceof Cloop) {
      // Each index becomes the current column; the current row on the clone is left as it was.
      List<Integer> colIndexes = ((Cloop) rule).getResult(helper);
      int loopIndex = 0;
      for (Integer colIndex : colIndexes) {
        helperClone.setColumnIndex(colIndex);
        loopIndex++;
        helperClone.setLoopIndex(loopIndex);
        this.callSubExecInput(helperClone);
      }
    } else {
      // Any other rule type, including a null rule, is rejected with the rule attribute named.
      throw new DescriptorException("description.E0005", this.getDescriptorPath(), "rule");
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void output(DescriptorHelper helper) throws SSGException {
    if (!ElementIODescriptor.checkCondition(helper, this.getCondition())) {
      return;
    }
    // Not a clone: the caller's helper receives the loop index, prefix binding and row set below.
    DescriptorHelper helperClone = helper;
    ExpressionIF elementExpress = this.getElement();

    Object result = elementExpress.getResult(helperClone);
    Iterator<PrefixIF> elements = null;
    // A map contributes its values in the map's own iteration order; a result that is neither a
    // map nor a list, including null, makes output do nothing.
    if (result instanceof Map) {
      Map<String, PrefixIF> mapElements = (Map<String, PrefixIF>) result;
      elements = mapElements.values().iterator();

    } else if (result instanceof List) {
      List<PrefixIF> listElements = (List<PrefixIF>) result;
      elements = listElements.iterator();
    }
    if (elements == null) {
      return;
    }
    String range = this.getRange();
    String prefix = this.getPrefix();
    int loopIndex = 0;
    // Without a range, no rows are copied and each element is bound under prefix before the subs
    // write output.
    if (range == null) {
      while (elements.hasNext()) {
        loopIndex++;
        helperClone.setLoopIndex(loopIndex);
        PrefixIF elem = elements.next();
        helperClone.addPrefix(prefix, elem);
        this.callSubExecOutput(helperClone);
      }
      return;
    }

    HSSFSheet sheet = helperClone.getSheet();
    HSSFSheet templateSheet = helperClone.getTemplateSheet();

    // Both range and start are 1-based and are converted to 0-based POI indexes; range must parse
    // as a single integer.
    int templateRowIndex = Integer.parseInt(range) - 1;
    int outputRowStart = ((Integer) (this.getStart().getResult(helperClone))) - 1;


    // With range 5 and start 10, the first element copies template row index 4 to output row index
    // 9. The second copies template index 5 to 10, the third copies index 5 again to 11, and so
    // on.
    while (elements.hasNext()) {
      // the first element uses the range row as template, the following ones the row after it
      if (loopIndex == 1) {
        templateRowIndex++;
      }
      loopIndex++;
      helperClone.setLoopIndex(loopIndex);
      PrefixIF elem = elements.next();
      helperClone.addPrefix(prefix, elem);
      HSSFRow currentRow =
          ExcelUtil.copyRow(templateSheet, templateRowIndex, sheet, outputRowStart + loopIndex - 1);
      // The copied row becomes the helper's current row, so the subs write into it.
      helperClone.setRow(currentRow);
      this.callSubExecOutput(helperClone);
    }

  }

}
