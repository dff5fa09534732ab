/*
 * Maps a column type node, with an id, a name and length limits, to an SSGColumnType and back to
 * XML. The three length fields keep the raw node text, with no conversion to numbers, so any text
 * read in is kept as it is. getInstanceAll reads the nodes under the type root, and toXMLString
 * writes the same five nodes in the same order.
 */
package com.st.ssg.element.com;

import com.st.ssg.com.SSGException;
import com.st.ssg.element.Element;

import org.dom4j.Document;

/**
 * SSGカラムタイプのクラスになります。
 *
 */
public class SSGColumnType extends Element {
	/** バリュー長さ */
	private String length;
	/** バリュー最小長さ */
	private String minLength;
	/** バリュー最大長さ */
	private String maxLength;

	@Override
	public String getNodeName() {
		return "type";
	}

	/**
	 * 指定したXMLからカラムタイプオブジェクトを作成し、全ての値を取得します。
	 * 
	 * @param doc
	 *            ドキュメントオブジェクト
	 * @return 変換されたカラムタイプオブジェクト
	 * @throws SSGException
	 *             例外
	 */
	public static SSGColumnType getInstanceAll(Document doc) throws SSGException {
		SSGColumnType type = new SSGColumnType();
		String xmlBase = addSlash("type");

		// ノード情報を取得します。
		type.setId(getNodeAttribute(doc, xmlBase, ".", "id"));

		// ノード情報を取得します。
		type.setName(getNode(doc, xmlBase, "name"));

		// ノード情報を取得します。
		type.setLength(getNode(doc, xmlBase, "length"));

		// ノード情報を取得します。
		type.setMaxLength(getNode(doc, xmlBase, "max-length"));

		// ノード情報を取得します。
		type.setMinLength(getNode(doc, xmlBase, "min-length"));

		return type;
	}

	/**
	 * カラムタイプオブジェクトをXMLに戻します。
	 * 
	 * @param element
	 *            カラムタイプオブジェクト
	 * @return カラムタイプXML
	 */
	public static String toXMLString(SSGColumnType element) {
		StringBuilder sb = new StringBuilder();
		// A null element gives an empty string.
		if (element != null) {
			sb.append(toNodeStart("type", "id", element.getId()));
			sb.append(toNode("name", element.getName()));
			sb.append(toNode("length", element.getLength()));
			// max-length is written before min-length, which is the same order getInstanceAll
			// reads them in.
			sb.append(toNode("max-length", element.getMaxLength()));
			sb.append(toNode("min-length", element.getMinLength()));
			sb.append(addBroketEnd("type"));
		}
		return sb.toString();
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getMinLength() {
		return minLength;
	}

	public void setMinLength(String minLength) {
		this.minLength = minLength;
	}

	public String getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(String maxLength) {
		this.maxLength = maxLength;
	}
}
