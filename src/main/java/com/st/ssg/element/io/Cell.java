/*
 * Writes one value into a sheet cell during output: the value expression is evaluated against the
 * helper and handed to the position expression, which performs the write. Position and value are
 * required, the optional condition can suppress the write, and input does nothing.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.ExcelAccessIF;
import com.st.ssg.expression.ExpressionIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * セル機能
 * 
 */
public class Cell extends ElementIODescriptor {

	private ExpressionIF position;
	private ExpressionIF value;
	private ExpressionIF condition;
	
	/**
	 * Maps XML attribute names to their setters, filled once at class load; a failed lookup is
	 * only printed and leaves that entry and the later ones out.
	 */
	private static Map<String, Method> setters = new HashMap<String, Method>();

	static {
		try {
			Class<Cell> cls = Cell.class;
			String strPositionSetter = StringUtil.getMethodName("set","position");
			Method positionSetter = cls.getMethod(strPositionSetter, new Class[] { ExpressionIF.class });
			setters.put("position", positionSetter);
			String strValueSetter = StringUtil.getMethodName("set","value");
			Method valueSetter = cls.getMethod(strValueSetter, new Class[] { ExpressionIF.class });
			setters.put("value", valueSetter);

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
	 * セッター・メソッドMapを取得する。
	 * 
	 * @return セッター・メソッドMap
	 */
	static Map<String, Method> getSetters() {
		return setters;
	}

	@Override
	protected List<String> checkNecessaryAttribute() {
		List<String> list = new ArrayList<String>();
		if (position == null){
			list.add("position");
		}
		if (value == null){
			list.add("value");
		}
		if(list.size() > 0){
			return list;
		}
		return null;
	}
	
	
	public ExpressionIF getPosition() {
		return this.position;
	}

	public void setPosition(ExpressionIF position) {
		this.position = position;
	}
	
	public ExpressionIF getValue() {
		return this.value;
	}

	public void setValue(ExpressionIF value) {
		this.value = value;
	}
	
	/**
	 * conditionを取得します。
	 * @return condition
	 */
	public ExpressionIF getCondition() {
		return this.condition;
	}
	
	/**
	 * conditionを設定します。
	 * @param condition
	 */	
	public void setCondition(ExpressionIF condition) {
		this.condition = condition;
	}

	@Override
	protected void input(DescriptorHelper helpper) throws SSGException {
		
	}

	@Override
	protected void output(DescriptorHelper helper) throws SSGException {
		
		/**
		 * 条件チェック
		 */
		if(!ElementIODescriptor.checkCondition(helper, this.getCondition()))
			return;
		
		Object objectValue = getValue().getResult(helper);
		// 位置の式からセルへ値を書き込む
		ExcelAccessIF excelAccess = (ExcelAccessIF) getPosition();
		excelAccess.setCell(helper, objectValue);
	}

}
