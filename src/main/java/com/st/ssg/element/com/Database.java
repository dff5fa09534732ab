/*
 * Loads a database definition, its name, type, JNDI name, driver, schemas and keyword sets, from a
 * database document and from external files whose paths are relative to the project element base
 * path. Along the way it registers column types and the merged keywords in the shared
 * SSGContainer. The steps of getInstanceAll must run in order, because the later ones read the
 * database type and the loaded schemas. toXMLString and toSchemaXMLString write the definition and
 * the schema file back as separate texts.
 */
package com.st.ssg.element.com;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.db.Schema;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;

public class Database extends Element {
	/**
	 * The logger reports schema and column-type files that do not exist, instead of aborting the
	 * load.
	 */
	private static Logger logger = Logger.getLogger(Database.class);

	/** データベースタイプ */
	private ElementIF.DatabaseType databaseType;
	/** Jndi名 */
	private String jndiName;
	/** ドライバ */
	private Driver driver;
	/** デフォルトスキーマ */
	private Schema defaultSchema;
	/** スキーマ */
	private Map<String, Schema> schemas = new LinkedHashMap<String, Schema>();
	/** キーワード・ノードマップ */
	private Map<String, NodeMap> keywordNodeMaps = new LinkedHashMap<String, NodeMap>();
	/** キーワード */
	private DatabaseKeyword keywords = new DatabaseKeyword();
	/** パラメーター・プリフィックス */
	private String parameterPrefix;

	@Override
	public String getNodeName() {
		return "database";
	}

	/**
	 * Parse failures are reported as element.E0002 and other SSGException failures as
	 * element.E0001, both naming database.
	 */
	public static Database getInstanceAll(final Document doc) throws SSGElementException {
		Database database = new Database();

		try {

			String xmlBase = addSlash("database");

			//--- 属性項目
			database.setId(getNodeAttribute(doc, xmlBase, ".", "id"));

			//--- 共通項目
			database.setDisplayName(getNode(doc, xmlBase, "display-name"));
			database.setDescription(getNode(doc, xmlBase, "description"));

			//--- 固有項目
			Object databaseType = getNode(doc, xmlBase, "database-type",
				ElementIF.DatabaseType.class);
			// The type must be set before initSSGColumnType and setKeywords run, since both read
			// it; initSSGColumnType calls name() on it.
			database.setDatabaseType((ElementIF.DatabaseType) databaseType);

			//---------------------------------
			// SSG識別子型
			//---------------------------------
			database.setKeywordNodeMaps(getNodeMap(doc, xmlBase, "keywords"));
			// The column-type file path comes from the src attribute of the ssg-column-type node
			// under database.
			String xmlFile = getNodeAttribute(doc, addSlashLeft("database",
				"ssg-column-type"), "src");
			initSSGColumnType(database, xmlFile);

			//---------------------------------
			database.setJndiName(getNode(doc, xmlBase, "jndi-name"));

			//---------------------------------
			// ドライバ
			//---------------------------------
			Document driverDoc = getDocument(doc.selectSingleNode(xmlBase + "driver"));
			database.setDriver(Driver.getInstanceAll(driverDoc));

			//---------------------------------
			// スキーマ
			//---------------------------------
			setSchemas(database, doc);

			//---------------------------------
			// キーワード
			//---------------------------------
			setKeywords(database);

			//---------------------------------
			database.setDefaultSchema(getSchema(database.getSchemas(), getNode(doc, xmlBase, "default-schema")));
			database.setParameterPrefix(getNode(doc, xmlBase, "parameter-prefix"));

		} catch (DocumentException ex) {
			throw new SSGElementException(ex, "element.E0002", "database");

		} catch (SSGException e) {
			throw new SSGElementException(e, "element.E0001", "database");
		}

		return database;
	}

