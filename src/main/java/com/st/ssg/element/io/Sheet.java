/*
 * Runs a sheet element of a descriptor in two directions, each starting with the condition check.
 * On input it turns the name expression into one or more worksheets and, for each one, runs the
 * children on a fresh helper clone whose sheet is that worksheet and whose row is cleared. On
 * output it finds the template sheet from resource, works out the new sheet name, clones the
 * template into the workbook, and runs the children once on a helper clone that points at both
 * sheets. Attribute setters are looked up by reflection once per class and handed out through
 * getSetters.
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

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Sheet descriptor: the one place that makes a worksheet current for its children, which run on
 * a clone of the helper.
 *
 * <pre>
 * output: &lt;sheet resource="'Table'" name="$tbl:name"&gt;…&lt;/sheet&gt;
 *   clones the template sheet named by resource (the "tem_" copy made by
 *   ExcelUtil.createWorkbook; the prefix may be left out) under the name given by name (default:
 *   the template's name without the prefix), then runs the children with the clone as current
 *   sheet and the template as template sheet.
 * input:  &lt;sheet name="'Tables'"&gt;…&lt;/sheet&gt;
 *   runs the children once per sheet given by name: a sheet name, a 1-based sheet index, a sheet,
 *   or a list of sheets (#SHEET, #SHEETNAME). Without name: the current sheet, else the first.
 *   resource is not used.
 * </pre>
 */
public class Sheet extends ElementIODescriptor {

  private ExpressionIF name;

  private ExpressionIF resource;

