/*
 * Builds database table definitions from Java classes by reflection and saves them into a schema
 * element. read finds the schema element by baseElementId in SSGContainer and loads all elements
 * from XML if it is absent. getTableFromElement then turns each listed class into a Table with a
 * generated ID column and sequence, plus one column for each instance field. Names come from
 * getColumnName, and types, lengths and descriptions come from each field's type. Finally the
 * schema and its system are flagged for update, and XMLElementWriter saves everything.
 */
package com.st.ssg.element;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.ConstIF;
import com.st.ssg.core.MessageIF;
import com.st.ssg.core.Property;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.db.Column;
import com.st.ssg.element.db.Schema;
import com.st.ssg.element.db.Sequence;
import com.st.ssg.element.db.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * クラスからエレメントを読み込む
 */
public final class ClassElementReader implements MessageIF, ConstIF {
	/**
	 * ロガー
	 */
	private static Logger logger = Logger.getLogger(Element.class);

	/**
	 * Fully qualified class names; each one becomes a table.
	 */
	private ArrayList<String> elementClassList;
	/**
	 * Id of the schema element that receives the tables, also used as the prefix of every table,
	 * column and sequence id.
	 */
	private String baseElementId;
	
	public ClassElementReader(String baseElementId, ArrayList<String> elementClassList) {
		this.baseElementId = baseElementId;
		this.elementClassList = elementClassList;
	}

	/**
	 * フィールド名をカラム名に変更する
	 * 
	 * @param fieldName
	 *            フィールド名
	 * @return カラム名
	 */
	public static String getColumnName(String fieldName) {
		// Converts camelCase to upper snake case: "fieldName" gives "FIELD_NAME", "userID" gives
		// "USER_ID" and "HTMLParser" gives "HTML_PARSER". Inside a run of capitals, an underscore
		// goes only before a capital that is followed by a non-capital.
		char[] chars = fieldName.toCharArray();
		boolean isUpper = false;
		StringBuilder sb = new StringBuilder(30);
		for (int i = 0; i < chars.length; i++) {
			char chr = chars[i];
			if (chr >= 'A' && chr <= 'Z') {
				if (isUpper) {
					if (i < chars.length - 1) {
						char chr1 = chars[i + 1];
						if (chr1 < 'A' || chr1 > 'Z') {
							sb.append("_");
						}
					}
				} else {
					isUpper = true;
					// No underscore is added before a leading capital, so "PageItem" gives
					// "PAGE_ITEM".
					if (i != 0) {
						sb.append("_");
					}
				}
			} else {
				isUpper = false;

				// Only ASCII a to z are upper-cased; digits and other characters pass through
				// unchanged and end a capital run.
				if (chr >= 'a' && chr <= 'z') {
					chr = (char) (chr - 32);
				}
			}
			sb.append(chr);
		}
		return sb.toString();
	}

	public static String getBoolDescription() {
		// Two lines for the values 0 and 1, each with an empty label after the colon.
		return "0:\n1:";
	}

	public static String getEnumDescription(Class<?> enumClass) {
		StringBuilder sb = new StringBuilder();

		// Called only for enum types. It writes one "text:" line for each constant, using
		// toString, so constants A and B give "A:\nB:".
		Enum<?>[] enums = (Enum<?>[]) enumClass.getEnumConstants();
		for (int i = 0; i < enums.length; i++) {
			if (i > 0) {
				sb.append("\n");
			}
			sb.append(enums[i].toString()).append(":");
		}

		return sb.toString();
	}

	/**
	 * エレメントを設定する
	 * 
	 * @throws SSGException
	 *             読込・出力異常
	 */
	public void read() throws SSGException {
		try {
			// ベースエレメントを取得し、無ければXMLから読み込む
			ElementIF baseElement = SSGContainer.getElement(baseElementId);
			if (baseElement == null){
				XMLElementReader xmlReader = new XMLElementReader();
				xmlReader.readElement();
			}
			// The element is looked up again after loading; if it is still absent, specRead.E0002
			// is thrown.
			baseElement = SSGContainer.getElement(baseElementId);
		
			if (baseElement == null){
				throw new SSGException("specRead.E0002");
			}
	
			for (String className : elementClassList) {
				// Each class is added to the schema. The base element must be a Schema, because
				// getTableFromElement casts it.
				getTableFromElement(baseElement, className);
			}
			// the schema's sequences file and the system's DB file list the new tables
			((Schema) baseElement).setUpdateFlg(true);
			SSGContainer.getSystem(baseElementId).setUpdateFlg(true);

			// システムをXMLファイルに保存する。
			XMLElementWriter writer = new XMLElementWriter();
			writer.setOutPath(SSGUtil.getProjectBasePath()
					+ Property.getSSGProperty("project.element.directory"));
			writer.writeXML();
			
		} catch (SSGException e) {
			throw e;
		} catch (Exception e) {
			// Every other failure becomes XMLIO.E0001, including ClassNotFoundException for a bad
			// class name and a base element that isn't a Schema.
			throw new SSGElementException(e, "XMLIO.E0001", "システム");
		}
	}

