/*
 * Adds a drop-down list validation to the current sheet during output, built from a
 * comma-separated rule string and a cell range given by row and column expressions. Setters are
 * registered by reflection under hyphenated attribute names. checkNecessaryAttribute requires
 * start-row, start-column and rule, while the end row and end column default to the start values.
 * output evaluates the condition, then the rule, then the range, and passes the zero-based range
 * to ExcelUtil.setSheetDataValidation.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.ConstIF;
import com.st.ssg.com.util.ExcelUtil;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * 下拉列表实现类
 *
 */
public final class DataValidation extends ElementIODescriptor implements ConstIF {
	/** 開始行 */
	private ExpressionIF startRow;
	/** 開始列 */
	private ExpressionIF startColumn;

	/** 結束行 */
	private ExpressionIF endRow;
	/** 結束列 */
	private ExpressionIF endColumn;
	
	/** rule */
	private ExpressionIF rule;
	/** 出力条件 */
	private ExpressionIF condition;

	private static Map<String, Method> setters;
	
	static {
		setters = new HashMap<String, Method>();
		try {
			Class<DataValidation> cls = DataValidation.class;
			// StringUtil.getMethodName turns the hyphenated attribute name into the setter name. A
			// setter it cannot find makes getMethod throw, and the entries from that point on are
			// not registered.
			String strStartRowSetter = StringUtil.getMethodName("set", "start-row");
			Method startRowSetter = cls.getMethod(strStartRowSetter, ExpressionIF.class);
			setters.put("start-row", startRowSetter);
			
			String strEndRowSetter = StringUtil.getMethodName("set", "end-row");
			Method endRowSetter = cls.getMethod(strEndRowSetter, ExpressionIF.class);
			setters.put("end-row", endRowSetter);
			
			String strStartColumnSetter = StringUtil.getMethodName("set", "start-column");
			Method startColumnSetter = cls.getMethod(strStartColumnSetter, ExpressionIF.class);
			setters.put("start-column", startColumnSetter);
			
			String strEndColumnSetter = StringUtil.getMethodName("set", "end-column");
			Method endColumnSetter = cls.getMethod(strEndColumnSetter, ExpressionIF.class);
			setters.put("end-column", endColumnSetter);
			
			String strRuleSetter = StringUtil.getMethodName("set", "rule");
			Method ruleSetter = cls.getMethod(strRuleSetter, ExpressionIF.class);
			setters.put("rule", ruleSetter);
			
			String strConditionSetter = StringUtil.getMethodName("set", "condition");
			Method conditionSetter = cls.getMethod(strConditionSetter, ExpressionIF.class);
			setters.put("condition", conditionSetter);
		}
		catch (SecurityException e) {
			e.printStackTrace();
		}
		catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	static Map<String, Method> getSetters() {
		return setters;
	}

	@Override
	protected List<String> checkNecessaryAttribute() {
		List<String> attrNames = new ArrayList<String>();
		if (this.getStartRow() == null) {
			attrNames.add("start-row");
		}
		if (this.getStartColumn() == null) {
			attrNames.add("start-column");
		}
		if (this.getRule() == null) {
			attrNames.add("rule");
		}
		if (attrNames.size() > 0) {
			return attrNames;
		}
		else {
			return null;   // 必须属性全部存在
		}
	}

	@Override
	protected void input(DescriptorHelper helper) throws SSGException {
		// TODO input未実装
		
	}

	@Override
	protected void output(DescriptorHelper helper) throws SSGException {
		boolean c = checkCondition(helper, this.getCondition());
		if (c == false) {
			return;   // 此时不执行输出操作
		}

		// The range expressions are evaluated against this clone, while the rule is evaluated
		// against the original helper.
		DescriptorHelper helperClone = (DescriptorHelper)helper.clone();
		
		HSSFSheet sheet = helperClone.getSheet();
		Object ruleObj = this.getRule().getResult(helper);
		// A null or empty rule writes nothing, and a result that is not a String fails the cast.
		if (ruleObj != null && StringUtil.isNotNull((String) ruleObj)){
			// Each comma-separated piece becomes one list item as it stands, so "A,B,C" gives
			// three items; spaces around commas are kept.
			String[] textList = ((String) ruleObj).split(",");
			// Expression values are taken as 1-based and shifted to the 0-based indexes the sheet
			// uses, so a start-row of 5 gives row index 4. A value outside the short range makes
			// Short.valueOf throw NumberFormatException.
			short startRow = Short.valueOf(String.valueOf(Integer.valueOf(this.getStartRow().getResult(helperClone).toString())-1));
			// Without end-row, or when it evaluates to null, the range covers only the start row;
			// end-column behaves the same way.
			short endRow = startRow;
			short startCol = Short.valueOf(String.valueOf(Integer.valueOf(this.getStartColumn().getResult(helperClone).toString())-1));
			short endCol = startCol;
			
			if (this.endRow != null){
				Object endObj = this.getEndRow().getResult(helperClone); 
				if (endObj != null){
					endRow = Short.valueOf(String.valueOf(Integer.valueOf(endObj.toString())-1));
				}
			}
			
			if (endColumn != null){
				Object endObj = this.getEndColumn().getResult(helperClone);
				if (endObj != null){
					endCol = Short.valueOf(String.valueOf(Integer.valueOf(endObj.toString())-1));
				}
			}
			ExcelUtil.setSheetDataValidation(sheet, textList, startRow, endRow, startCol, endCol);
		}
	}

	public ExpressionIF getEndColumn() {
		return endColumn;
	}

	public void setEndColumn(ExpressionIF endColumn) {
		this.endColumn = endColumn;
	}

	public ExpressionIF getRule() {
		return rule;
	}

	public void setRule(ExpressionIF rule) {
		this.rule = rule;
	}

	@Override
	public ExpressionIF getCondition() {
		return condition;
	}

	@Override
	public void setCondition(ExpressionIF condition) {
		this.condition = condition;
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
}
