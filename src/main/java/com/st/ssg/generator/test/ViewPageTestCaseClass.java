/*
 * Bundles the generated test cases of one screen: its id and display name, plus one object per
 * case kind (input, business, reference and DB registration). Templates reach these values through
 * getProperty, which maps a hyphen-separated property name to a getter by reflection. Every value
 * exposed to templates therefore needs a public no-argument getter here. The four case objects
 * stay null until their setters are called, and the id and name start as empty strings.
 */
package com.st.ssg.generator.test;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.expression.PrefixIF;

import java.lang.reflect.Method;

public class ViewPageTestCaseClass implements PrefixIF {
	private String viewPageId="";
	private String viewPageDisplayName="";
	
	private InputTestCase inputTestCase;
	private BussinessTestCase bussinessTestCase;
	private ReferenceTestCase referenceTestCase;
	private DBRegistTestCase dbRegistTestCase;
	
	/**
	 * @return viewPageId
	 */
	public String getViewPageId() {
		return viewPageId;
	}
	
	/**
	 * @param viewPageId セットする viewPageId
	 */
	public void setViewPageId(String viewPageId) {
		this.viewPageId = viewPageId;
	}
	
	/**
	 * @return viewPageDisplayName
	 */
	public String getViewPageDisplayName() {
		return viewPageDisplayName;
	}
	
	/**
	 * @param viewPageDisplayName セットする viewPageDisplayName
	 */
	public void setViewPageDisplayName(String viewPageDisplayName) {
		this.viewPageDisplayName = viewPageDisplayName;
	}
	
	/**
	 * @return inputTestCase
	 */
	public InputTestCase getInputTestCase() {
		return inputTestCase;
	}
	
	/**
	 * @param inputTestCase セットする inputTestCase
	 */
	public void setInputTestCase(InputTestCase inputTestCase) {
		this.inputTestCase = inputTestCase;
	}
	
	/**
	 * @return bussinessTestCase
	 */
	public BussinessTestCase getBussinessTestCase() {
		return bussinessTestCase;
	}
	
	/**
	 * @param bussinessTestCase セットする bussinessTestCase
	 */
	public void setBussinessTestCase(BussinessTestCase bussinessTestCase) {
		this.bussinessTestCase = bussinessTestCase;
	}
	
	/**
	 * @return referenceTestCase
	 */
	public ReferenceTestCase getReferenceTestCase() {
		return referenceTestCase;
	}
	
	/**
	 * @param referenceTestCase セットする referenceTestCase
	 */
	public void setReferenceTestCase(ReferenceTestCase referenceTestCase) {
		this.referenceTestCase = referenceTestCase;
	}
	
	/**
	 * @return dbRegistTestCase
	 */
	public DBRegistTestCase getDbRegistTestCase() {
		return dbRegistTestCase;
	}
	
	/**
	 * @param dbRegistTestCase セットする dbRegistTestCase
	 */
	public void setDbRegistTestCase(DBRegistTestCase dbRegistTestCase) {
		this.dbRegistTestCase = dbRegistTestCase;
	}
	
	@Override
	public Object getProperty(String property) throws SSGElementException {
		if(StringUtil.isNull(property)){
			throw new SSGElementException("element.E0001", "null");
		}
		// Builds the getter name by appending each hyphen-separated part, after
		// StringUtil.upperFirst, to "get". The lookup succeeds only if the result exactly equals a
		// public no-argument method name such as getViewPageId.
		String methodName = "get";
		String[] args = property.split("-");
		for(String arg:args){
			methodName += StringUtil.upperFirst(arg);
		}
		try {
			Method method = getClass().getMethod(methodName);
			return method.invoke(this);
		} catch (Exception e) {
			// Any reflection failure, whether a missing method or an exception thrown by the
			// getter, is rethrown as SSGElementException carrying the requested property name.
			throw new SSGElementException(e, "element.E0001", property);
		}
	}
	
	@Override
	public void setProperty(String proerty, Object value)
			throws SSGElementException {
		
	}
}
