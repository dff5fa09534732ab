/*
 * Models a database column read from XML, whose links are completed later by deferred tasks.
 * getInstanceAll builds the column and ties it either to its parent table or, when the parent is
 * not a Table, to a referenced column. It then queues a Task whose parameters name a sequence and
 * a type. handler receives each task entry later and resolves such names into the sequence, the
 * data type, foreign-key columns or the SSG column type. toXMLString writes either the reference
 * nodes of a foreign-key column or its own value and constraint nodes, never both.
 */
package com.st.ssg.element.db;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.check.CheckText;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.SSGTaskException;
import com.st.ssg.core.Task;
import com.st.ssg.core.TaskIF;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.com.DataType;
import com.st.ssg.element.com.Database;
import com.st.ssg.element.com.ElementUtil;
import com.st.ssg.element.com.SSGColumnType;
import com.st.ssg.element.page.DataResource;

import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.Document;

/**
 * カラムクラスになります。
 *
 */
public class Column extends Element implements TaskIF {
	/** ローカルコンスト『columntype.read』 */
	private static final String C_COLUMNTYPE_READ = "columntype.read";

	/** ローカルコンスト『referencecolumn.read』 */
	private static final String C_FOREIGNKEY_READ = "referencecolumn.read";
	/** ローカルコンスト『referenceseq.read』 */
	private static final String C_SEQUENCE_READ = "referenceseq.read";
	/** ローカルコンスト『referencecolumn.read.xml』 */
	public static final String C_FOREIGNKEY_READ_XML = "referencecolumn.read.xml";

	/** ローカルコンスト『data-type』 */
	private static final String C_TASK_KEY_DATA_TYPE = "data-type";
	/** SSGタイプ */
	private static final String C_TASK_KEY_COLUMN_TYPE = "ssg-column-type";
	/** カラムタイプ */
	private ElementIF.SSGColumnTypes type;
	/** 長さ */
	private Integer length;
	/** 小数点長さ */
	private Integer decimalLength;
	/** デフォルト値 */
	private Object defaultValue;
	/** NULL許可 */
	private Boolean nullable;
	/** 一意性 */
	private Boolean unique;
	/** 制約 */
	private String constraint;
	/** 自身のテーブル */
	private Table selfTable;
	/** 参照カラム */
	private Map<String, Column> refColumns;
	/** シーケンス */
	private Sequence sequence;
	/** データタイプ */
	private DataType dataType;

	@Override
	public String getNodeName() {
		return "column";
	}

	/**
	 * 指定したXMLからカラムオブジェクトを作成し、全ての値を取得します。
	 * 
	 * @param doc
	 *            ドキュメントオブジェクト
	 * @param element
	 *            親のオブジェクト
	 * @return 変換されたカラムオブジェクト
	 * @throws SSGElementException
	 *             例外
	 */
	public static Column getInstanceAll(Document doc, ElementIF element) throws SSGElementException {
		try {
			Column column = new Column();
			// This column is the handler of the task, and the parameter keys added below match the
			// branches in handler.
			Task task = new Task();
			task.registryHandler(column);

			String xmlBase = addSlash("column");

			// ノード情報を取得します。
			column.setId(getNodeAttribute(doc, xmlBase, ".", "id"));

			// With a null parent, neither the table nor a reference column is set.
			if (element != null) {
				// ノード要素が指定されたときカラムのテーブルになります。
				if (element instanceof Table) {
					column.setSelfTable((Table)element);
				} else {
					// Reads the ref-id of the ref-column child and looks it up. setRefColumn
					// ignores a null result, which leaves refColumns null.
					String key = getNodeAttribute(doc, xmlBase, "ref-column", "ref-id");
					column.setRefColumn((Column)SSGContainer.getElement(key));
				}
			}

			// ノード情報を取得します。
			column.setDisplayName(getNode(doc, xmlBase, "display-name"));

			// ノード情報を取得します。
			column.setDescription(getNode(doc, xmlBase, "description"));

			// ノード情報を取得します。
			column.setName(getNode(doc, xmlBase, "name"));

			// カラムタイプを設定します。
			String strType = getNode(doc, xmlBase, "type");
			// A blank name, as written for reference columns, leaves the type unset. valueOf throws
			// on an unknown name. The catch below wraps that, like every other failure here, as
			// element.E0001.
			if (!CheckText.chkBlank(strType)) {
				column.setType(ElementIF.SSGColumnTypes.valueOf(strType));
			}

			// ノード情報を取得し、数字に変換し設定します。
			column.setLength((Integer)getNode(doc, xmlBase, "length", Integer.class));

			// ノード情報を取得し、数字に変換し設定します。
			column.setDecimalLength((Integer)getNode(doc, xmlBase, "decimal-length", Integer.class));

			// ノード情報を取得します。
			column.setDefaultValue(getNode(doc, xmlBase, "default-value"));

			// ノード情報を取得し、真偽値に変換し設定します。
			column.setNullable((Boolean)getNode(doc, xmlBase, "nullable", Boolean.class));

			// ノード情報を取得し、真偽値に変換し設定します。
			column.setUnique((Boolean)getNode(doc, xmlBase, "unique", Boolean.class));

			// ノード情報を取得します。
			column.setConstraint(getNode(doc, xmlBase, "constraint"));

			// コラムシーケンスを取得し、設定します。
			String sequence = getNodeAttribute(doc, xmlBase, "sequence", "ref-id");
			// Only the ref-id is stored now; the sequence branch of handler looks it up in
			// SSGContainer when the task runs.
			if (StringUtil.isNotNull(sequence)) {
				task.registryParameter("sequence", sequence);
			}

			// コラムタイプを取得、取得できた場合タスクに登録します。
			String key = getNode(doc, xmlBase, "type");
			if (!CheckText.chkBlank(key)) {
				task.registryParameter(C_TASK_KEY_DATA_TYPE, key);
			}
			// The task is queued even when it carries no parameters.
			SSGContainer.addTask(task);

			return column;
		} catch (Exception e) {
			throw new SSGElementException(e, "element.E0001", "column");
		}
	}

