/*
 * Splits a sheet into repeating blocks on input and stamps template rows once per element on
 * output. On input, each row in the scan range that satisfies the rule starts a block reaching to
 * the row before the next one, and child descriptors run on a cloned helper with that row range
 * registered under this block's id. On output, the element expression's collection is walked; each
 * item is added under the prefix, the template range rows are copied below the previous block, and
 * children run against them.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.ConstIF;
import com.st.ssg.com.util.ExcelUtil;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * コード・エレメント単位
 * 
 */
public final class BlockLoop extends Loop implements ConstIF {

	/** セッター・メソッドMap */
	private static Map<String, Method> setters = new HashMap<String, Method>();

	// static block
	static {
		// The inherited block-loop setters go in first, so any same-named entry put below replaces
		// them; a failed lookup is only printed and drops that entry and all later ones.
		try {
			// ブロックループ用の属性セッター・メソッド追加
			setBlockLoopSetters(setters);
			Class<BlockLoop> cls = BlockLoop.class;
			
			String strStartSetter = StringUtil.getMethodName("set","start");
			Method startSetter = cls.getMethod(strStartSetter, new Class[] { ExpressionIF.class });
			setters.put("start", startSetter);
			String strRuleSetter = StringUtil.getMethodName("set","rule");
			Method ruleSetter = cls.getMethod(strRuleSetter, new Class[] { ExpressionIF.class });
			setters.put("rule", ruleSetter);
			String strRangeSetter = StringUtil.getMethodName("set","range");
			Method rangeSetter = cls.getMethod(strRangeSetter, new Class[] { String.class });
			setters.put("range", rangeSetter);
			String strPrefixSetter = StringUtil.getMethodName("set","prefix");
			Method prefixSetter = cls.getMethod(strPrefixSetter, new Class[] { String.class });
			setters.put("prefix", prefixSetter);

			String strElementSetter = StringUtil.getMethodName("set","element");
			Method elementSetter = cls.getMethod(strElementSetter, new Class[] { ExpressionIF.class });
			setters.put("element", elementSetter);
			String strTypeSetter = StringUtil.getMethodName("set","type");
			Method typeSetter = cls.getMethod(strTypeSetter, new Class[] { Class.class });
			setters.put("type", typeSetter);

			String strStartAtFirstSetter = StringUtil.getMethodName("set", "start-at-first");
			Method startAtFirstSetter = cls.getMethod(strStartAtFirstSetter, new Class[] { Boolean.class });
			setters.put("start-at-first", startAtFirstSetter);
			
			String strConditionSetter = StringUtil.getMethodName("set", "condition");
			Method conditionSetter = cls.getMethod(strConditionSetter, new Class[] { ExpressionIF.class });
			setters.put("condition", conditionSetter);

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	/**
	 * セッター・メソッドMapを取得する。
	 */
	protected static Map<String, Method> getSetters() {
		return setters;
	}

	@Override
	protected List<String> checkNecessaryAttribute() {
		List<String> list = new ArrayList<String>();
		if (this.getStart() == null) {
			list.add("start");
		}
		if(list.size() > 0){
			return list;
		}
		return null;
	}
	
	
	@Override
    protected void input(DescriptorHelper helper) throws SSGException {
		
		if(!ElementIODescriptor.checkCondition(helper, this.getCondition()))
			return;
		
        HSSFSheet sheet = helper.getSheet();
		// Scanning runs on a clone with its break object cleared, so the row, block index and
		// block ranges set below are set on the clone rather than the passed helper.
		DescriptorHelper helperClone = (DescriptorHelper)helper.clone();
    	helperClone.setBreakObject(null);
		List<HSSFRow> rows = new ArrayList<HSSFRow>();
		// start is 1-based; rows from startRow through endRow inclusive are tested by the
		// rule.
		int startRow = ((int) this.getStart().getResult(helper))-1;
		int endRow = sheet.getLastRowNum();
		
		// 親Blockから範囲を取得
		String parentBlockId = getParentBlockId();
		// When the parent block has registered a range, its row_start_number and row_end_number,
		// already 0-based row numbers, replace the start attribute and the sheet's last row,
		// keeping the scan inside the enclosing block.
		Map<String, Integer> mapRowRange = null;
		if(StringUtil.isNotNull(parentBlockId))
			mapRowRange = helperClone.getStartEndMap(parentBlockId);
		if (mapRowRange != null
				&& mapRowRange.get("row_end_number") != null
				&& mapRowRange.get("row_start_number") != null) {
			startRow = mapRowRange.get("row_start_number");
			endRow = mapRowRange.get("row_end_number");
		}

		// 初回を無視しない場合
        if(this.startAtFirst!=null && this.startAtFirst) {
        	rows.add(sheet.getRow(startRow));
        }

        for (int i=startRow; i<=endRow; i++) {
        	HSSFRow row = sheet.getRow(i);
        	helperClone.setRow(row);
        	// The rule is evaluated with the clone pointed at each row in turn and its result is
        	// cast to Boolean.
        	if ((Boolean) this.getRule().getResult(helperClone)) {
        		if (!rows.contains(row)) {
        			rows.add(row);
        		}
        	}
        }
    	// ブロック範囲をHelperにセットする
		Map<String, Integer> mapBlockRange = new HashMap<String, Integer>();
		if(rows!=null){
			int rowCnt = rows.size();
	        for (int i=0; i<rowCnt; i++) {
	        	helperClone.setBlockLoopIndex(i);
	        	HSSFRow row = rows.get(i);
	        	
				// ループの行範囲をHelperにセットする
	        	int rowStart = row.getRowNum();
	        	// Each block ends just before the next matching row, and the last one runs to the
	        	// sheet's last row. Example: matches at rows 4 and 9 on a sheet whose last row is
	        	// 15 give blocks 4-8 and 9-15 with block indexes 0 and 1.
	        	int rowEnd ;
	        	if(i+1<rowCnt){
	        		rowEnd = rows.get(i+1).getRowNum()-1;
	        	}else{
	        		rowEnd = sheet.getLastRowNum();
	        	}
	        	
				mapBlockRange.put("row_start_number", rowStart);
				mapBlockRange.put("row_end_number", rowEnd);
				helperClone.registStartEndList(this.getBlockId(), mapBlockRange);
				
	        	helperClone.setRow(row);
				callSubExecInput(helperClone);
			}        
		}
		
    }
	
	@Override
	protected void output(DescriptorHelper helper) throws SSGException {
		// Output works on the caller's helper itself, so the prefixes and row set here stay on it
		// after the call.
		DescriptorHelper helperClone = helper;
		ExpressionIF elementExpress = getElement();
		Object result = elementExpress.getResult(helperClone);

		Iterator<PrefixIF> elements = null;
		// A Map result is walked by its values and a List directly; any other result, null
		// included, produces no output.
		if (result instanceof Map) {
			elements = ((Map<String, PrefixIF>) result).values().iterator();
		} else if (result instanceof List){
			elements = ((List<PrefixIF>) result).iterator();
		}
		
		if(elements == null)
			return;
		
		String range = getRange();
		String prefix = getPrefix();	
		// Without a range no rows are copied and children simply run once per element.
		if(range==null){
			//範囲が指定されていなかったら
			while(elements.hasNext()) {
				PrefixIF elem = elements.next();
				helperClone.addPrefix(prefix,elem);
				callSubExecOutput(helperClone);
			}
			return;
		}
		// range is "first" or "first,last" in 1-based rows, turned into 0-based inclusive indices;
		// a last below first raises description.E0005. Example: "3,5" selects template rows 2 to
		// 4, and "3" only row 2.
		String[] ranges = range.split(",");
		int tempRowStart= Integer.parseInt(ranges[0])-1;
		int tempRowEnd = tempRowStart;
		if(ranges.length > 1){
			tempRowEnd= Integer.parseInt(ranges[1])-1;
			if(tempRowEnd < tempRowStart){
				throw new DescriptorException("description.E0005",getDescriptorPath(),"range");
			}
		}

		// 対象シート
		HSSFSheet sheet = helperClone.getSheet();
		// テンプレートシート
		HSSFSheet templateSheet = helperClone.getTemplateSheet();
		// シートの開始行No
		int outputRowStart = ((int)getStart().getResult(helperClone))-1;
		

		while(elements.hasNext()) {
			PrefixIF elem = elements.next();
			helperClone.addPrefix(prefix,elem);
			// Loopの範囲設定を使って、テンプレートシートから写すべき行群をコピーし、outputに出現する順番にExcelシートに並べる
			//テンプレートシートとExcelシートは上からテンプレートシートの範囲行群の最初行、範囲行群、次の範囲行群という順で並べる
			List<HSSFRow> rows = ExcelUtil.copyRows(templateSheet, tempRowStart,tempRowEnd,sheet,outputRowStart);
			// The helper is pointed at the last copied row, and the next block starts one row
			// after wherever the helper's row is once the children finish, so children that move
			// the row further push later blocks down.
			helper.setRow(rows.get(rows.size()-1));
			callSubExecOutput(helperClone);
			outputRowStart = helperClone.getRow().getRowNum()+1;
		}
	}
	
	
	/** 初回を無視しないか */
	private Boolean startAtFirst;

	/**
	 * startAtFirstを取得します。
	 * 
	 * @return startAtFirst
	 */
	public Boolean getStartAtFirst() {
		return startAtFirst;
	}

	/**
	 * startAtFirstを設定します。
	 * 
	 * @param startAtFirst
	 *            startAtFirst
	 */
	public void setStartAtFirst(Boolean startAtFirst) {
		this.startAtFirst = startAtFirst;
	}

}
