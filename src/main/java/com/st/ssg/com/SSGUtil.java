/*
 * Static helpers for the code generator. A static initializer fills a map, keyed by class, with
 * the static valueOf(String) methods of Integer, Boolean and the ElementIF enum types, and
 * getObjectValue uses it to turn spec strings into typed values. Other helpers build base paths
 * from SSG properties, check, create, copy and delete files, and find schemas, sequences, tables,
 * views and columns by name or display name in the schemas held by SSGContainer. setDataType picks
 * a DataType for a page item or column from its type, length and decimal length, keyed by its
 * system's language. Name lookups scan map values in iteration order and return the first match.
 */
package com.st.ssg.com;

import com.st.ssg.com.util.ConstIF;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.Property;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.ElementIF.*;
import com.st.ssg.element.com.DataType;
import com.st.ssg.element.db.Column;
import com.st.ssg.element.db.DBObject;
import com.st.ssg.element.db.Schema;
import com.st.ssg.element.db.Sequence;
import com.st.ssg.element.db.Table;
import com.st.ssg.element.db.View;
import com.st.ssg.element.page.PageItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class SSGUtil.
 * <br>Common tool for SSG project.
 */
public final class SSGUtil implements ConstIF {

	/** logger. */
	private static org.apache.log4j.Logger logger = org.apache.log4j.Logger
			.getLogger(SSGUtil.class);

	/** valueOf. */
	public static final String C_VALUE_OF = "valueOf";
	/** valueOfMethods. */
	private static Map<Class<?>, Method> valueOfMethods;

