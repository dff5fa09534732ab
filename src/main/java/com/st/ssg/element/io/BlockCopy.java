/*
 * Copies a rectangular block of cells from one sheet of the helper's workbook to another, or
 * within the same sheet, at a given top-left position, and only during the output phase. Attribute
 * values are expression objects set by attribute name through the reflective setter map built when
 * the class loads. checkNecessaryAttribute reports which required attributes are absent. All
 * coordinates are 1-based and inclusive and are turned into POI's 0-based indices inside output.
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

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

public class BlockCopy extends ElementIODescriptor {

	/**
	 * XMLより取得される、エレメント属性の定義
	 */
	private ExpressionIF fromstartrow;
	/**
	 * The from attributes bound the source rectangle, the to attributes give the destination
	 * top-left corner, resource names the source sheet, target the optional destination sheet, and
	 * condition gates the copy.
	 */
	private ExpressionIF fromstartcolumn;
	private ExpressionIF fromendrow;
	private ExpressionIF fromendcolumn;
	private ExpressionIF tostartrow;
	private ExpressionIF tostartcolumn;
	private ExpressionIF resource;
	private ExpressionIF target;
	private ExpressionIF condition;

	/**
	 * Maps each attribute name as written in the XML to the public setter taking an ExpressionIF;
	 * it is filled once at class load and exposed to the package through getSetters.
	 */
	private static Map<String, Method> setters = new HashMap<String, Method>();
	static {
		// A failed lookup is only printed, so that attribute and every one looked up after it in
		// this block are left out of the map.
		try {
			Class<BlockCopy> cls = BlockCopy.class;
			String strFromStartRowSetter = StringUtil.getMethodName("set","fromstartrow");
			Method fromStartRowSetter = cls.getMethod(strFromStartRowSetter, new Class[] { ExpressionIF.class });
			setters.put("fromstartrow", fromStartRowSetter);
			
			String strFromStartColumnSetter = StringUtil.getMethodName("set","fromstartcolumn");
			Method fromStartColumnSetter = cls.getMethod(strFromStartColumnSetter, new Class[] { ExpressionIF.class });
			setters.put("fromstartcolumn", fromStartColumnSetter);
			
			String strFromEndRowSetter = StringUtil.getMethodName("set","fromendrow");
			Method fromEndRowSetter = cls.getMethod(strFromEndRowSetter, new Class[] { ExpressionIF.class });
			setters.put("fromendrow", fromEndRowSetter);
			
			String strFromEndColumnSetter = StringUtil.getMethodName("set","fromendcolumn");
			Method fromEndColumnSetter = cls.getMethod(strFromEndColumnSetter, new Class[] { ExpressionIF.class });
			setters.put("fromendcolumn", fromEndColumnSetter);

			String strToStartRowSetter = StringUtil.getMethodName("set","tostartrow");
			Method toStartRowSetter = cls.getMethod(strToStartRowSetter, new Class[] { ExpressionIF.class });
			setters.put("tostartrow", toStartRowSetter);
			
			String strToStartColumnSetter = StringUtil.getMethodName("set","tostartcolumn");
			Method toStartColumnSetter = cls.getMethod(strToStartColumnSetter, new Class[] { ExpressionIF.class });
			setters.put("tostartcolumn", toStartColumnSetter);
			
			String strResourceSetter = StringUtil.getMethodName("set","resource");
			Method resourceSetter = cls.getMethod(strResourceSetter, new Class[] { ExpressionIF.class });
			setters.put("resource", resourceSetter);
			
			String strTargerSetter = StringUtil.getMethodName("set","target");
			Method targetSetter = cls.getMethod(strTargerSetter, new Class[] { ExpressionIF.class });
			setters.put("target", targetSetter);
			
			String strConditionSetter = StringUtil.getMethodName("set","condition");
			Method conditionSetter = cls.getMethod(strConditionSetter, new Class[] { ExpressionIF.class });
			setters.put("condition", conditionSetter);
			
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	/**
	 * fromstartrowを取得します
	 * 
	 * @return fromstartrow
	 */
	public ExpressionIF getFromstartrow() {
		return this.fromstartrow;
	}

	/**
	 * fromstartrowを設定します
	 * 
	 * @param fromstartrow
	 */
	public void setFromstartrow(ExpressionIF fromstartrow) {
		this.fromstartrow = fromstartrow;
	}

	/**
	 * fromstartcolumnを取得します
	 * 
	 * @return fromstartcolumn
	 */
	public ExpressionIF getFromstartcolumn() {
		return this.fromstartcolumn;
	}

	/**
	 * fromstartcolumnを設定します
	 * 
	 * @param fromstartcolumn
	 */
	public void setFromstartcolumn(ExpressionIF fromstartcolumn) {
		this.fromstartcolumn = fromstartcolumn;
	}
	
	/**
	 * fromendrowを取得します
	 * 
	 * @return fromendrow
	 */
	public ExpressionIF getFromendrow() {
		return this.fromendrow;
	}

	/**
	 * fromendrowを設定します
	 * 
	 * @param fromendrow
	 */
	public void setFromendrow(ExpressionIF fromendrow) {
		this.fromendrow = fromendrow;
	}

	/**
	 * fromendcolumnを取得します
	 * 
	 * @return fromendcolumn
	 */
	public ExpressionIF getFromendcolumn() {
		return this.fromendcolumn;
	}

	/**
	 * fromendcolumnを設定します
	 * 
	 * @param fromendcolumn
	 */
	public void setFromendcolumn(ExpressionIF fromendcolumn) {
		this.fromendcolumn = fromendcolumn;
	}
	
	/**
	 * tostartrowを取得します
	 * 
	 * @return tostartrow
	 */
	public ExpressionIF getTostartrow() {
		return this.tostartrow;
	}

	/**
	 * tostartrowを設定します
	 * 
	 * @param tostartrow
	 */
	public void setTostartrow(ExpressionIF tostartrow) {
		this.tostartrow = tostartrow;
	}

	/**
	 * tostartcolumnを取得します
	 * 
	 * @return tostartcolumn
	 */
	public ExpressionIF getTostartcolumn() {
		return this.tostartcolumn;
	}

	/**
	 * tostartcolumnを設定します
	 * 
	 * @param tostartcolumn
	 */
	public void setTostartcolumn(ExpressionIF tostartcolumn) {
		this.tostartcolumn = tostartcolumn;
	}
	
	/**
	 * resourceを取得します
	 * 
	 * @return resource
	 */
	public ExpressionIF getResource() {
		return this.resource;
	}

	/**
	 * resourceを設定します
	 * 
	 * @param resource
	 */
	public void setResource(ExpressionIF resource) {
		this.resource = resource;
	}

	/**
	 * targetを取得します
	 * 
	 * @return target
	 */
	public ExpressionIF getTarget() {
		return this.target;
	}

	/**
	 * targetを設定します
	 * 
	 * @param target
	 */
	public void setTarget(ExpressionIF target) {
		this.target = target;
	}
	
	/**
	 * conditionを取得します
	 * 
	 * @return condition
	 */
	public ExpressionIF getCondition() {
		return this.condition;
	}

	/**
	 * conditionを設定します
	 * 
	 * @param condition
	 */
	public void setCondition(ExpressionIF condition) {
		this.condition = condition;
	}

	static Map<String, Method> getSetters() {
		return setters;
	}

	@Override
	protected List<String> checkNecessaryAttribute() {
		List<String> attrNames = new ArrayList<String>();
		
		if(fromstartrow == null)
			attrNames.add("fromstartrow");
		
		if(fromstartcolumn == null)
			attrNames.add("fromstartcolumn");
		
		if(fromendrow == null)
			attrNames.add("fromendrow");
		
		if(fromendcolumn == null)
			attrNames.add("fromendcolumn");

		if(tostartrow == null)
			attrNames.add("tostartrow");
		
		if(tostartcolumn == null)
			attrNames.add("tostartcolumn");
		
		if(resource == null)
			attrNames.add("resource");
		
		if(attrNames.size() > 0)
			return attrNames;

		return null;
	}

	@Override
	protected void input(DescriptorHelper helpper) throws SSGException {
		
	}

	@Override
	protected void output(DescriptorHelper helper) throws SSGException {
		// A false condition skips the whole copy; checkCondition is also given the case where no
		// condition was set.
		if(!ElementIODescriptor.checkCondition(helper, this.getCondition()))
			return;
		
		
		// The source sheet is found by the string form of the resource result; without a target
		// the block is copied within that same sheet.
		String sheetNameFrom = String.valueOf(this.getResource().getResult(helper));
		HSSFSheet sheetFrom = helper.getWorkbook().getSheet(sheetNameFrom);
		HSSFSheet sheetTo = sheetFrom;
		if(this.getTarget() != null){
			sheetTo = helper.getWorkbook().getSheet(String.valueOf(this.getTarget().getResult(helper)));
		}
		
		// Every coordinate is evaluated once, before any cell is touched, and cast to int.
		int fromStartRow = (int)this.getFromstartrow().getResult(helper);
		int fromStartColumn = (int)this.getFromstartcolumn().getResult(helper);
		int fromEndRow = (int)this.getFromendrow().getResult(helper);
		int fromEndColumn = (int)this.getFromendcolumn().getResult(helper);
		int toStartRow = (int)this.getTostartrow().getResult(helper);
		int toStartColumn = (int)this.getTostartcolumn().getResult(helper);
		
		// rowIndex runs over the 0-based rows fromStartRow-1 through fromEndRow-1, and the
		// destination row keeps the same offset. Example: fromStartRow 3, fromEndRow 5, toStartRow
		// 10 reads rows 2 to 4 and writes rows 9 to 11, that is sheet rows 3-5 to 10-12.
		for(int rowIndex=fromStartRow-1; rowIndex<fromEndRow; rowIndex++){
			HSSFRow rowFrom = sheetFrom.getRow(rowIndex);
			HSSFRow rowTo = sheetTo.getRow(toStartRow+rowIndex-fromStartRow);
			// Columns are walked right to left: endColumn is the 0-based last column and
			// startColumn sits one below the 0-based first column, so the exclusive bound still
			// includes it. Example: fromStartColumn 2, fromEndColumn 4, toStartColumn 5 reads
			// columns 3, 2, 1 and writes 6, 5, 4.
			int startColumn = fromStartColumn-2;
			int endColumn = fromEndColumn-1;
			for(int columnIndex=endColumn; columnIndex>startColumn; columnIndex--){
				// A missing source row passes a null source cell to copyCell instead of skipping,
				// while a destination cell is created for every position.
				HSSFCell cellFrom = rowFrom == null ? null : rowFrom.getCell(columnIndex);
				HSSFCell cellTo = rowTo.createCell(toStartColumn+columnIndex-fromStartColumn);
				ExcelUtil.copyCell(cellTo, cellFrom);
			}
		}
		
	}
	
	
}
