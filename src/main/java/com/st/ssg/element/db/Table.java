/*
 * Models one database table with its columns, primary key, constraints and indexes, read from and
 * written to a per-table XML document under an app root. getInstanceAll registers the Table in the
 * container's table map as soon as its id is read. It then builds the columns, resolves
 * primary-key columns by ref-id through the container, picks a check or foreign-key constraint
 * class from the constraint's type text, and parses indexes with Index.getInstanceAll. toXMLString
 * writes the same structure back. The two createSeqId methods build names for new foreign keys and
 * indexes from a prefix, the table name and a number padded by StringUtil.padLeft. All collections
 * are LinkedHashMaps keyed by id, so document order is kept.
 */
package com.st.ssg.element.db;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.CoreConstIF;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.SSGElementException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * <p>テーブル要素クラスです。</p>
 *
 */
public class Table extends DBObject {

    /** 種別 */
    private String type;

    /** 主キー名 */
    private String primaryKeyName;

    /** 列マップ */
    private Map<String, Column> columns = new LinkedHashMap<String, Column>();

    /** 主キーマップ */
    private Map<String, Column> primaryKey = new LinkedHashMap<String, Column>();

    /** テーブル制約マップ */
    private Map<String, Constraint> tableConstraint = new LinkedHashMap<String, Constraint>();

    /** テーブルインデックスマップ */
    private Map<String, Index> tableIndexs = new LinkedHashMap<String, Index>();

    /*
     * (非 Javadoc)
     * @see com.st.ssg.element.Element#getNodeName()
     */
    @Override
    public String getNodeName() {
        return "table";
    }

    /**
     * Chooses the loader from the container's mode: TEAM mode goes to getInstanceFromDB, and any
     * other mode goes to getInstanceFromXML.
     */
    public static Table getInstance(String id) throws SSGElementException {
        if (CoreConstIF.MODE.TEAM.equals(SSGContainer.getMode())) {
            // チームモード
            return getInstanceFromDB(id);
        } else {
            // 単独モード
            return getInstanceFromXML(id);
        }

    }

    /**
     * <p>対応するIDのDBテーブル要素を取得します。</p>
     * 
     * @param id IDでに対応するテーブル
     * @return Table テーブル要素
     * @throws SSGElementException SEF用例外
     * 
     */
    private static Table getInstanceFromDB(String id) throws SSGElementException {
        Table table = new Table();
        return table;
    }

    /**
     * <p>対応するIDのXMLのDBテーブル要素を取得します。</p>
     * 
     * @param id IDでに対応するテーブル
     * @return Table テーブル要素
     * @throws SSGElementException SEF用例外
     * 
     */
    private static Table getInstanceFromXML(String id) throws SSGElementException {
        Table table = new Table();

        return table;
    }

    public static Table getInstanceAll(Document doc) throws SSGElementException {
        Table table = new Table();

        try {
            // Every path below is rooted at the table child of the app element, which matches the
            // app wrapper that toXMLString emits.
            String xmlBase = addSlash("app") + addSlashRight("table");
            table.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
            // The table is registered right after its id is read and before anything else is
            // parsed, so the container holds this object even if a later step throws.
            SSGContainer.getTableMap().put(table.getId(), table);

            table.setDisplayName(getNode(doc, xmlBase, "display-name"));

            table.setDescription(getNode(doc, xmlBase, "description"));

            table.setName(getNode(doc, xmlBase, "name"));
            table.setType(getNode(doc, xmlBase, "type"));                        

            // setSchema(null) makes DBObject fetch the schema holder for this table's id, which is
            // why the id is set first.
            table.setSchema(null);

            // 主キー名
            table.setPrimaryKeyName(getNode(doc, xmlBase, addSlashLeft("primary-key", "key-name")));

            // 列
            String key = xmlBase + "columns" + addSlashLeft("column");
            // Each column node is reparsed as its own document, and Column.getInstanceAll receives
            // this table alongside it; the column id attribute becomes the map key.
            List<Element> list = doc.selectNodes(key);
            for (Element element : list) {
                // アプリテーブル要素の列部分の要素を取得します。
                Document itemDoc = getDocument(element.asXML());

                table.addColumn(element.attributeValue("id"), Column.getInstanceAll(itemDoc, table));
            }

            // 主キー
            key = xmlBase + addSlashLeft("primary-key", "columns", "column");
            list = doc.selectNodes(key);
            for (Element element : list) {
                key = element.attributeValue("ref-id");
                // Primary-key entries are resolved by ref-id through SSGContainer.getElement after
                // all of this table's columns are parsed above. A ref-id naming something other
                // than a Column throws ClassCastException, which is not caught here.
                table.addPrimaryKey(key, (Column) SSGContainer.getElement(key));
            }

            // 制約
            key = xmlBase + addSlashLeft("constraints", "constraint");
            list = doc.selectNodes(key);
            for (Element element : list) {
                // アプリテーブル要素の制約部分の要素を取得します。
                Document consDoc = getDocument(element.asXML());

                // Any type text other than exactly "check", including a missing type, is parsed as
                // a foreign key.
                if ("check".equals(getNode(consDoc, addSlashLeft("constraint", "type")))) {
                    table.addTableConstraint(element.attributeValue("id"), ConstraintCheck.getInstanceAll(consDoc));
                } else {
                    table.addTableConstraint(element.attributeValue("id"), ConstraintForeignKey.getInstanceAll(consDoc));
                }
            }

            // インデックス
            key = xmlBase + addSlashLeft("indexs", "index");
            list = doc.selectNodes(key);
            for (Element element : list) {
                // アプリテーブル要素のインデックス部分の要素を取得します。
                Document indexDoc = getDocument(element.asXML());

                // Indexes are keyed by the index node's id, and Index.getInstanceAll wraps its own
                // parse errors in SSGElementException.
                table.addTableIndex(element.attributeValue("id"), Index.getInstanceAll(indexDoc));
            }

            return table;
        } catch (DocumentException ex) {
            // Only DocumentException is wrapped here with element.E0002; SSGElementExceptions from
            // the element parsers propagate as they are.
            throw new SSGElementException(ex, "element.E0002", "DB・テーブル");
        }
    }

