/*
 * Placeholder element for data patterns. Reading ignores the document and returns an empty
 * instance, and writing emits an empty data-patterns element, or an empty string for null.
 */
package com.st.ssg.element.com;

import com.st.ssg.com.SSGException;
import com.st.ssg.element.Element;

import org.dom4j.Document;

public class DataPattern extends Element {

	public DataPattern() {
		super();
	}

	public static DataPattern getInstanceAll(final Document doc)
		throws SSGException {
		DataPattern dp = new DataPattern();

		return dp;
	}

	public static String toXMLString(final DataPattern element) {
		StringBuilder sb = new StringBuilder();

		if (element != null) {
			sb.append(toNodeStart("data-patterns"));
			sb.append(addBroketEnd("data-patterns"));
		}
		return sb.toString();
	}
}
