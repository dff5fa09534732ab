/*
 * Maps a table-layout XML node to a TableLayout and back. getInstanceAll reads the id attribute
 * and the display-name, description and name children of a document whose root is that node, and
 * toXMLString writes the same four values in the same order.
 */
package com.st.ssg.element.page;

import com.st.ssg.com.SSGException;
import com.st.ssg.element.Element;

import org.dom4j.Document;

//<table-layout id="S.P1.V1.layout1">
//	<display-name/>
//	<description/>
//	<name>layout1</name>
//</table-layout>
/**
 * 画面(ViewPage)のブロック項目のレイアウト。
 */
public class TableLayout extends Element {

	/**
	 * ノードネームを提供する
	 */
	@Override
	public String getNodeName() {
		return C_TABLE_LAYOUT;
	}

	/**
	 * table-layout ノード一つ(ルート)のドキュメントからレイアウトを取得する。
	 *
	 * @param doc table-layout をルートとするドキュメント
	 * @return レイアウト
	 * @throws SSGException 読み込みに失敗した場合
	 */
	public static TableLayout getInstanceAll(Document doc) throws SSGException {
		TableLayout layout = new TableLayout();
		String xmlBase = addSlash(C_TABLE_LAYOUT);

		// The "." path selects the table-layout node itself, so the id comes from its own
		// attribute, not from a child.
		layout.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
		layout.setDisplayName(getNode(doc, xmlBase, C_DISPLAY_NAME));
		layout.setDescription(getNode(doc, xmlBase, C_DESCRIPTION));
		layout.setName(getNode(doc, xmlBase, C_NAME));

		return layout;
	}

	/**
	 * XMLのstring値を取得する。
	 *
	 * @param element レイアウト
	 * @return XML文字列
	 */
	public static String toXMLString(TableLayout element) {
		StringBuilder sb = new StringBuilder();

		if (element == null) {
			// A null layout still yields a table-layout node, with no id and no children.
			sb.append(toNode(C_TABLE_LAYOUT));
		} else {
			sb.append(toNodeStart(C_TABLE_LAYOUT, "id", element.getId()));
			sb.append(toNode(C_DISPLAY_NAME, element.getDisplayName()));
			sb.append(toNode(C_DESCRIPTION, element.getDescription()));
			sb.append(toNode(C_NAME, element.getName()));
			sb.append(addBroketEnd(C_TABLE_LAYOUT));
		}
		return sb.toString();
	}
}
