/*
 * Fallback branch inside a switch. Its setter map is empty, so any attribute is rejected as
 * unknown, and no attribute is required.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IoDefault extends ElementIODescriptor {

	protected IoDefault() {
	}
	private static Map<String, Method> setters = new HashMap<String, Method>();


	protected static Map<String, Method> getSetters() {
		return setters;
	}


	protected List<String> checkNecessaryAttribute() {
		List<String> attrNames = new ArrayList<String>();
		return attrNames;
	}


	@Override
	protected void output(DescriptorHelper helper) throws SSGException {
		// Runs the children's output unconditionally; no switch flag is read here.
		callSubExecOutput(helper);
	}

	@Override
	protected void input(DescriptorHelper helper) throws SSGException {

		callSubExecOutput(helper);
	}
}