	/**
	 * Merges every readable keyword file into the database's keyword set, tagged with the database
	 * type, then publishes that set to the container.
	 */
	private static void setKeywords(Database database) throws SSGElementException {

		try {
			database.getKeywords().setType(database.getDatabaseType());

			Map<String, NodeMap> keywordNodeMaps = database.getKeywordNodeMaps();

			if (keywordNodeMaps != null && !keywordNodeMaps.isEmpty()) {

				for (NodeMap nodeMap : keywordNodeMaps.values()) {

					String xmlFile = nodeMap.getSrc();

					// Entries with a blank src, or whose file does not exist, are skipped without
					// logging, unlike missing schema and column-type files.
					if (xmlFile == null ||
						xmlFile.trim().length() <= 0) {
						continue;
					}

					String filePath = SSGUtil.getProjectElementBasePath() + xmlFile;

					if (!SSGUtil.checkFileExist(filePath)) {
						continue;
					}

					Document doc = createDocument(filePath);
					DatabaseKeyword tmpKeyword = DatabaseKeyword.getInstanceAll(doc);
					database.addKeyword(tmpKeyword);
				}
			}
			// The set is published even when no file was loaded, so the container always receives
			// this database's keyword instance.
			SSGContainer.setKeywords(database.getKeywords());
		} catch (DocumentException ex) {
			throw new SSGElementException(ex, "element.E0002", "キーワード");
		}
	}

	/**
	 * A blank or absent src loads no schemas. A missing file is only logged, so the load continues
	 * with an empty schema map.
	 */
	protected static void setSchemas(final Database database,
		final Document doc) throws SSGElementException {
		try {
			String xmlFile = getNodeAttribute(doc,
				addSlashLeft("database", "schemas"), "src");

			if (xmlFile != null && xmlFile.trim().length() > 0) {

				String filePath = SSGUtil.getProjectElementBasePath() + xmlFile;

				if (SSGUtil.checkFileExist(filePath)) {
					Document schemaDoc = createDocument(filePath);
					String key = addSlashLeft("app", "schema");
					List<org.dom4j.Element> list = schemaDoc.selectNodes(key);
					for (org.dom4j.Element element : list) {

						String id = element.attributeValue("id");

						// Each schema element is copied into its own document for parsing and
						// given a back reference to this database.
						Schema schema = Schema.getInstanceAll(getDocument(element));
						schema.setSefDatabase(database);
						// A repeated id replaces the earlier schema at its original position in
						// the map.
						database.addSchema(id, schema);
					}
				} else {
					String messageId = "element.E0004";
					logger.error(com.st.ssg.core.Message.getMessage(messageId, "スキーマズ要素",
						filePath));
				}
			}
		} catch (DocumentException ex) {
			throw new SSGElementException(ex, "element.E0002", "DB・スキーマ");
		}
	}

	/**
	 * Registers each type in the file under a key made of the database type name, a dot and the
	 * type id. For example, type id t under database type D is stored as "D.t", so the same id can
	 * differ per database type.
	 */
	protected static void initSSGColumnType(final Database db,
		final String xmlFile) throws SSGException {
		try {
			String filePath = SSGUtil.getProjectElementBasePath() + xmlFile;

			if (SSGUtil.checkFileExist(filePath)) {
				Document doc = createDocument(filePath);
				String key = addSlashLeft("app", "types", "type");
				List<org.dom4j.Element> list = doc.selectNodes(key);
				for (org.dom4j.Element element : list) {
					SSGColumnType type = SSGColumnType.getInstanceAll(getDocument(element.asXML()));
					String databaseType = db.getDatabaseType().name();

					SSGContainer.addSSGColumnType(databaseType + "." + type.getId(), type);
				}
			} else {
				logger.error(com.st.ssg.core.Message.getMessage("element.E0004",
					com.st.ssg.core.Message.getMessage("const.ssg.element")
					, filePath));
			}
		} catch (DocumentException ex) {
			throw new SSGElementException(ex, "element.E0002",
				com.st.ssg.core.Message.getMessage("const.ssg.element"));
		}
	}

