/*
 * Loads a database schema together with the tables, views and sequences it lists, and writes the
 * schema back as XML whose entries point at separate per-object files. getInstanceAll registers
 * the new Schema in the container's schema map before loading children, then getTables, getViews
 * and getSequences each resolve a src attribute against the project element base path, parse that
 * file and add the built objects to LinkedHashMaps keyed by id. Missing files are logged at debug
 * level and skipped, while DocumentExceptions are wrapped in SSGElementException. On output,
 * toXMLString writes src paths built from the schema, table and view names, and the
 * toTableXMLString, toViewXMLString and toSequenceXMLString methods produce the contents for those
 * files.
 */
package com.st.ssg.element.db;

import com.st.ssg.com.SSGUtil;
import com.st.ssg.core.Message;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.Element;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.com.Database;

import java.text.MessageFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;

/**
 * <p>スキーマ要素クラスです。</p>
 *
 */
public class Schema extends Element {
    /** ロガー */
    private static Logger logger = Logger.getLogger(Element.class);

    /** テーブル */
    private Map<String, Table> tables = new LinkedHashMap<String, Table>();

    /** ビュー */
    private Map<String, View> views = new LinkedHashMap<String, View>();

    /** シーケンス要素 */
    private Map<String, Sequence> sequences = new LinkedHashMap<String, Sequence>();

    /** データベース要素（SEF） */
    private Database sefDatabase;

    /*
     * (非 Javadoc)
     * @see com.st.ssg.element.Element#getNodeName()
     */
    @Override
    public String getNodeName() {
        return "schema";
    }

    /*
     * (非 Javadoc)
     * @see com.st.ssg.element.Element#getInstanceAll(org.dom4j.Document)
     */
    public static Schema getInstanceAll(Document doc) throws SSGElementException {
        Schema schema = new Schema();

        String xmlBase = addSlash("schema");
        schema.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
        // The schema is put into the container's map as soon as its id is known, so it is already
        // present there while its tables, views and sequences are built.
        SSGContainer.getSchemaMap().put(schema.getId(), schema);

        schema.setName(getNode(doc, xmlBase, "name"));

        // Children load in this order: tables, then views, then sequences. An exception from any
        // loader ends loading, but the schema stays registered in the container with whatever was
        // added so far.
        getTables(schema, doc);

        getViews(schema, doc);

        getSequences(schema, doc);

        return schema;
    }

    /**
     * <p>テーブル要素を取得します。</p>
     * @param schema スキーマ要素
     * @param doc XMLドキュメント
     */
    protected static void getTables(Schema schema, Document doc)
                                                                throws SSGElementException {
        try {
            // Each schema/tables/table node names its own XML file through the src attribute; a
            // node with a missing or blank src is ignored.
            String key = addSlashLeft("schema", "tables", "table");
            List<org.dom4j.Element> tables = doc.selectNodes(key);
            for (org.dom4j.Element table : tables) {
                String xmlFile = table.attributeValue("src");
                if (xmlFile != null && xmlFile.trim().length() > 0) {

                    // テーブル要素のXMLファイルを読み込む
                    String filePath = SSGUtil.getProjectElementBasePath() + xmlFile;

                    // ファイルが存在しないチェック
                    if (!SSGUtil.checkFileExist(filePath)) {
                        // A missing file is only logged at debug level with message element.E0004,
                        // and the loop moves on, so the schema loads without that table.
                        logger.debug(Message.getMessage("element.E0004", "テーブル要素",
                                filePath));
                        continue;
                    }

                    Document doc2 = createDocument(filePath);
                    // The map key is the id attribute of the table in the loaded file, not
                    // anything from the schema document; a repeated id replaces the earlier table
                    // in place.
                    key = getNodeAttribute(doc2, addSlashLeft("app", "table"), "id");
                    // Table.getInstanceAll also registers the table in the container's table map.
                    schema.addTable(key, Table.getInstanceAll(doc2));
                }
            }
        } catch (DocumentException ex) {
            // Only DocumentException is caught; an SSGElementException from Table.getInstanceAll
            // passes through unchanged.
            throw new SSGElementException(ex, "element.E0002", "DB・テーブル");
        }
    }

