/*
 * One branch inside a switch element, active only in the output pass. When its required condition
 * is true, it sets the switch flag for its parent id in the helper and then runs its children's
 * output. The input pass does nothing.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionIF;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IoCase extends ElementIODescriptor {

	protected IoCase() {
	}
	private static Map<String, Method> setters = new HashMap<String, Method>();
	static {

		try {
			Class<IoSwitch> cls = IoSwitch.class;

			String strConditionSetter = StringUtil.getMethodName("set", C_CONDITION);
			Method conditionSetter = cls.getMethod(strConditionSetter, ExpressionIF.class);
			setters.put(C_CONDITION, conditionSetter);

		} catch (SecurityException se) {
			se.printStackTrace();
		} catch (NoSuchMethodException nsme) {
			nsme.printStackTrace();
		}
	}

	protected static Map<String, Method> getSetters() {
		return setters;
	}


	/**
	 * Returns an empty list, not null, when the condition is set; setAttributes treats both the
	 * same.
	 */
	protected List<String> checkNecessaryAttribute() {
		List<String> attrNames = new ArrayList<String>();
			if (getCondition() == null) {
				attrNames.add(C_CONDITION);
			}
		return attrNames;
	}

	@Override
	protected void input(DescriptorHelper helper) throws SSGException {
	}

	@Override
	protected void output(DescriptorHelper helper) throws SSGException {

		if (!checkCondition(helper, getCondition())) {
			return;
		}

		// The flag is keyed by the parent id that getInstance set from the enclosing element's id
		// attribute.
		helper.registSwitchFlag(getParentId(), true);

		callSubExecOutput(helper);
	}
}
