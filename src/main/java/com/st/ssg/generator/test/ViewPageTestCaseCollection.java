/*
 * Holds per-screen test case objects in a map keyed by string and exposes it to templates through
 * getProperty. That method resolves a hyphen-separated name to a public no-argument getter such as
 * getVpcList by reflection. The map is null until setVpcList is called.
 */
package com.st.ssg.generator.test;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;
import java.util.Map;

public class ViewPageTestCaseCollection implements PrefixIF {
	public ViewPageTestCaseCollection() {
		
	}
	
	/**
	 * @return vpcList
	 */
	public Map<String, ViewPageTestCaseClass> getVpcList() {
		return vpcList;
	}
	
	/**
	 * @param vpcList セットする vpcList
	 */
	public void setVpcList(Map<String, ViewPageTestCaseClass> vpcList) {
		this.vpcList = vpcList;
	}
	
	/**
	 * Stored as given by setVpcList, so its iteration order is whatever the supplied Map
	 * implementation provides.
	 */
	private Map<String, ViewPageTestCaseClass> vpcList;
	
	@Override
	public Object getProperty(String property) throws SSGElementException {
		if(StringUtil.isNull(property)){
			throw new SSGElementException("element.E0001", "null");
		}
		String methodName = "get";
		String[] args = property.split("-");
		for(String arg:args){
			methodName += StringUtil.upperFirst(arg);
		}
		try {
			Method method = getClass().getMethod(methodName);
			return method.invoke(this);
		} catch (Exception e) {
			throw new SSGElementException(e, "element.E0001", property);
		}
	}
	
	@Override
	public void setProperty(String proerty, Object value)
			throws SSGElementException {
		
	}
}