    /*
     * (非 Javadoc)
     * @see com.st.ssg.element.Element#toXMLString(com.st.ssg.element.Element)
     */
    public static String toXMLString(Table element) {
        StringBuilder sb = new StringBuilder();

        // DB要素XMLのルート
        sb.append(addBroketStart("app"));

        // A null table still produces the app root with an empty table node inside it.
        if (element == null) {
            sb.append(toNode("table"));
        } else {
            sb.append(toNodeStart("table", "id", element.getId()));
            sb.append(toNode("display-name", element.getDisplayName()));
            sb.append(toNode("description", element.getDescription()));
            sb.append(toNode("type", element.getType()));
            sb.append(toNode("name", element.getName()));
            sb.append(toNode("schema", element.getSchema().getName()));

            sb.append(addBroketStart("columns"));
            if (element.getColumns() != null) {
                for (Column column : element.getColumns().values()) {
                    // Columns are written in full by Column.toXMLString, while the primary-key
                    // entries below are written only as ref-id references to these columns.
                    sb.append(Column.toXMLString(column));
                }
            }
            sb.append(addBroketEnd("columns"));

            sb.append(addBroketStart("primary-key"));
            sb.append(toNode("key-name", element.getPrimaryKeyName()));
            sb.append(addBroketStart("columns"));
            if (element.getPrimaryKey() != null) {
                for (Column column : element.getPrimaryKey().values()) {
                    if (column != null) {
                        sb.append(toNode("column", "ref-id", column.getId()));
                    }
                }
            }
            sb.append(addBroketEnd("columns"));
            sb.append(addBroketEnd("primary-key"));

            sb.append(addBroketStart("constraints"));
            if (element.getTableConstraint() != null) {
                for (Constraint constraint : element.getTableConstraint().values()) {
                    // Constraints are written according to their runtime class; a Constraint that
                    // is neither ConstraintForeignKey nor ConstraintCheck is left out of the
                    // output.
                    if (constraint instanceof ConstraintForeignKey) {
                        sb.append(ConstraintForeignKey.toXMLString((ConstraintForeignKey) constraint));
                    } else if (constraint instanceof ConstraintCheck) {
                        sb.append(ConstraintCheck.toXMLString((ConstraintCheck) constraint));
                    }
                }
            }
            sb.append(addBroketEnd("constraints"));

            // The element name "indexs" matches the path that getInstanceAll reads.
            sb.append(addBroketStart("indexs"));
            if (element.getTableIndexs() != null) {
                for (Index index : element.getTableIndexs().values()) {
                    sb.append(Index.toXMLString(index));
                }
            }
            sb.append(addBroketEnd("indexs"));

            sb.append(addBroketEnd("table"));
        }

        // DB要素XMLのルート
        sb.append(addBroketEnd("app"));

        return sb.toString();
    }

    /**
     * Foreign-key ids count the existing ConstraintForeignKey entries plus one, and the padded
     * number is appended with no underscore. For example, table EMP with two foreign keys gives
     * count 3, so the id is "FK_EMP" followed by the padded 3.
     */
    @Override
    public String createSeqId(Class<?> type) {
        String id = null;
        if (type == com.st.ssg.element.db.ConstraintForeignKey.class) {
            // FK_　＋　テーブル名呼ぶ　＋　シーケンス番号
            int count = 1;
            Map<String, Constraint> constraints = getTableConstraint();
            // A null constraint map leaves count at 1.
            if (constraints != null) {
                for (Constraint constraint : constraints.values()) {
                    if (constraint instanceof ConstraintForeignKey) {
                        count++;
                    }
                }
            }
            String seq = StringUtil.padLeft(String.valueOf(count), "0", 2);
            id = "FK_" + getName() + seq;
        } else if (type == com.st.ssg.element.db.Index.class) {
            // IDX_　＋　テーブル名呼ぶ　＋　シーケンス番号
            int count = 1;
            Map<String, Index> indexs = getTableIndexs();
            if (indexs != null) {
                // Index numbering uses the size of the whole index map plus one; with three
                // indexes, the next id is "IDX_" + name + "_" + the padded 4.
                count = indexs.size() + 1;
            }
            String seq = StringUtil.padLeft(String.valueOf(count), "0", 2);
            id = "IDX_" + getName() + "_" + seq;
        }
        // Any other type yields null.
        return id;
    }

