/*
 * Empties a value during the input phase: a Map or List result is cleared in place, and any other
 * result is treated as a variable reference and set to null. The work is done on a cloned helper
 * after the optional condition check, and output does nothing.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionHelper;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.ReferenceVariable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClearProperty extends ElementIODescriptor {

	private ExpressionIF value;
	private ExpressionIF condition;
	/**
	 * Maps XML attribute names to setters, filled once at class load; a failed lookup is only
	 * printed and drops that entry and the later ones.
	 */
	private static Map<String, Method> setters = new HashMap<String, Method>();

	static {
		try {
			Class<ClearProperty> cls = ClearProperty.class;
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
	
	@Override
	protected List<String> checkNecessaryAttribute() {
		List<String> list = new ArrayList<String>();
		if (value == null){
			list.add("value");
		}
		if(list.size() > 0){
			return list;
		}
		return null;
	}

	/**
	 * セッター・メソッドMapを取得する。
	 */
	static Map<String, Method> getSetters() {
		return setters;
	}

	@Override
	protected void input(DescriptorHelper helpper) throws SSGException {
		
		// The clone is cast to ExpressionHelper, so the helper's clone must be of that type; the
		// condition and value are both evaluated against the clone.
		ExpressionHelper helperClone = (ExpressionHelper)helpper.clone();
		
		if(!ElementIODescriptor.checkCondition(helperClone, this.getCondition()))
			return;
		ExpressionIF valueExp = getValue();

		if (valueExp != null) {
			Object obj = valueExp.getResult(helperClone);
			// Collections are emptied in place, so anything else holding the same Map or List sees
			// it empty too.
			if (obj instanceof Map) {
				((Map) obj).clear();
			} else if (obj instanceof List) {
				((List) obj).clear();
			} else {
				// Any other result, null included, takes this path, which requires the value
				// expression to be a ReferenceVariable; setResult is given null.
				ReferenceVariable refVar = (ReferenceVariable) getValue();
				refVar.setResult(helperClone, null);
			}
		}
	}


	@Override
	protected void output(DescriptorHelper helper) throws SSGException {
		return;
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
	
}