  /**
   * Maps attribute names to the public setters that take an ExpressionIF, filled once in the
   * static block. All lookups share one try block, so a failed lookup is printed and leaves out
   * that entry and every entry after it.
   */
  private static Map<String, Method> setters = new HashMap<String, Method>();
  static {
    try {
      final Class<Sheet> cls = Sheet.class;
      // The setter name is built from the attribute constant, so renaming setName, setResource or
      // setCondition without changing these constants makes getMethod throw NoSuchMethodException
      // here.
      String strNameSetter = StringUtil.getMethodName("set", C_NAME);
      Method nameSetter = cls.getMethod(strNameSetter, new Class[] {ExpressionIF.class});
      setters.put(C_NAME, nameSetter);
      String strResourceSetter = StringUtil.getMethodName("set", C_RESOURCE);
      Method resourceSetter = cls.getMethod(strResourceSetter, new Class[] {ExpressionIF.class});
      setters.put(C_RESOURCE, resourceSetter);
      // setCondition is not declared in this class; getMethod finds it only if it is public,
      // including when it is inherited.
      String strConditionSetter = StringUtil.getMethodName("set", C_CONDITION);
      Method conditionSetter = cls.getMethod(strConditionSetter, new Class[] {ExpressionIF.class});
      setters.put(C_CONDITION, conditionSetter);
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the shared static map itself, not a copy.
   */
  static Map<String, Method> getSetters() {
    return setters;
  }

  /**
   * Nothing is required when parsing: resource is needed on output only, and checked there.
   */
  @Override
  protected List<String> checkNecessaryAttribute() {
    return null;
  }

  public ExpressionIF getName() {
    return name;
  }

  public void setName(ExpressionIF name) {
    this.name = name;
  }

  public ExpressionIF getResource() {
    return resource;
  }

  public void setResource(ExpressionIF resource) {
    this.resource = resource;
  }

  @Override
  protected void input(DescriptorHelper helper) throws SSGException {
    if (!ElementIODescriptor.checkCondition(helper, this.getCondition())) {
      return;
    }
    // Each sheet gets its own clone, so the sheet and row set below go on that clone and not on
    // the caller's helper or on the previous sheet's clone.
    for (HSSFSheet sheet : getInputSheets(helper)) {
      DescriptorHelper helperClone = (DescriptorHelper) helper.clone();
      helperClone.setSheet(sheet);
      // Cleared so the children start with no current row instead of the row the caller had
      // reached.
      helperClone.setRow(null);
      this.callSubExecInput(helperClone);
    }
  }

  /**
   * The sheets to read, from the result of name.
   */
  private List<HSSFSheet> getInputSheets(DescriptorHelper helper) throws SSGException {
    HSSFWorkbook workbook = helper.getWorkbook();
    List<HSSFSheet> sheets = new ArrayList<HSSFSheet>();
    // Without a name expression the caller's current sheet is reused; when the helper has no sheet
    // yet, the first sheet (index 0) is taken.
    if (this.getName() == null) {
      sheets.add(helper.getSheet() != null ? helper.getSheet() : workbook.getSheetAt(0));
      return sheets;
    }
    Object result = this.getName().getResult(helper);
    // Every element of a list result must be an HSSFSheet, because the cast is not checked first.
    if (result instanceof List) {
      for (Object sheet : (List<?>) result) {
        sheets.add((HSSFSheet) sheet);
      }
    } else if (result instanceof HSSFSheet) {
      sheets.add((HSSFSheet) result);
    } else if (result instanceof Integer) {
      // Integer results are 1-based: 1 selects getSheetAt(0). With three sheets, 0 and 4 give
      // indexes -1 and 3, and both are rejected with E0005 on name.
      int index = (Integer) result - 1;
      if (index < 0 || index >= workbook.getNumberOfSheets()) {
        throw new DescriptorException("description.E0005", this.getDescriptorPath(), C_NAME);
      }
      sheets.add(workbook.getSheetAt(index));
    } else {
      // Any other result, such as a String, is turned into text with String.valueOf and looked up
      // by sheet name. A null result or an unknown name throws E0005 on name.
      HSSFSheet sheet = result == null ? null : workbook.getSheet(String.valueOf(result));
      if (sheet == null) {
        throw new DescriptorException("description.E0005", this.getDescriptorPath(), C_NAME);
      }
      sheets.add(sheet);
    }
    return sheets;
  }

  @Override
  protected void output(DescriptorHelper helper) throws SSGException {
    if (!ElementIODescriptor.checkCondition(helper, this.getCondition())) {
      return;
    }
    // This is the only place resource is required, so a missing resource is reported when output
    // runs, not at parse time.
    if (this.getResource() == null) {
      throw new DescriptorException("description.E0004", this.getDescriptorPath(), C_RESOURCE);
    }
    HSSFWorkbook workbook = helper.getWorkbook();

    // The template sheet: the name as given, else with the "tem_" prefix added.
    String templateName = String.valueOf(this.getResource().getResult(helper));
    HSSFSheet templateSheet = workbook.getSheet(templateName);
    // Example: resource 'Table' finds no sheet "Table", so "tem_Table" is tried. If that sheet
    // exists, templateName stays "tem_Table", which the name fallback below relies on.
    if (templateSheet == null && !templateName.startsWith(ExcelUtil.C_SHEET_PREFIX)) {
      templateName = ExcelUtil.C_SHEET_PREFIX + templateName;
      templateSheet = workbook.getSheet(templateName);
    }
    if (templateSheet == null) {
      throw new DescriptorException("description.E0005", this.getDescriptorPath(), C_RESOURCE);
    }

    String sheetName = null;
    if (this.getName() != null) {
      sheetName = StringUtil.toString(this.getName().getResult(helper));
    }
    // When name is absent or gives nothing under StringUtil.isNull, the sheet name falls back to
    // the template name minus the prefix: "tem_Table" gives "Table". A template found under an
    // unprefixed name has nothing to fall back to, so E0005 on name is thrown.
    if (StringUtil.isNull(sheetName) && templateName.startsWith(ExcelUtil.C_SHEET_PREFIX)) {
      sheetName = templateName.substring(ExcelUtil.C_SHEET_PREFIX.length());
    }
    if (StringUtil.isNull(sheetName)) {
      throw new DescriptorException("description.E0005", this.getDescriptorPath(), C_NAME);
    }

    // The clone is a sheet without the prefix, so it survives deleteTemplateSheet.
    ExcelUtil excel = new ExcelUtil();
    excel.setWorkbook(workbook);
    // The new sheet name comes first and the template name second.
    excel.cloneSheet(sheetName, templateName);

    DescriptorHelper helperClone = (DescriptorHelper) helper.clone();
    // The children get the template as template sheet and the new copy, looked up by name, as
    // current sheet, so writes through the current sheet go to the copy.
    helperClone.setTemplateSheet(templateSheet);
    helperClone.setSheet(workbook.getSheet(sheetName));
    // The row is cleared, as on input, so the children begin the new sheet with no current row.
    helperClone.setRow(null);
    this.callSubExecOutput(helperClone);
  }

}