    /**
     * The caller supplies the number. The prefix is "FX_" for ConstraintForeignKey and "IDX_" for
     * every other type, followed by the name, an underscore and the padded index; for example,
     * index 5 on EMP gives "IDX_EMP_" plus the padded 5.
     */
    @Override
    public String createSeqId(Class<?> type, int index) {
        String prefix = "IDX_";
        if (type == ConstraintForeignKey.class) {
            prefix = "FX_";
        }
        // 接頭辞　＋　テーブル名呼ぶ　＋　シーケンス番号
        String seq = StringUtil.padLeft(String.valueOf(index), "0", 2);
        String id = prefix + getName() + "_" + seq;
        return id;
    }

    /**
     * <p>テーブル制約を返します。</p>
     * @return tableConstraint テーブル制約マップ
     */
    public Map<String, Constraint> getTableConstraint() {
        // Returns the live map, so callers that add to it change this table directly.
        return tableConstraint;
    }

    /**
     * <p>テーブル制約を設定します。</p>
     * @param tableConstraint テーブル制約マップ
     */
    public void setTableConstraint(Map<String, Constraint> tableConstraint) {
        this.tableConstraint = tableConstraint;
    }

    /**
     * <p>
     * テーブル制約を追加します。
     * </p>
     * 
     * @param key
     *            テーブル制約キー
     * @param constraint
     *            テーブル制約パタメータ
     */
    public void addTableConstraint(String key, Constraint constraint) {
        // A constraint with an existing key replaces the earlier one in its original position.
        this.tableConstraint.put(key, constraint);
    }

    /**
     * <p>列マップを返します。</p>
     * @return columns 列マップ
     */
    public Map<String, Column> getColumns() {
        return columns;
    }

    /**
     * <p>列マップを設定します。</p>
     * @param columns 列マップ
     */
    public void setColumns(Map<String, Column> columns) {
        // Stored as given without copying; a null map is skipped by toXMLString but makes
        // addColumn fail.
        this.columns = columns;
    }

    /**
     * <p>列を追加します。</p>
     * @param key 列キー
     * @param column 列
     */
    public void addColumn(String key, Column column) {
        this.columns.put(key, column);
    }

    /**
     * <p>主キーマップを返します。</p>
     * @return primaryKey 主キーマップ
     */
    public Map<String, Column> getPrimaryKey() {
        return primaryKey;
    }

    /**
     * <p>主キーマップを設定します。</p>
     * @param primaryKey 主キーマップ  
     */
    public void setPrimaryKey(Map<String, Column> primaryKey) {
        // Stored as given; toXMLString tolerates null, addPrimaryKey does not.
        this.primaryKey = primaryKey;
    }

    /**
     * <p>主キーを追加します。</p>
     * @param key 主キーキー
     * @param column 主キー
     */
    public void addPrimaryKey(String key, Column column) {
        // The key is the column's ref-id, and the value may be null if the container had no
        // element for that id.
        this.primaryKey.put(key, column);
    }

    /**
     * <p>テーブルインデックスマップを返します。</p>
     * @return tableIndexs テーブルインデックスマップ
     */
    public Map<String, Index> getTableIndexs() {
        return tableIndexs;
    }

    public void setTableIndexs(Map<String, Index> tableIndexs) {
        // Stored as given; createSeqId then counts this map's size when numbering indexes.
        this.tableIndexs = tableIndexs;
    }

    /**
     * <p>
     * テーブルインデックスを追加します。
     * </p>
     * 
     * @param key
     *            テーブルインデックスキー
     * @param index
     *            テーブルインデックスパラメータ
     */
    public void addTableIndex(String key, Index index) {
        // An index with an existing id replaces the earlier one in place, so it does not change
        // the count that createSeqId uses.
        this.tableIndexs.put(key, index);
    }

    /**
     * <p>主キー名を返します。</p>
     * @return primaryKeyName 主キー名
     */
    public String getPrimaryKeyName() {
        return primaryKeyName;
    }

    /**
     * <p>主キー名を設定します。</p>
     * @param primaryKeyName 主キー名
     */
    public void setPrimaryKeyName(String primaryKeyName) {
        this.primaryKeyName = primaryKeyName;
    }

    /**
     * <p>種別を返します。</p>
     * @return type 種別
     */
    public String getType() {
        return type;
    }

    /**
     * <p>種別を設定します。</p>
     * @param type 種別
     */
    public void setType(String type) {
        // Free text that toXMLString writes back unchanged in the type node.
        this.type = type;
    }

}