	/**
	 * カラムオブジェクトをXMLに戻します。
	 * 
	 * @param element
	 *            カラムオブジェクト
	 * @return カラムXML
	 */
	public static String toXMLString(Column element) {
		StringBuilder sb = new StringBuilder();
		// A null element still writes an empty column node.
		if (element == null) {
			sb.append(toNode("column"));
		} else {
			sb.append(toNodeStart("column", "id", element.getId()));
			sb.append(toNode("display-name", element.getDisplayName()));
			sb.append(toNode("description", element.getDescription()));
			sb.append(toNode("name", element.getName()));

			ElementIF.SSGColumnTypes type = element.getType();
			if (type != null) {
				// Needs selfTable, its schema and that schema's database to be set. The type is
				// looked up under the key made of the database type name, a dot and the column
				// type name; for a database type A and a column type B the key is A.B.
				Database db = element.getSelfTable().getSchema().getSefDatabase();
				SSGColumnType typeIns = SSGContainer
						.getSSGColumnType(db.getDatabaseType().name() + "." + type.name());
				sb.append(toNode("type", typeIns.getId()));
			} else {
				// 外部キーのカラムはタイプが存在しません。
				sb.append(toNode("type", ""));
			}
			sb.append(toNode("length", element.getLength()));
			sb.append(toNode("decimal-length", element.getDecimalLength()));

			// A column with reference columns is written as a foreign key: one ref-table and
			// ref-column pair for each referenced column. Such a column gets no default-value,
			// nullable, unique, constraint or sequence node.
			Map<String, Column> refColumns = element.getRefColumns();
			if (refColumns != null) {
				for (Column refCoumn : refColumns.values()) {
					// リファレンスのテーブルIDを記入します。
					sb.append(toNode("ref-table", "ref-id", refCoumn.getSelfTable().getId()));
					sb.append(toNode("ref-column", "ref-id", refCoumn.getId()));
				}
			} else {
				// 外部キーの場合下記の値が存在しません。
				sb.append(toNode("default-value", element.getDefaultValue()));
				sb.append(toNode("nullable", element.getNullable()));
				sb.append(toNode("unique", element.getUnique()));
				sb.append(toNode("constraint", element.getConstraint()));

				// シーケンスを保存します。
				Sequence sequence = element.getSequence();
				if (sequence != null) {
					sb.append(toNode("sequence", "ref-id", sequence.getId()));
				}
			}
			sb.append(addBroketEnd("column"));
		}
		return sb.toString();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handler(Object objMap) throws SSGException {
		// Each call handles one task parameter: the key picks the branch, and the value carries
		// the name or id to resolve.
		Map.Entry<String, Object> entry = (Map.Entry<String, Object>)objMap;
		String taskKey = entry.getKey();
		Object value = entry.getValue();
		if (C_FOREIGNKEY_READ.equals(taskKey)) {
			// When StringUtil.isNull reports the value empty, the task fails with task.E0002
			// before any splitting.
			if (StringUtil.isNull(value)) {
				// 参照カラムの指定がない場合は例外とします。
				throw new SSGTaskException("task.E0002", value, DataResource.class.getName());
			}
			// schema stays null for a column without a table and is passed to the lookup as it is.
			Schema schema = null;
			if (selfTable != null) {
				schema = selfTable.getSchema();
			}

			// Several references are joined by ||. For example, "A || B" splits into "A " and "
			// B", and each part is trimmed before the lookup and added in that order. A part that
			// is not found fails the task, after the earlier parts have already been added.
			String[] columns = ((String)value).split("\\|\\|");
			for (String columnStr : columns) {
				Column column = SSGUtil.getReferenceColumn(schema, columnStr.trim());
				if (column == null) {
					throw new SSGTaskException("task.E0002", value, DataResource.class.getName());
				}

				// カラムの設定をします。
				setRefColumn(column);
			}
		} else if (C_COLUMNTYPE_READ.equals(taskKey)) {
			// カラムタイプを設定します。
			ElementIF.SSGColumnTypes columnType = (ElementIF.SSGColumnTypes)SSGUtil.getObjectValue(ElementIF.SSGColumnTypes.class,
					(String)value);
			// SSGUtil.getObjectValue turns the value text into the enum constant.
			setType(columnType);
		} else if (C_FOREIGNKEY_READ_XML.equals(taskKey)) {
			// キーのカラムを設定します。
			setRefColumn((Column)SSGContainer.getElement((String)value));
		} else if ("sequence".equals(taskKey)) {
			// タスク登録時引数で指定されたシーケンスを設定します。
			setSequence((Sequence)SSGContainer.getElement((String)value));
		} else if (C_SEQUENCE_READ.equals(taskKey)) {
			// Unlike the foreign-key branch, this one needs selfTable to be set.
			Schema schema = selfTable.getSchema();
			Sequence sequence = SSGUtil.getSequenceByName(schema, (String)value);
			setSequence(sequence);
		} else if (C_TASK_KEY_DATA_TYPE.equals(taskKey)) {
			// The value is not used; SSGUtil.setDataType works from this column itself.
			SSGUtil.setDataType(this);
		} else if (C_TASK_KEY_COLUMN_TYPE.equals(taskKey)) {
			ElementUtil.setSSGColumnTypeByName(this, (String)value);
		} else {
			// Any unrecognised key fails with task.E0001 naming that key.
			throw new SSGTaskException("task.E0001", taskKey, DataResource.class.getName());
		}
	}

	public ElementIF.SSGColumnTypes getType() {
		return type;
	}

	public void setType(ElementIF.SSGColumnTypes type) {
		this.type = type;
	}

	public Integer getLength() {
		return length;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	public Integer getDecimalLength() {
		return decimalLength;
	}

	public void setDecimalLength(Integer decimalLength) {
		this.decimalLength = decimalLength;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public Boolean getNullable() {
		return nullable;
	}

	public void setNullable(Boolean nullable) {
		this.nullable = nullable;
	}

	public Boolean getUnique() {
		return unique;
	}

	public void setUnique(Boolean unique) {
		this.unique = unique;
	}

	public String getConstraint() {
		return constraint;
	}

	public void setConstraint(String constraint) {
		this.constraint = constraint;
	}

	public Table getSelfTable() {
		return selfTable;
	}

	public void setSelfTable(Table selfTable) {
		this.selfTable = selfTable;
	}

	public Map<String, Column> getRefColumns() {
		return refColumns;
	}

	public void setRefColumns(Map<String, Column> refColumns) {
		this.refColumns = refColumns;
	}

	/**
	 * Adds one reference column keyed by its id and creates the map on first use. A null column is
	 * ignored, and the same id again replaces the entry in place. toXMLString takes a non-null
	 * refColumns to mean a foreign-key column.
	 */
	public void setRefColumn(Column refColumn) {
		if (refColumn == null) {
			return;
		}

		if (refColumns == null) {
			refColumns = new LinkedHashMap<>();
		}

		refColumns.put(refColumn.getId(), refColumn);
	}

	public Sequence getSequence() {
		return sequence;
	}

	public void setSequence(Sequence sequence) {
		this.sequence = sequence;
	}

	public DataType getDataType() {
		return dataType;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}
}
