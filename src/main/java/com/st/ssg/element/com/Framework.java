/*
 * Element for the "framework" node; it holds just a version string.
 */
package com.st.ssg.element.com;

import com.st.ssg.element.Element;

/**
 *
 * @fileName : Framework.java
 */
public class Framework extends Element {

	private String version; // 版本
	
	@Override
	public String getNodeName() {
		return "framework";
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