	/**
	 * Writes the database children without an enclosing database element or id. Schemas appear
	 * only as a reference to a fixed location, whose content comes from toSchemaXMLString. A null
	 * element yields an empty string.
	 */
	public static String toXMLString(final Database element) {
		StringBuilder sb = new StringBuilder();

		if (element != null) {
			sb.append(toNode("display-name", element.getDisplayName()));
			sb.append(toNode("description", element.getDescription()));
			sb.append(toNode("database-type", element.getDatabaseType()));

			// キーワード
			sb.append(addBroketStart("keywords"));
			Map<String, NodeMap> keywords = element.getKeywordNodeMaps();
			if (keywords != null) {
				for (NodeMap nodeMap : keywords.values()) {
					sb.append(NodeMap.toXMLString(nodeMap));
				}
			}
			sb.append(addBroketEnd("keywords"));

			sb.append(toNode("jndi-name", element.getJndiName()));

			// スキーマズ
			String location = "db/ssg-element-db.xml";
			sb.append(toNode("schemas", "src", location));

			// default-schema is written from the Schema object itself, while reading expects a
			// schema name in this node.
			sb.append(toNode("default-schema", element.getDefaultSchema()));

			sb.append(addBroketStart("driver"));
			// getDriver never returns null, so an unset driver is written as a fresh empty Driver.
			sb.append(Driver.toXMLString(element.getDriver()));
			sb.append(addBroketEnd("driver"));

			sb.append(toNode("parameter-prefix", element.getParameterPrefix()));
		}
		return sb.toString();
	}

	/**
	 * The element must be non-null here, unlike toXMLString. The app root matches the app/schema
	 * path that setSchemas reads back.
	 */
	public static String toSchemaXMLString(final Database element) {
		StringBuilder sb = new StringBuilder();

		sb.append(addBroketStart("app"));

		if (element.getSchemas() != null) {
			Map<String, Schema> schemas = element.getSchemas();

			for (Schema schema : schemas.values()) {
				sb.append(Schema.toXMLString(schema));
			}
		}

		sb.append(addBroketEnd("app"));

		return sb.toString();
	}

	/**
	 * Returns the first schema, in map order, whose name equals schemaName. It returns null for a
	 * null or empty map, for a name StringUtil.isNull rejects, or when nothing matches.
	 */
	private static Schema getSchema(final Map<String, Schema> schemas, final String schemaName) {
		Schema schema = null;
		if (schemas != null && !schemas.isEmpty() && !StringUtil.isNull(schemaName)) {
			for (Schema tmp : schemas.values()) {
				if (tmp != null && schemaName.equals(tmp.getName())) {
					schema = tmp;
					break;
				}
			}
		}
		return schema;
	}

	public ElementIF.DatabaseType getDatabaseType() {
		return databaseType;
	}

	public void setDatabaseType(ElementIF.DatabaseType databaseType) {
		this.databaseType = databaseType;
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public Driver getDriver() {
		// Each call without a set driver returns a new unattached Driver, so changes made to it
		// are not kept.
		if (driver == null) {
			return new Driver();
		}
		return driver;
	}

	public void setDriver(Driver driver) {
		this.driver = driver;
	}

	public Map<String, Schema> getSchemas() {
		return schemas;
	}

	public void setSchemas(Map<String, Schema> schemas) {
		this.schemas = schemas;
	}

	public void addSchema(String key, Schema schema) {
		this.schemas.put(key, schema);
	}

	public Map<String, NodeMap> getKeywordNodeMaps() {
		return keywordNodeMaps;
	}

	public void setKeywordNodeMaps(Map<String, NodeMap> keywordNodeMaps) {
		this.keywordNodeMaps = keywordNodeMaps;
	}

	public void addKeyword(DatabaseKeyword keyword) {
		keywords.addInstance(keyword);
	}

	public void setKeywords(DatabaseKeyword keywords) {
		this.keywords = keywords;
	}

	public DatabaseKeyword getKeywords() {
		return keywords;
	}

	public Schema getDefaultSchema() {
		return defaultSchema;
	}

	public void setDefaultSchema(Schema defaultSchema) {
		this.defaultSchema = defaultSchema;
	}

	public String getParameterPrefix() {
		return parameterPrefix;
	}

	public void setParameterPrefix(String parameterPrefix) {
		this.parameterPrefix = parameterPrefix;
	}
}
