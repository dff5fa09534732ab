/*
 * Carries the state that descriptors share while reading or writing a sheet: the template workbook
 * and sheet, the output list, the last break value seen by Collection.input, loop start and end
 * numbers, per-key text buffers and switch results. Values are kept under caller-chosen string
 * keys, so descriptors that use the same key see each other's data through the same helper.
 */
package com.st.ssg.element.io;

import com.st.ssg.expression.ExpressionHelper;
import com.st.ssg.generator.test.ViewPageTestCaseClass;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 配置数据解析时使用的辅助类
 *
 */
public class DescriptorHelper extends ExpressionHelper {
	/** 出力するテンプレートExcel */
	private HSSFWorkbook templateWorkbook;

	/** 出力するテンプレートSheet */
	private HSSFSheet templateSheet;

	/** 输出的Sheet出力結果clz */
	private List<ViewPageTestCaseClass> vpc;
	
	/** break */
	private String breakObject;
	/** 循环语句的相关属性保存容器 */
	private Map<String,Map<String, Integer>> mapStartEndNum = new HashMap<String,Map<String, Integer>>();
	/** 循环内容格式化带缓存 */
	private Map<String,StringBuilder> buffer = new HashMap<String,StringBuilder>();
	/** switch case 条件判定结果保存容器 */
	private Map<String,Boolean> switchConditionMap = new HashMap<String,Boolean>();	
	/**
	 * コンストラクタ	
	 */
	public DescriptorHelper() {
		
	}

	/**
	 * 获取Excel模板
	 * @return HSSFWorkbook 回傳值
	 */
	public HSSFWorkbook getTemplateWorkbook() {
		return templateWorkbook;
	}

	/**
	 * 设定Excel模板
	 * @param templateWorkbook templateWorkbook
	 */
	public void setTemplateWorkbook(HSSFWorkbook templateWorkbook) {
		this.templateWorkbook = templateWorkbook;
	}

	/**
	 * 获取Sheet模板
	 * @return Sheet回傳值
	 */
	public HSSFSheet getTemplateSheet() {
		return this.templateSheet;
	}

	/**
	 * 设定Sheet模板
	 * @param templateSheet Sheet回传值
	 */
	public void setTemplateSheet(HSSFSheet templateSheet) {
		this.templateSheet = templateSheet;
	}

	/**
	 * 获取Sheet輸出結果clz
	 * @return List回傳值
	 */
	public List<ViewPageTestCaseClass> getVpc() {
		return vpc;
	}

	/**
	 * 设定Sheet輸出結果clz
	 * @param vpc vpc輸出結果clz
	 */
	public void setVpc(List<ViewPageTestCaseClass> vpc) {
		this.vpc = vpc;
	}

	protected String getBreakObject() {
		// Null until the first Collection with a break rule stores a value; Collection.input
		// compares each later break value with it.
		return breakObject;
	}

	protected void setBreakObject(String breakObject) {
		this.breakObject = breakObject;
	}

	public Map<String,Map<String, Integer>> getMapStartEndNum() {
		// Returns the field itself rather than a copy, so changes made by callers show up here.
		return mapStartEndNum;
	}

	public void setMapStartEndNum(Map<String,Map<String, Integer>> mapStartEndNum) {
		this.mapStartEndNum = mapStartEndNum;
	}
	
	public Map<String, Integer> getStartEndMap(String key){
		// Returns null for a key that was never registered; registering the same key again
		// replaces the map.
		return mapStartEndNum.get(key);
	}
	public void registStartEndList(String key, Map<String, Integer> map){
		mapStartEndNum.put(key, map);
	}
	
	@Override
	public StringBuilder getBuffer(String key) {
		// Created lazily, so repeated calls with one key append to the same builder until
		// removeBuffer drops it; the next call after that starts an empty one.
		StringBuilder buf = buffer.get(key);
		if (buf == null) {
			buf = new StringBuilder();
			buffer.put(key, buf);
		}
		return buf;
	}
	@Override
	public void removeBuffer(String key) {
		buffer.remove(key);
	}
	
	/**
	 * 為switch循環登錄條件判定結果;
	 * @param switchId	loop元素ID值
	 * @param val		條件判定結果
	 */
	public void registSwitchFlag(String switchId,boolean val){
		this.switchConditionMap.put(switchId, val);
	}
	
	public Boolean getSwitchCondition(String switchId){
		// A switch id that was never registered gives null rather than false, and unboxing that
		// null would throw NullPointerException.
		return this.switchConditionMap.get(switchId);
	}
	
}