	private void getTableFromElement(ElementIF baseElement, String className)
			throws ClassNotFoundException {
		Class<?> elementClass = Class.forName(className);
		Table table = new Table();
		
		table.setSchema((Schema)baseElement);
		// The table name comes from the simple class name: PageItem under base ssg.db.SSG gives
		// the name PAGE_ITEM and the id ssg.db.SSG.PAGE_ITEM.
		String tableName = getColumnName(elementClass.getSimpleName());
		table.setName(tableName);
		String tableId = baseElementId + "." + tableName;
		table.setId(tableId);
		table.setUpdateFlg(true);

		Field[] fields = elementClass.getDeclaredFields();
		Map<String, Column> columns = new LinkedHashMap<String, Column>();

		Sequence sequence = new Sequence();
		// Each table gets its own sequence, such as PAGE_ITEM_ID_SEQ, which starts at 1, steps by
		// 1 and is registered in the schema under its id.
		String sequenceName = tableName + "_" + "ID" + "_SEQ";
		String sequenceId = baseElementId + "." + sequenceName;
		sequence.setName(sequenceName);
		sequence.setId(sequenceId);
		sequence.setInitValue(1);
		sequence.setMinValue(1);
		sequence.setIncrementValue(1);
		sequence.setSchema((Schema)baseElement);
		((Schema)baseElement).getSequences().put(sequenceId, sequence);
		
		// The generated ID column is inserted first, and the LinkedHashMap keeps it first in the
		// output order; the column takes its values from the sequence above.
		Column column = new Column();
		column.setName("ID");
		String columnId = tableId + "." + "ID";
		column.setId(columnId);
		column.setSelfTable(table);
		column.setType(ElementIF.SSGColumnTypes.NUMBER);
		column.setSequence(sequence);
		column.setLength(8);
		// A field named id maps to the same key and replaces this column, while keeping its first
		// position.
		columns.put(columnId, column);
		
		for (Field field : fields) {
			// Static fields are skipped. getDeclaredFields includes private fields but not
			// inherited ones, and the columns follow whatever order reflection returns.
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}

			Class<?> fieldType = field.getType();
			column = new Column();

			String fieldName = field.getName();
			String columnName = getColumnName(fieldName);
			column.setName(columnName);
			columnId = tableId + "." + columnName;
			column.setId(columnId);
			column.setSelfTable(table);
			
			String description = "";
			ElementIF.ColumnType columnType = ElementIF.ColumnType.VARCHAR;
			Integer length = null;

			// Type, length and description are set on the column. Enums get 30 and their constant
			// list, Boolean gets 1 and the 0/1 list, Integer and element references get 8, and
			// everything else gets 256. Primitive int and boolean fail the wrapper checks and get
			// 256.
			if (Enum.class.isAssignableFrom(fieldType)) {
				length = 30;
				columnType = ElementIF.ColumnType.VARCHAR;
				description = getEnumDescription(fieldType);
			} else if (fieldType == Boolean.class) {
				length = 1;
				columnType = ElementIF.ColumnType.CHAR;
				description = getBoolDescription();
			} else if (fieldType == Integer.class) {
				length = 8;
				columnType = ElementIF.ColumnType.NUMBER;
				description = "";
			} else if(ElementIF.class.isAssignableFrom(fieldType)) {
				length = 8;
				columnType = ElementIF.ColumnType.NUMBER;
				description = "";
			} else {
				length = 256;
				columnType = ElementIF.ColumnType.VARCHAR;
			}
			// ColumnType is mapped to SSGColumnTypes by constant name, so VARCHAR, CHAR and NUMBER
			// must also exist there, or valueOf throws.
			column.setType(ElementIF.SSGColumnTypes.valueOf(columnType.name()));
			column.setDescription(description);
			column.setLength(length);
			columns.put(columnId, column);
		}
		// The table is stored in the schema under its id.
		table.setColumns(columns);
		((Schema)baseElement).getTables().put(tableId, table);
	}

	/**
	 * @param args
	 *            argument of command
	 */
	public static void main(String[] args) {
		try {
			ArrayList<String> elementClassList = new ArrayList<String>();
			elementClassList.add("com.st.ssg.element.com.Check");
			elementClassList.add("com.st.ssg.element.com.Database");
			elementClassList.add("com.st.ssg.element.com.Driver");
			elementClassList.add("com.st.ssg.element.com.Framework");
			elementClassList.add("com.st.ssg.element.com.Method");
			elementClassList.add("com.st.ssg.element.com.NodeMap");
			elementClassList.add("com.st.ssg.element.db.Column");
			elementClassList.add("com.st.ssg.element.db.Constraint");
			elementClassList.add("com.st.ssg.element.db.ConstraintCheck");
			elementClassList.add("com.st.ssg.element.db.ConstraintForeignKey");
			elementClassList.add("com.st.ssg.element.db.Index");
			elementClassList.add("com.st.ssg.element.db.Schema");
			elementClassList.add("com.st.ssg.element.db.Sequence");
			elementClassList.add("com.st.ssg.element.db.Table");
			elementClassList.add("com.st.ssg.element.db.View");
			elementClassList.add("com.st.ssg.element.page.Case");
			elementClassList.add("com.st.ssg.element.page.Cell");
			elementClassList.add("com.st.ssg.element.page.Check");
			elementClassList.add("com.st.ssg.element.page.DataResource");
			elementClassList.add("com.st.ssg.element.page.Event");
			elementClassList.add("com.st.ssg.element.page.Page");
			elementClassList.add("com.st.ssg.element.page.PageItem");
			elementClassList.add("com.st.ssg.element.page.TableLayout");
			elementClassList.add("com.st.ssg.element.page.TestPattern");
			elementClassList.add("com.st.ssg.element.page.ViewPage");
			elementClassList.add("com.st.ssg.element.system.System");
			// The schema ssg.db.SSG receives one table for each listed class.
			ClassElementReader rp = new ClassElementReader("ssg.db.SSG", elementClassList);
			rp.read();
		} catch (SSGException se) {
			// Errors are logged rather than rethrown.
			logger.error(se.getMessage(), se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}
}
