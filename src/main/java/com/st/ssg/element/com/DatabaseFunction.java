/*
 * Reads a database function's name and its minimum and maximum parameter counts from a function
 * document, and writes them back as a function element.
 */
package com.st.ssg.element.com;

import com.st.ssg.com.SSGException;
import com.st.ssg.element.Element;
import com.st.ssg.element.SSGElementException;

import org.dom4j.Document;

public class DatabaseFunction extends Element {

	/**
	 * This class keeps its own name field, and getName and setName below override Element's
	 * versions to use it.
	 */
	private String name;
	private Integer minParamCount;
	private Integer maxParamCount;

	public DatabaseFunction() {
		super();
	}

	public static DatabaseFunction getInstanceAll(final Document doc)
		throws SSGElementException {
		DatabaseFunction df = new DatabaseFunction();

		String xmlBase = addSlash("function");
		df.setName(getNode(doc, xmlBase, "name"));

		try {
			// The typed lookups return Integer objects. Any SSGException they raise is wrapped as
			// element.E0001 naming function.
			df.setMinParamCount((Integer) getNode(doc, xmlBase,
				"min-param-count", Integer.class));
			df.setMaxParamCount((Integer) getNode(doc, xmlBase,
				"max-param-count", Integer.class));
		} catch (SSGException e) {
			throw new SSGElementException(e, "element.E0001", "function");
		}

		return df;
	}

	public static String toXMLString(final DatabaseFunction element) {
		StringBuilder sb = new StringBuilder();

		if (element != null) {
			sb.append(toNodeStart("function"));
			sb.append(toNode("name", element.getName()));
			// The count getters unbox their Integer fields, so both counts must be set before
			// serializing, or a NullPointerException is thrown.
			sb.append(toNode("min-param-count", element.getMinParamCount()));
			sb.append(toNode("max-param-count", element.getMaxParamCount()));
			sb.append(addBroketEnd("function"));
		}
		return sb.toString();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Unboxes the stored Integer and throws NullPointerException if the count was never set.
	 */
	public int getMinParamCount() {
		return minParamCount;
	}

	public void setMinParamCount(int minParamCount) {
		this.minParamCount = minParamCount;
	}

	public int getMaxParamCount() {
		return maxParamCount;
	}

	public void setMaxParamCount(int maxParamCount) {
		this.maxParamCount = maxParamCount;
	}
}
