/*
 * Reads an application framework definition (id, display name, description and version) from a
 * framework document and serializes it back to XML text in the same shape.
 */
package com.st.ssg.element.com;

import com.st.ssg.element.SSGElementException;

import org.dom4j.Document;

public class AppFramework extends Framework {

	public AppFramework() {
		super();
	}

	/**
	 * The id is taken from the root framework node's own attribute, and the other fields come from
	 * its children.
	 */
	public static AppFramework getInstanceAll(final Document doc)
		throws SSGElementException {
		AppFramework app = new AppFramework();
		String xmlBase = addSlash("framework");

		//--- 属性項目
		app.setId(getNodeAttribute(doc, xmlBase, ".", "id"));

		//--- 共通項目
		app.setDisplayName(getNode(doc, xmlBase, "display-name"));
		app.setDescription(getNode(doc, xmlBase, "description"));

		//--- 固有項目
		app.setVersion(getNode(doc, xmlBase, "version"));

		return app;
	}

	/**
	 * A null element still produces an empty framework node, so callers always get a framework
	 * element in the output.
	 */
	public static String toXMLString(final AppFramework element) {
		StringBuilder sb = new StringBuilder();

		if (element == null) {
			sb.append(toNode("framework"));
		} else {
			//--- 属性項目
			sb.append(toNodeStart("framework", "id", element.getId()));

			//--- 共通項目
			sb.append(toNode("display-name", element.getDisplayName()));
			sb.append(toNode("description", element.getDescription()));

			//--- 固有項目
			sb.append(toNode("version", element.getVersion()));

			sb.append(addBroketEnd("framework"));
		}
		return sb.toString();
	}
}
