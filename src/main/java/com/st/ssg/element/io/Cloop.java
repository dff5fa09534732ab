/*
 * Repeats the sub-descriptors' output once for each item of a collection-valued expression,
 * binding each item to a prefix and moving a column index forward. Attributes reach the fields
 * through the static setters map, which links attribute names to public setters found by
 * reflection, and output then reads those fields. output checks the condition first, then
 * evaluates step and start, then the element expression. Each loop pass registers the item and the
 * index with the helper before the sub-descriptors run.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.ConstIF;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.ElementIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 連結変数クラス
 *
 */
public class Cloop extends ElementIODescriptor implements ConstIF {
	private String prefix;
	
	private Class<ElementIF> type;
	private ExpressionIF start;
	private ExpressionIF element;
	private ExpressionIF step;
	private ExpressionIF condition;
	
	/**
	 * Built once in the static block. Keys are attribute names and values are the matching public
	 * setters. If a lookup fails, the stack trace is printed and only the entries put before the
	 * failure remain.
	 */
	private static Map<String, Method> setters;
	
	static {
		setters = new HashMap<String, Method>();
		try {
			Class<Cloop> cls = Cloop.class;
			String strPrefixSetter = StringUtil.getMethodName("set", "prefix");
			Method prefixSetter = cls.getMethod(strPrefixSetter, String.class);
			setters.put("prefix", prefixSetter);
			
			String strStartSetter = StringUtil.getMethodName("set", "start");
			Method startSetter = cls.getMethod(strStartSetter, ExpressionIF.class);
			setters.put("start", startSetter);
			
			String strElementSetter = StringUtil.getMethodName("set", "element");
			Method elementSetter = cls.getMethod(strElementSetter, ExpressionIF.class);
			setters.put("element", elementSetter);
			
			String strConditionSetter = StringUtil.getMethodName("set", "condition");
			Method conditionSetter = cls.getMethod(strConditionSetter, ExpressionIF.class);
			setters.put("condition", conditionSetter);

			String strStepSetter = StringUtil.getMethodName("set", "step");
			Method stepSetter = cls.getMethod(strStepSetter, ExpressionIF.class);
			setters.put("step", stepSetter);

			String strTypeSetter = StringUtil.getMethodName("set", "type");
			Method typeSetter = cls.getMethod(strTypeSetter, Class.class);
			setters.put("type", typeSetter);
		}
		catch (SecurityException e) {
			e.printStackTrace();
		}
		catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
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

	public ExpressionIF getStep() {
		return step;
	}

	public void setStep(ExpressionIF step) {
		this.step = step;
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

	public Class<ElementIF> getType() {
		return type;
	}

	public void setType(Class<ElementIF> type) {
		this.type = type;
	}

	@Override
	protected List<String> checkNecessaryAttribute() {
		List<String> attrNames = new ArrayList<String>();

		if (attrNames.size() > 0) {
			return attrNames;
		}
		else {
			return null;   // 必须属性全部存在
		}
	}

	@Override
	protected void output(DescriptorHelper helper) throws SSGException {
		boolean c = checkCondition(helper, getCondition());
		if (c == false) {
			return;   // 此时不执行输出操作
		}
		
		// Step defaults to 1 when no step expression is set. A step expression that is set must
		// yield an Integer, or the cast throws ClassCastException.
		int step = 1;
		ExpressionIF stepObj = this.getStep();
		if (StringUtil.isNull(stepObj) == false) {
			step = (Integer)stepObj.getResult(helper);
		}
		
		ExpressionIF startExpress = this.getStart();
		// Unlike step, start has no default: it must be set here and must evaluate to an Integer.
		Object startResult = startExpress.getResult(helper);
		int start = (Integer) startResult;
		
		ExpressionIF elementExpress = this.getElement();
		Object result = elementExpress.getResult(helper);
		Iterator<PrefixIF> elements = null;
		// For a Map only the values are iterated, in the map's own order. A result that is neither
		// a Map nor a List, null included, ends output with nothing written.
		if (result instanceof Map) {
			Map m = (Map) result;
			
			elements = m.values().iterator();
		}
		else if (result instanceof List) {
			List l = (List) result;
			elements = l.iterator();
		}
		if (elements == null) {
			return;
		}

		String prefix = this.getPrefix();
		// Example: start 3, step 2 and three items give column indexes 3, 5 and 7.
		int i = start;
		while (elements.hasNext()) {
			// The item and the column index are set before callSubExecOutput so the
			// sub-descriptors evaluate against the current item and position.
			helper.addPrefix(prefix, elements.next());
			helper.setColumnIndex(i);
			
			this.callSubExecOutput(helper);
			
			i = i + step;
		}
	}

	@Override
	protected void input(DescriptorHelper helper) throws SSGException {
		
	}
}