	static {
		// Filled only here, at class load, and only read afterwards by getObjectValue, so
		// supporting a new type means adding its valueOf method below.
		valueOfMethods = new HashMap<>();
		// Any getMethod failure lands in the catch below, which only logs. Entries registered
		// before the failure stay in the map, later ones are absent, and class loading still
		// succeeds.
		try {
			// Integer.valueOf parses a decimal string, so "12" gives 12. A non-numeric string
			// throws NumberFormatException, which Method.invoke wraps in
			// InvocationTargetException.
			Method number = Integer.class.getMethod(C_VALUE_OF, String.class);
			valueOfMethods.put(Integer.class, number);

			// Boolean.valueOf never throws: it gives true only for "true" in any letter case, and
			// false for every other string.
			Method bool = Boolean.class.getMethod(C_VALUE_OF, String.class);
			valueOfMethods.put(Boolean.class, bool);

			// An enum's valueOf needs the exact, case-sensitive constant name. An unknown name
			// throws IllegalArgumentException, which reaches getObjectValue's catch.
			Method colType = ColumnType.class.getMethod(C_VALUE_OF, String.class);
			valueOfMethods.put(ColumnType.class, colType);

			// Column.type is an SSGColumnTypes: the type a spec gives for a column.
			Method ssgColType = SSGColumnTypes.class.getMethod(C_VALUE_OF, String.class);
			valueOfMethods.put(SSGColumnTypes.class, ssgColType);

			Method systemLanguage = SystemLanguage.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(SystemLanguage.class, systemLanguage);

			Method dbFramework = DbFramework.class.getMethod(C_VALUE_OF, String.class);
			valueOfMethods.put(DbFramework.class, dbFramework);

			Method htmlScriptType = HtmlScriptType.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(HtmlScriptType.class, htmlScriptType);

			Method horizontal = Horizontal.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(Horizontal.class, horizontal);

			Method vertical = Vertical.class.getMethod(C_VALUE_OF, String.class);
			valueOfMethods.put(Vertical.class, vertical);

			Method dataResourceType = DataResourceType.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(DataResourceType.class, dataResourceType);

			Method calculationType = CalculationType.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(CalculationType.class, calculationType);

			Method sqlCondition = SqlCondition.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(SqlCondition.class, sqlCondition);

			Method eventType = EventType.class.getMethod(C_VALUE_OF, String.class);
			valueOfMethods.put(EventType.class, eventType);

			Method sqlType = SqlType.class.getMethod(C_VALUE_OF, String.class);
			valueOfMethods.put(SqlType.class, sqlType);

			Method layoutPattern = LayoutPattern.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(LayoutPattern.class, layoutPattern);

			Method bussinessItemType = BussinessItemType.class.getMethod(
					C_VALUE_OF, String.class);
			valueOfMethods.put(BussinessItemType.class, bussinessItemType);

			Method pageItemType = PageItemType.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(PageItemType.class, pageItemType);

			Method pageItemDisplayType = PageItemDisplayType.class.getMethod(
					C_VALUE_OF, String.class);
			valueOfMethods.put(PageItemDisplayType.class, pageItemDisplayType);

			Method imeMode = ImeMode.class.getMethod(C_VALUE_OF, String.class);
			valueOfMethods.put(ImeMode.class, imeMode);

			Method viewPosition = ViewPosition.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(ViewPosition.class, viewPosition);

			Method checkType = CheckType.class.getMethod(C_VALUE_OF, String.class);
			valueOfMethods.put(CheckType.class, checkType);

			Method databaseType = DatabaseType.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(DatabaseType.class, databaseType);

			Method databaseDriverType = DatabaseDriverType.class.getMethod(
					C_VALUE_OF, String.class);
			valueOfMethods.put(DatabaseDriverType.class, databaseDriverType);

			Method lengthCheckType = LengthCheckType.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(LengthCheckType.class, lengthCheckType);

			Method pagePattern = PagePattern.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(PagePattern.class, pagePattern);

			Method viewPageType = ViewPageType.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(ViewPageType.class, viewPageType);

			Method priorityType = PriorityType.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(PriorityType.class, priorityType);

			Method pageItemBlockType = PageItemBlockType.class.getMethod(
					C_VALUE_OF, String.class);
			valueOfMethods.put(PageItemBlockType.class, pageItemBlockType);

			Method ruleType = RuleType.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(RuleType.class, ruleType);

			Method ruleRelatoin = RuleRelation.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(RuleRelation.class, ruleRelatoin);

			Method ioType = IOType.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(IOType.class, ioType);

			Method expressionLanguage = ExpressionLanguage.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(ExpressionLanguage.class, expressionLanguage);

			Method dbSort = DBSort.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(DBSort.class, dbSort);

			Method grouping = Grouping.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(Grouping.class, grouping);

			Method inputItemType = InputItemType.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(InputItemType.class, inputItemType);

			Method outputItemType = OutputItemType.class.getMethod(C_VALUE_OF,
					String.class);
			valueOfMethods.put(OutputItemType.class, outputItemType);
		} catch (Throwable e) {
			// The error is swallowed, so a missing entry only shows up later, as an SSGException
			// from getObjectValue for that type.
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * constructor.
	 */
	private SSGUtil() {
	}

	/**
	 * Get SSG project base path.
	 *
	 * @return String String
	 */
	public static String getProjectBasePath() {
		// The property value is returned as it stands, with no separator added or checked.
		return Property.getSSGProperty("project.directory");
	}

	/**
	 * Get SSG specifications base path.
	 *
	 * @return String String
	 */
	public static String getSpecBasePath() {
		return Property.getSSGProperty("document.spec.directory");
	}

	/**
	 * Get project element base path.
	 *
	 * @return String String
	 */
	public static String getProjectElementBasePath() {
		// Plain concatenation with no separator inserted. For example "/work/proj/" + "element/"
		// gives "/work/proj/element/", so the separator must come from one of the two property
		// values.
		return Property.getSSGProperty("project.directory")
				+ Property.getSSGProperty("project.element.directory");
	}

	/**
	 * Get project template base path.
	 *
	 * @return String String
	 */
	public static String getProjectTemplateBasePath() {
		// Built the same way as the element path: project directory plus template directory, with
		// no separator added.
		return Property.getSSGProperty("project.directory")
				+ Property.getSSGProperty("project.template.directory");
	}

	/**
	 * Check file exist.
	 *
	 * @param fullName
	 *            file full name
	 * @return true, if checks if is file exist
	 */
	public static boolean checkFileExist(String fullName) {

		// A name that StringUtil.isNull rejects gives false without touching the file system.
		if (StringUtil.isNull(fullName)) {
			return false;
		}
		File file = new File(fullName);

		// File.exists is true for directories as well as files.
		return file.exists();
	}

	/**
	 * CheckDirectory.
	 *
	 * @param directory
	 *            directory
	 * @param create
	 *            true and create when not exist
	 * @return true, if checkDirectory
	 */
	public static boolean checkDirectory(String directory, boolean create) {

		if (StringUtil.isNull(directory)) {
			return false;
		}
		File file = new File(directory);
		// An existing path returns true even when it is a plain file rather than a directory.
		if (!file.exists()) {
			if (create) {
				// mkdirs also creates missing parent directories, and returns false if it cannot
				// create them.
				return file.mkdirs();
			} else {
				return false;
			}
		}

		return true;
	}

	/**
	 * Copy file.
	 *
	 * @param srcPath
	 *            source file full path
	 * @param destPath
	 *            destination file full path
	 * @return true, if copy file
	 * @throws IOException
	 *             IOException
	 */
	public static boolean copyFile(String srcPath, String destPath) throws IOException {

		boolean ret = false;
		FileChannel srcChannel = null;
		FileChannel destChannel = null;

		// A missing source gives false rather than an exception.
		if (!checkFileExist(srcPath)) {
			return false;
		}

		// The directory is everything before the last '/', so destPath must use forward slashes.
		// With no '/', lastIndexOf gives -1 and substring throws StringIndexOutOfBoundsException.
		String directory = destPath.substring(0, destPath.lastIndexOf("/"));
		if (!checkDirectory(directory, true)) {
			return false;
		}

		// An existing destination is never overwritten: the method returns false and copies
		// nothing.
		if (checkFileExist(destPath)) {
			return false;
		}

		try {
			srcChannel = new FileInputStream(srcPath).getChannel();
			destChannel = new FileOutputStream(destPath).getChannel();
			// Copies from position 0 for the source's full size, as read before the transfer.
			srcChannel.transferTo(0, srcChannel.size(), destChannel);
			ret = true;
		} catch (IOException e) {
			// Rethrown unchanged, so callers get the I/O failure and ret is never returned as
			// true.
			throw e;
		} finally {
			// Runs on success and on failure so that both channels opened above get closed.
			try {
				if (srcChannel != null) {
					srcChannel.close();
				}
				if (destChannel != null) {
					destChannel.close();
				}
			} catch (IOException e) {
				throw e;
			}
		}

		return ret;
	}

	/**
	 * Delete file.
	 *
	 * @param filePath
	 *            filePath
	 * @return true, if the file was deleted or did not exist
	 */
	public static boolean deleteFile(String filePath) {

		// A file that does not exist counts as deleted, so the result is true.
		boolean ret = true;

		if (!checkFileExist(filePath)) {
			return ret;
		}

		File file = new File(filePath);
		// File.delete gives false when deletion fails, for example for a non-empty directory.
		ret = file.delete();

		return ret;
	}

	/**
	 * Get Schema by schema name: name or display name.
	 *
	 * @param schemaName
	 *            schema name
	 * @return the scheme object
	 */
	public static Schema getSchemaByName(String schemaName) {

		if (StringUtil.isNull(schemaName)) {
			return null;
		}
		// Matches on either the name or the display name, and the first schema in the container
		// map's iteration order wins.
		Map<String, Schema> schemas = SSGContainer.getSchemaMap();
		for (Schema schema : schemas.values()) {
			if (schemaName.equals(schema.getName())
					|| schemaName.equals(schema.getDisplayName())) {
				return schema;
			}
		}

		return null;
	}

	/**
	 * Get Sequence by sequence name: name or display name.
	 *
	 * @param schema
	 *            Schema
	 * @param sequenceName
	 *            Sequence name
	 * @return the sequence
	 */
	public static Sequence getSequenceByName(Schema schema, String sequenceName) {
		if (StringUtil.isNull(sequenceName)) {
			return null;
		}
		// The schema must not be null. A sequence's getName() must not be null either, while a
		// null display name simply fails to match.
		Map<String, Sequence> sequences = schema.getSequences();
		for (Sequence sequence : sequences.values()) {
			if (sequence.getName().equals(sequenceName)
					|| sequenceName.equals(sequence.getDisplayName())) {
				return sequence;
			}
		}

		return null;
	}

	/**
	 * Get Table or View by table or view name: name or display name.
	 *
	 * @param schema
	 *            Schema
	 * @param dbObjectName
	 *            Table or View name
	 * @return the table or view
	 */
	public static DBObject getRefenrenceDBObject(Schema schema, String dbObjectName) {

		DBObject result = null;
		// "APP.USERS" splits into two parts, so the schema is looked up by "APP" and the object
		// name becomes "USERS". Three or more parts give null.
		String[] refDbObjects = dbObjectName.split("\\.");

		if (refDbObjects.length > 2) {
			return null;
		}
		if (refDbObjects.length == 2) {
			// If the prefix names no known schema, schema becomes null and the bare name is
			// searched in every schema below.
			schema = getSchemaByName(refDbObjects[0]);
			dbObjectName = refDbObjects[1];
		}

		// Each recursive call passes a non-null schema, so it takes the else branch. The recursion
		// stops after one level, with the first schema holding a match winning.
		if (schema == null) {
			Map<String, Schema> schemas = SSGContainer.getSchemaMap();
			for (Schema schemaTmp : schemas.values()) {
				result = getRefenrenceDBObject(schemaTmp, dbObjectName);
				if (result != null) {
					return result;
				}
			}
			return result;
		} else {
			// Tables are searched before views, so a table and a view with the same name resolve
			// to the table.
			Map<String, Table> tables = schema.getTables();
			for (Table table : tables.values()) {
				if (table.getName().equals(dbObjectName)
						|| dbObjectName.equals(table.getDisplayName())) {
					result = table;
					break;
				}
			}

			if (result == null) {
				Map<String, View> views = schema.getViews();
				for (View view : views.values()) {
					if (view.getName().equals(dbObjectName)
							|| dbObjectName.equals(view.getDisplayName())) {
						result = view;
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Get reference Column.
	 *
	 * @param schema
	 *            Schema
	 * @param tableName
	 *            tableName
	 * @param columnName
	 *            columnName
	 * @return the reference Column
	 */
	public static Column getRefenrenceColumn(Schema schema, String tableName,
			String columnName) {

		// The schema must not be null. Every table matching tableName is searched for the column
		// before any view, and a matching table without the column lets the search go on.
		Map<String, Table> tables = schema.getTables();
		for (Table table : tables.values()) {
			if (table.getName().equals(tableName)
					|| tableName.equals(table.getDisplayName())) {
				Map<String, Column> columns = table.getColumns();
				for (Column column : columns.values()) {
					if (column.getName().equals(columnName)
							|| columnName.equals(column.getDisplayName())) {
						return column;
					}
				}
			}
		}

		Map<String, View> views = schema.getViews();
		for (View view : views.values()) {
			if (view.getName().equals(tableName)
					|| tableName.equals(view.getDisplayName())) {
				Map<String, Column> columns = view.getColumns();
				for (Column column : columns.values()) {
					if (column.getName().equals(columnName)
							|| columnName.equals(column.getDisplayName())) {
						return column;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Get reference Column.
	 *
	 * @param schema
	 *            Schema
	 * @param refColumn
	 *            refColumn
	 * @return the reference Column
	 */
	public static Column getReferenceColumn(Schema schema, String refColumn) {
		// "APP.USERS.ID" gives schema APP, table USERS and column ID, while "USERS.ID" keeps the
		// given schema. A single part leaves both names as "", so only objects and columns with
		// empty names could match.
		String[] refDbObjects = refColumn.split("\\.");

		if (refDbObjects.length > 3) {
			return null;
		}
		String tableName = "";
		String columnName = "";
		if (refDbObjects.length >= 3) {
			schema = getSchemaByName(refDbObjects[0]);
			tableName = refDbObjects[1];
			columnName = refDbObjects[2];
		} else if (refDbObjects.length >= 2) {
			tableName = refDbObjects[0];
			columnName = refDbObjects[1];
		}

		Column column = null;
		// Reached when no schema was passed or the three-part prefix named no known schema; every
		// schema is then tried in map order.
		if (schema == null) {
			Map<String, Schema> schemas = SSGContainer.getSchemaMap();
			for (Schema schemaTmp : schemas.values()) {
				column = getRefenrenceColumn(schemaTmp, tableName, columnName);
				if (column != null) {
					return column;
				}
			}
			return column;
		} else {
			column = getRefenrenceColumn(schema, tableName, columnName);
		}
		return column;
	}

	/**
	 * Get element by name.
	 *
	 * @param elements
	 *            the map of elements
	 * @param eleName
	 *            the name of element
	 * @return the element
	 */
	public static ElementIF findElementByName(
			Map<String, ? extends ElementIF> elements, String eleName) {

		// Unlike the other lookups, only getName() is compared and the display name is ignored.
		if (StringUtil.isNull(eleName) || elements == null) {
			return null;
		}

		for (ElementIF element : elements.values()) {
			if (eleName.equals(element.getName())) {
				return element;
			}
		}

		return null;
	}

	/**
	 * Get Object of data type by valueOf method.
	 * 	Now support to Integer, Boolean, ColumnType,
	 * 		SystemLanguage, DbFramework, HtmlScriptType,
	 * 		Horizontal, Vertical, DataResourceType, CalculationType,
	 * 		SqlCondition, EventType, SqlType,
	 * 		LayoutPattern, BussinessItemType, PageItemType,
	 * 		PageItemDisplayType, ImeMode, ViewPosition,
	 * 		CheckType, DatabaseType,DatabaseDriverType,LengthCheckType.
	 * 		PagePattern,ViewPageType,PriorityType,
	 * 		PageItemBlockType,RuleType,RuleRelation,
	 * 		InputItemType,  OutputItemType,IOType,
	 * 		ExpressionLanguage,DBSort,Grouping
	 * @param type
	 *            the type of object
	 * @param value
	 *            the String value
	 * @return the object value
	 * @throws SSGException
	 *             SSGException
	 */
	public static Object getObjectValue(Class<?> type, String value) throws SSGException {

		try {
			// An empty value gives null before the map is consulted, so this holds even for a type
			// that was never registered.
			if (StringUtil.isNull(value)) {
				return null;
			} else {
				// An unregistered type gives a null Method, so invoke throws NullPointerException,
				// which the catch turns into an SSGException. The receiver is null because each
				// valueOf is static.
				Method method = valueOfMethods.get(type);
				return method.invoke(null, value);
			}
		} catch (Exception e) {
			// Every failure (unregistered type, bad number, unknown enum name) becomes the same
			// error id with no message parameters, and the original exception is kept as the
			// cause.
			throw new SSGException(e, "error.E0001");
		}
	}

	/**
	 * <p>get dataType by item type and item attribute.</p>
	 * @param obj
	 *            Object
	 * @throws SSGException
	 *            SSGException
	 */
	public static void setDataType(Object obj) throws SSGException {
		String type = null;
		Integer decimalLength = null;
		Integer length = null;
		String language = null;
		DataType dataType = null;

		// Objects that are neither a PageItem nor a Column are left unchanged.
		if (obj instanceof PageItem) {
			PageItem item = (PageItem) obj;
			PageItemType itemType = item.getEntryType();
			// The system is found by the item's id, and its language constant name becomes the
			// prefix of the data type key.
			language = SSGContainer.getSystem(item.getId()).getSystemLanguage().name();
			// An item with no entry type is treated as a string.
			if (itemType == null) {
				type = SSGDataType.STRING.name();
			} else {
				switch (itemType) {
				case HALF_NUMBER:
					decimalLength = item.getDecimalLength();
					length = item.getLength();
					// For example, length 5 with decimal length 0 gives INT through getNumberType.
					type = getNumberType(length, decimalLength);
					break;
				case DATE:
					type = SSGDataType.DATE.name();
					break;
				default:
					type = SSGDataType.STRING.name();
					break;
				}
			}
			// The lookup key has the form language + "." + type name, for instance a language name
			// followed by ".DATE".
			dataType = SSGContainer.getDataType(language + "." + type);
			item.setDataType(dataType);
		} else if (obj instanceof Column) {
			Column col = (Column) obj;
			SSGColumnTypes colType = col.getType();
			language = SSGContainer.getSystem(col.getId()).getSystemLanguage().name();
			if (colType == null) {
				type = SSGDataType.STRING.name();
			} else {
				switch (colType) {
				case NUMBER:
					decimalLength = col.getDecimalLength();
					length = col.getLength();
					type = getNumberType(length, decimalLength);
					break;
				// DATETIME and TIMESTAMP both map to the DATE data type.
				case DATETIME:
					type = SSGDataType.DATE.name();
					break;
				case TIMESTAMP:
					type = SSGDataType.DATE.name();
					break;
				default:
					type = SSGDataType.STRING.name();
					break;
				}
			}
			dataType = SSGContainer.getDataType(language + "." + type);
			col.setDataType(dataType);
		}
	}

	/**
	 * <p>get data number type.</p>
	 * @param length
	 *            Integer
	 * @param decimalLength
	 *            Integer
	 * @return String String
	 */
	public static String getNumberType(Integer length, Integer decimalLength) {
		// Decimal length decides first: 1 to 7 gives FLOAT (for example 2), and 8 or more gives
		// DOUBLE (for example 10). A null or non-positive decimal length falls back to length: up
		// to 4 gives SHORT, 5 to 9 gives INT, and 10 or more gives LONG.
		String type;
		if (decimalLength != null && decimalLength > 0) {
			if (decimalLength <= 7) {
				type = SSGDataType.FLOAT.name();
			} else {
				type = SSGDataType.DOUBLE.name();
			}
		} else {
			if (length != null) {
				if (length <= 4) {
					type = SSGDataType.SHORT.name();
				} else if (length <= 9) {
					type = SSGDataType.INT.name();
				} else {
					type = SSGDataType.LONG.name();
				}
			} else {
				// A number with neither decimal length nor length defaults to INT.
				type = SSGDataType.INT.name();
			}
		}
		return type;
	}

}