    /**
     * <p>ビュー要素を取得します。</p>
     * @param schema スキーマ要素
     * @param doc XMLドキュメント
     */
    protected static void getViews(Schema schema, Document doc)
                                                               throws SSGElementException {
        try {
            // Views follow the same pattern as tables: one src file per schema/views/view node,
            // with blank src ignored.
            String key = addSlashLeft("schema", "views", "view");
            List<org.dom4j.Element> views = doc.selectNodes(key);
            for (org.dom4j.Element view : views) {
                String xmlFile = view.attributeValue("src");
                if (xmlFile != null && xmlFile.trim().length() > 0) {

                    // ビュー要素のXMLファイルを読み込む
                    String filePath = SSGUtil.getProjectElementBasePath() + xmlFile;

                    // ファイルが存在しないチェック
                    if (!SSGUtil.checkFileExist(filePath)) {
                        // A missing view file is logged and skipped, so the remaining views still
                        // load.
                        logger.debug(Message.getMessage("element.E0004", "ビュー要素", filePath));
                        continue;
                    }

                    Document doc2 = createDocument(filePath);
                    key = getNodeAttribute(doc2, addSlashLeft("app", "view"), "id");
                    // Keyed by the view id read from the loaded file.
                    schema.addView(key, View.getInstanceAll(doc2));
                }
            }
        } catch (DocumentException ex) {
            throw new SSGElementException(ex, "element.E0002", "DB・ビュー");
        }
    }

    /**
     * <p>シーケンス要素を取得します。</p>
     * @param schema スキーマ要素
     * @param doc XMLドキュメント
     */
    protected static void getSequences(Schema schema, Document doc)
                                                                       throws SSGElementException {
        try {
            String key = addSlashLeft("schema", "sequences");
            // Unlike tables and views, a single src attribute on schema/sequences names one file
            // that holds all the sequences.
            String xmlFile = getNodeAttribute(doc, key, "src");
            if (xmlFile != null && xmlFile.trim().length() > 0) {
                key = addSlashLeft("app", "sequence");

                // シーケンス要素のXMLファイルを読み込む
                String filePath = SSGUtil.getProjectElementBasePath() + xmlFile;

                // ファイルが存在しないチェック
                if (!SSGUtil.checkFileExist(filePath)) {
                    logger.debug(Message.getMessage("element.E0004", "シーケンス要素", filePath));
                    // Returning here leaves the sequence map as it was, empty for a newly built
                    // schema.
                    return;
                }

                Document doc2 = createDocument(filePath);
                // Each sequence node under the app root of the sequence file becomes one Sequence.
                List<org.dom4j.Element> sequences = doc2.selectNodes(key);
                for (org.dom4j.Element sequence : sequences) {
                    key = sequence.attributeValue("id");
                    // Each node is serialised with asXML and reparsed, so Sequence.getInstanceAll
                    // reads it as a standalone document rooted at that sequence node.
                    schema.addSequence(key, Sequence.getInstanceAll(getDocument(sequence.asXML())));
                }
            }
        } catch (DocumentException ex) {
            throw new SSGElementException(ex, "element.E0002", "DB・シーケンス");
        }
    }

    /*
     * (非 Javadoc)
     * @see com.st.ssg.element.Element#toXMLString(com.st.ssg.element.Element)
     */
    public static String toXMLString(Schema element) {
        StringBuilder sb = new StringBuilder();
        if (element == null) {
            sb.append(toNode("schema"));
        } else {
            // The schema tag carries the id as an attribute, and the name follows as a child node.
            sb.append(toNodeStart("schema", "id", element.getId()));
            sb.append(toNode("name", element.getName()));

            sb.append(addBroketStart("tables"));
            if (element.getTables() != null) {
                for (Table table : element.getTables().values()) {
                    if (table != null) {
                        // The src is derived from the schema name and table name, not copied from
                        // the src that was read; for example, schema "HR" and table "EMP" give
                        // db/HR/tables/ssg-element-db-EMP.xml.
                        sb.append(toNode("table", "src", getTablePath(element.getName(), table.getName())));
                    }
                }
            }
            sb.append(addBroketEnd("tables"));

            sb.append(addBroketStart("views"));
            if (element.getViews() != null) {
                for (View view : element.getViews().values()) {
                    if (view != null) {
                        // For example, view "V1" in schema "HR" gives
                        // db/HR/views/ssg-element-db-V1.xml.
                        sb.append(toNode("view", "src", getViewPath(element.getName(), view.getName())));
                    }
                }
            }
            sb.append(addBroketEnd("views"));

            // The sequences node is written whenever the map is non-null, even if it is empty, and
            // points at the single per-schema sequence file.
            if (element.getSequences() != null) {
                sb.append(toNode("sequences", "src", getSequencePath(element.getName())));
            }

            sb.append(addBroketEnd("schema"));
        }
        return sb.toString();
    }

    /**
     * <p>テーブルをデータベース要素用XMLに変換します。</p>
     * 
     * @return テーブルXML
     */
    public String toTableXMLString() {
        // Concatenates each table's full XML; Table.toXMLString wraps every table in its own app
        // root, so the result is one app document per table, placed back to back.
        StringBuilder sb = new StringBuilder();
        if (getTables() != null) {
            for (Table table : getTables().values()) {
                sb.append(Table.toXMLString(table));
            }
        }
        return sb.toString();
    }

