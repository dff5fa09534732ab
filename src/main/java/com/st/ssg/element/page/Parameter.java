/*
 * Maps a parameter node to a Parameter that points at a page item and holds either a text value or
 * an attribute, and writes it back as XML. The ref-id is resolved through the container at parse
 * time. On output, a value is written as CDATA in place of the attribute child.
 */
package com.st.ssg.element.page;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.Element;

import org.dom4j.Document;

//<parameter ref-id="1">売上リスト</parameter>
public class Parameter extends Element {

	/**
	 * ノードネームを提供する
	 */
	@Override
	public String getNodeName() {
		return "parameter";

	}

	/**
	 * すべてXMLから取得する。
	 *
	 * @param doc
	 * @return
	 * @throws SSGException
	 */
	public static Parameter getInstanceAll(Document doc) throws SSGException {

		Parameter parameter = new Parameter();

		String xmlBase = addSlash(parameter.getNodeName());

		String refPageItemId = getNodeAttribute(doc, xmlBase, ".", "ref-id");
		// The container lookup is cast to PageItem, so an element of another type throws
		// ClassCastException.
		parameter.setRefPageItem((PageItem) SSGContainer.getElement(refPageItemId));
		parameter.setAttribute(getNode(doc, xmlBase, "attribute"));
		// The value is the parameter node's own text, as in the sample.
		parameter.setValue(getNode(doc, xmlBase));

		return parameter;
	}

	/**
	 * XMLのstring値を取得する。
	 *
	 * @param element
	 * @return
	 */
	public static String toXMLString(Parameter element) {
		StringBuilder sb = new StringBuilder();

		// A null parameter yields an empty string.
		if (element != null) {
			PageItem refPageItem = element.getRefPageItem();
			if (refPageItem != null) {
				sb.append(toNodeStart("parameter", "ref-id", refPageItem.getId()));
			} else {
				sb.append(toNodeStart("parameter"));
			}
			String value = element.getValue();
			// Only one of the two is written: a value goes out as CDATA, otherwise the attribute
			// child.
			if (StringUtil.isNull(value)) {
				sb.append(toNode("attribute", element.getAttribute()));
			} else {
				sb.append(toCdata(value));
			}

			sb.append(addBroketEnd("parameter"));
		}

		return sb.toString();

	}

	/*
	 * --以下はデータ項目
	 */
	private PageItem refPageItem;
	private String attribute; // ただの属性として使用する。
	private String value;

	/**
	 * @return the refPageItem
	 */
	public PageItem getRefPageItem() {
		return refPageItem;
	}

	/**
	 * @param refPageItem the refPageItem to set
	 */
	public void setRefPageItem(PageItem refPageItem) {
		this.refPageItem = refPageItem;
	}

	/**
	 * @return the attribute
	 */
	public String getAttribute() {
		return attribute;
	}

	/**
	 * @param attribute the attribute to set
	 */
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
}
