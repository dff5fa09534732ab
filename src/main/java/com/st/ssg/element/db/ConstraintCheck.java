/*
 * Reads a check constraint, with its rule and the list of columns it covers, from XML and writes
 * it back. getInstanceAll resolves each column's ref-id under columns at read time through
 * SSGContainer.getElement, with no deferred task. toXMLString writes back the ids of the columns
 * it holds, skipping null entries.
 */
package com.st.ssg.element.db;

import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.SSGElementException;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * ConstraintCheckクラスになります。
 *
 */
public class ConstraintCheck extends Constraint {
	/** チェックルール */
	private String checkRule;

	/**
	 * 指定したXMLから制約オブジェクトを作成し、全ての値を取得します。
	 * 
	 * @param doc
	 *            ドキュメントオブジェクト
	 * @return 変換された制約オブジェクト
	 * @throws SSGElementException
	 *             例外
	 */
	@SuppressWarnings("unchecked")
	public static ConstraintCheck getInstanceAll(Document doc) throws SSGElementException {
		ConstraintCheck check = new ConstraintCheck();
		String xmlBase = addSlash("constraint");

		// ノード情報を取得します。
		check.setId(getNodeAttribute(doc, xmlBase, ".", "id"));

		// ノード情報を取得します。
		check.setName(getNode(doc, xmlBase, "name"));

		// ノード情報を取得します。
		check.setType(getNode(doc, xmlBase, "type"));

		// ノード情報を取得します。
		check.setCheckRule(getNode(doc, xmlBase, "check-rule"));

		// ノード情報を取得します。
		String key = xmlBase + addSlashLeft("columns", "column");
		List<Element> list = (List<Element>)doc.selectNodes(key);
		for (Element element : list) {
			// コンテナから参照のカラムを取得します。
			key = element.attributeValue("ref-id");
			// A lookup that returns null is still stored under its key, and toXMLString skips that
			// entry when writing.
			check.addCheckColumn(key, (Column)SSGContainer.getElement(key));
		}

		return check;
	}

	/**
	 * 制約オブジェクトをXMLに戻します。
	 * 
	 * @param element
	 *            制約オブジェクト
	 * @return 制約XML
	 */
	public static String toXMLString(ConstraintCheck element) {
		StringBuilder sb = new StringBuilder();
		// A null element still writes an empty constraint node.
		if (element == null) {
			sb.append(toNode("constraint"));
		} else {
			sb.append(toNodeStart("constraint", "id", element.getId()));
			sb.append(toNode("name", element.getName()));
			sb.append(toNode("type", element.getType()));
			sb.append(toNode("check-rule", element.getCheckRule()));

			// 参照のカラムを登録します。
			sb.append(addBroketStart("columns"));
			if (element.getCheckColumns() != null) {
				for (Column column : element.getCheckColumns().values()) {
					if (column != null) {
						sb.append(toNode("column", "ref-id", column.getId()));
					}
				}
			}
			sb.append(addBroketEnd("columns"));

			sb.append(addBroketEnd("constraint"));
		}
		return sb.toString();
	}

	public String getCheckRule() {
		return checkRule;
	}

	public void setCheckRule(String checkRule) {
		this.checkRule = checkRule;
	}
}
