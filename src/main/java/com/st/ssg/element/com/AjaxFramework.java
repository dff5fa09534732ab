/*
 * Reads an Ajax framework definition (id, display name, description and version) from a framework
 * document and writes the same fields back as XML text.
 */
package com.st.ssg.element.com;

import com.st.ssg.element.SSGElementException;

import org.dom4j.Document;

public class AjaxFramework extends Framework {

	public AjaxFramework() {
		super();
	}

	/**
	 * Every value is read relative to the framework root path, and the id comes from an attribute
	 * on that root node itself, so the document must have framework as its root.
	 */
	public static AjaxFramework getInstanceAll(final Document doc)
		throws SSGElementException {
		AjaxFramework ajax = new AjaxFramework();
		String xmlBase = addSlash("framework");

		//--- 属性項目
		ajax.setId(getNodeAttribute(doc, xmlBase, ".", "id"));

		//--- 共通項目
		ajax.setDisplayName(getNode(doc, xmlBase, "display-name"));
		ajax.setDescription(getNode(doc, xmlBase, "description"));

		//--- 固有項目
		ajax.setVersion(getNode(doc, xmlBase, "version"));

		return ajax;
	}

	/**
	 * A null element yields an empty framework node. Otherwise the output is a start tag carrying
	 * the id, the three child nodes in the order getInstanceAll reads them, then the closing tag.
	 */
	public static String toXMLString(final AjaxFramework element) {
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
