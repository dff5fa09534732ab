/*
 * Holds one XML element as its tag name, its text value and its optional id, ref-id and src
 * attributes. getInstance builds it from a dom4j node, and toXMLString writes it back. It has no
 * fixed node name of its own: the tag name read in is stored in node and reused for both the
 * opening and the closing tag when written.
 */
package com.st.ssg.element.com;

import com.st.ssg.element.Element;
import com.st.ssg.element.SSGElementException;

import org.dom4j.Node;

/**
 * ノード情報のクラスになります。
 *
 */
public class NodeMap extends Element {
	/** ノード */
	private String node;
	/** 参照ID */
	private String refId;
	/** バリュー値 */
	private String value;
	/** SRC */
	private String src;

	@Override
	public String getNodeName() {
		return null;
	}

	/**
	 * 指定したXMLノードからキーノードオブジェクトを作成します。
	 * 
	 * @param node
	 *            エレメント
	 * @return 変換されたキーノードオブジェクト
	 * @throws SSGElementException
	 *             例外
	 */
	public static NodeMap getInstance(Node node) throws SSGElementException {
		// A null node gives a null NodeMap, which toXMLString turns into an empty string.
		if (node == null) {
			return null;
		}
		NodeMap nodeMap = new NodeMap();

		// ノード情報を取得します。
		org.dom4j.Element element = (org.dom4j.Element)node;
		nodeMap.setNode(element.getName());

		// ノード情報を取得します。
		nodeMap.setValue(element.getText());

		// ノード情報を取得します。
		nodeMap.setId(element.attributeValue("id"));

		// ノード情報を取得します。
		nodeMap.setRefId(element.attributeValue("ref-id"));

		// ノード情報を取得します。
		nodeMap.setSrc(element.attributeValue("src"));

		return nodeMap;
	}

	/**
	 * キーオブジェクトをXMLに戻します。
	 * 
	 * @param element
	 *            キーオブジェクト
	 * @return キーXML
	 */
	public static String toXMLString(NodeMap element) {
		StringBuilder sb = new StringBuilder();
		if (element != null) {
			// ノード開始を設定します。
			sb.append("<").append(element.getNode());
			// Each attribute is written only when it has non-whitespace text, so an attribute that
			// was present but blank is dropped on output.
			if (element.getId() != null && element.getId().trim().length() != 0) {
				sb.append(" id=\"").append(escapeAttribute(element.getId())).append("\"");
			}
			if (element.getRefId() != null && element.getRefId().trim().length() != 0) {
				sb.append(" ref-id=\"").append(escapeAttribute(element.getRefId())).append("\"");
			}
			if (element.getSrc() != null && element.getSrc().trim().length() != 0) {
				sb.append(" src=\"").append(escapeAttribute(element.getSrc())).append("\"");
			}
			sb.append(">");

			// ノード値を設定します。
			if (element.getValue() != null && element.getValue().trim().length() != 0) {
				sb.append(toCdata(element.getValue()));
			}

			// ノード終了を設定します。
			sb.append(addBroketEnd(element.getNode()));
		}
		return sb.toString();
	}

	public String getNode() {
		return node;
	}

	public void setNode(String node) {
		this.node = node;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}
}
