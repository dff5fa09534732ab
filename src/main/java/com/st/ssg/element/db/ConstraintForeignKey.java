/*
 * Reads a foreign-key constraint, each of whose columns names a referenced column, and writes it
 * back as XML. getInstanceAll looks up each listed column in SSGContainer at once but defers the
 * link to its referenced column. It queues a Task whose referencecolumn.read.xml parameter makes
 * Column.handler fetch the referenced column by id and add it with setRefColumn. toXMLString
 * writes each column with the ref-table and ref-column pairs taken from that column's refColumns.
 */
package com.st.ssg.element.db;

import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.Task;
import com.st.ssg.element.SSGElementException;

import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * 外部キーのクラスになります。
 *
 */
public class ConstraintForeignKey extends Constraint {
	/**
	 * 指定したXMLから外部キーオブジェクトを作成し、全ての値を取得します。
	 * 
	 * @param doc
	 *            ドキュメントオブジェクト
	 * @return 変換された外部キーオブジェクト
	 * @throws SSGElementException
	 *             例外
	 */
	@SuppressWarnings("unchecked")
	public static ConstraintForeignKey getInstanceAll(Document doc) throws SSGElementException {
		ConstraintForeignKey check = new ConstraintForeignKey();
		String xmlBase = addSlash("constraint");

		// ノード情報を取得します。
		check.setId(getNodeAttribute(doc, xmlBase, ".", "id"));

		// ノード情報を取得します。
		check.setName(getNode(doc, xmlBase, "name"));

		// ノード情報を取得します。
		check.setType(getNode(doc, xmlBase, "type"));

		// ノード情報を取得します。
		String key = xmlBase + addSlashLeft("columns", "column");
		List<Element> list = (List<Element>)doc.selectNodes(key);
		for (Element element : list) {
			// コンテナから参照のカラムを取得します。
			key = element.attributeValue("ref-id");
			Column column = (Column)SSGContainer.getElement(key);

			// 外部キーのタスクを登録します。
			String refKey = addSlashLeft("columns", "column", "ref-column");
			// The reference id is read from the ref-column child of the current column
			// element.
			Element refElement = element.element("ref-column");
			// When a column has no ref-column child, the queued id is null.
			refKey = refElement == null ? null : refElement.attributeValue("ref-id");
			Task task = new Task();
			task.registryHandler(column);
			// Uses the public constant from Column, so the key matches the branch in
			// Column.handler that resolves it.
			task.registryParameter(Column.C_FOREIGNKEY_READ_XML, refKey);
			SSGContainer.addTask(task);

			// The column is stored under its own ref-id, whether or not its reference has been
			// resolved yet.
			check.addCheckColumn(key, column);
		}

		return check;
	}

	/**
	 * 外部キーオブジェクトをXMLに戻します。
	 * 
	 * @param element
	 *            外部キーオブジェクト
	 * @return 外部キーXML
	 */
	public static String toXMLString(ConstraintForeignKey element) {
		StringBuilder sb = new StringBuilder();
		if (element == null) {
			sb.append(toNode("constraint"));
		} else {
			sb.append(toNodeStart("constraint", "id", element.getId()));
			sb.append(toNode("name", element.getName()));
			sb.append(toNode("type", element.getType()));

			// 参照のカラムを登録します。
			sb.append(addBroketStart("columns"));
			if (element.getCheckColumns() != null) {
				for (Column column : element.getCheckColumns().values()) {
					// Null columns are skipped, so an id whose lookup failed is not written back.
					if (column != null) {
						sb.append(toNodeStart("column", "ref-id", column.getId()));

						// カラムの参照を設定します。
						Map<String, Column> refColumns = column.getRefColumns();
						// A column whose task has not run yet, or whose reference was not found,
						// has null refColumns and is written as an empty column element.
						if (refColumns != null) {
							for (Column refCoumn : refColumns.values()) {
								// 外部キーのテーブルIDとカラムIDを保存します。
								sb.append(toNode("ref-table", "ref-id", refCoumn.getSelfTable().getId()));
								sb.append(toNode("ref-column", "ref-id", refCoumn.getId()));
							}
						}
						sb.append(addBroketEnd("column"));
					}
				}
			}
			sb.append(addBroketEnd("columns"));

			sb.append(addBroketEnd("constraint"));
		}
		return sb.toString();
	}
}