    /**
     * <p>
     * ビューをデータベース要素用XMLに変換します。
     * </p>
     * 
     * @return ビューXML
     */
    public String toViewXMLString() {
        // View output is concatenated with no root added here; any wrapping comes from
        // View.toXMLString.
        StringBuilder sb = new StringBuilder();
        if (getViews() != null) {
            for (View view : getViews().values()) {
                sb.append(View.toXMLString(view));
            }
        }
        return sb.toString();
    }

    /**
     * <p>
     * シーケンスをデータベース要素用XMLに変換します。
     * </p>
     * 
     * @return シーケンスXML
     */
    public String toSequenceXMLString() {
        StringBuilder sb = new StringBuilder();

        // Unlike tables, all sequences share one app root, which matches the single sequence file
        // that getSequences reads.
        sb.append(addBroketStart("app"));
        if (getSequences() != null) {
            for (Sequence sequence : getSequences().values()) {
                sb.append(Sequence.toXMLString(sequence));
            }
        }
        sb.append(addBroketEnd("app"));

        return sb.toString();
    }

    /**
     * <p>テーブル要素履歴ファイルのパスを返します。</p>
     * @param schema スキーマ名
     * @param table テーブル名
     * @return path テーブル要素履歴ファイルのパス
     */
    private static String getTablePath(String schema, String table) {
        // The path is relative; getTables prepends SSGUtil.getProjectElementBasePath() when it
        // later reads such a src.
        return MessageFormat.format("db/{0}/tables/ssg-element-db-{1}.xml",
                schema, table);
    }

    /**
     * <p>ビュー要素履歴ファイルのパスを返します。</p>
     * @param schema スキーマ名
     * @param view ビュー名
     * @return path ビュー要素履歴ファイルのパス
     */
    private static String getViewPath(String schema, String view) {
        return MessageFormat.format("db/{0}/views/ssg-element-db-{1}.xml",
                schema, view);
    }

    /**
     * <p>シーケンス要素履歴ファイルのパスを返します。</p>
     * @return path シーケンス要素履歴ファイルのパス
     */
    private static String getSequencePath(String schema) {
        // There is one sequence file per schema, so only the schema name is substituted.
        return MessageFormat.format("db/{0}/ssg-element-db-sequences.xml",
                schema);
    }

    /**
     * <p>テーブルを返します。</p>
     * @return tables テーブルマップ
     */
    public Map<String, Table> getTables() {
        return tables;
    }

    /**
     * <p>テーブルを設定します。</p>
     * @param tables テーブルマップ
     */
    public void setTables(Map<String, Table> tables) {
        // The given map is stored as is, so changes the caller makes later show up here. The write
        // methods skip a null map, while addTable needs a non-null map.
        this.tables = tables;
    }

    /**
     * <p>テーブルを追加します。</p>
     * @param key テーブルキー
     * @param table テーブル
     */
    public void addTable(String key, Table table) {
        // put replaces an existing table with the same key without moving its position.
        this.tables.put(key, table);
    }

    /**
     * <p>ビューを返します。</p>
     * @return views ビューマップ
     */
    public Map<String, View> getViews() {
        return views;
    }

    /**
     * <p>ビューを設定します。</p>
     * @param views ビューマップ
     */
    public void setViews(Map<String, View> views) {
        this.views = views;
    }

    /**
     * <p>ビューを追加します。</p>
     * @param key ビューキー
     * @param view ビュー
     */
    public void addView(String key, View view) {
        // Same replace-in-place rule as addTable, keyed by view id.
        this.views.put(key, view);
    }

    /**
     * <p>シーケンス要素を返します。</p>
     * @return シーケンス要素
     */
    public Map<String, Sequence> getSequences() {
        return sequences;
    }

    /**
     * <p>シーケンス要素を設定します。</p>
     * @param sequences シーケンス要素
     */
    public void setSequences(Map<String, Sequence> sequences) {
        this.sequences = sequences;
    }

    /**
     * <p>シーケンス要素を追加します。</p>
     * @param key シーケンスキー    
     * @param sequence シーケンスパタメータ
     */
    public void addSequence(String key, Sequence sequence) {
        // Keyed by the sequence node's id attribute during loading; a repeated id replaces the
        // earlier sequence.
        this.sequences.put(key, sequence);
    }

    /**
     * <p>データベース要素（SEF）を返します。</p>
     * @return データベース要素（SEF）
     */
    public Database getSefDatabase() {
        return sefDatabase;
    }

    /**
     * <p>データベース要素（SEF）を設定します。</p>
     * @param sefDatabase データベース要素（SEF）
     */
    public void setSefDatabase(Database sefDatabase) {
        this.sefDatabase = sefDatabase;
    }

}
