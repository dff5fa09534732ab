/*
 * Base for table constraints. It holds a constraint type string and the columns the constraint
 * covers, kept in insertion order under keys the subclasses choose. Subclasses that do not
 * override getNodeName share the constraint node name.
 */
package com.st.ssg.element.db;

import com.st.ssg.element.Element;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 制約の抽象クラスになります。
 *
 */
public abstract class Constraint extends Element {
	/** タイプ */
	private String type;
	/** チェックカラム */
	private Map<String, Column> checkColumns = new LinkedHashMap<>();

	@Override
	public String getNodeName() {
		return "constraint";
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Map<String, Column> getCheckColumns() {
		return checkColumns;
	}

	public void setCheckColumns(Map<String, Column> checkColumns) {
		this.checkColumns = checkColumns;
	}

	/**
	 * The same key again replaces the column but keeps its first position.
	 */
	public void addCheckColumn(String key, Column column) {
		this.checkColumns.put(key, column);
	}
}
