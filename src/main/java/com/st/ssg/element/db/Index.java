/*
 * Models a database index as an element holding an ordered map of referenced columns and a unique
 * flag, and converts it to and from XML. getInstanceAll reads an index node from a dom4j Document
 * and resolves each column ref-id through SSGContainer.getElement, so those columns come from
 * whatever the container holds at that moment. toXMLString writes the same structure back, giving
 * each column only as a ref-id reference. The columns map is a LinkedHashMap, so the order read
 * from the XML is the order written out.
 */
package com.st.ssg.element.db;

import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.Element;
import com.st.ssg.element.SSGElementException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;

/**
 * <p>
 * インデックス要素クラス
 * </p>
 * 
 */
public class Index extends Element {

    /** 対象列 */
    private Map<String, Column> columns = new LinkedHashMap<String, Column>();

    /** 一意 */
    private Boolean unique;

    /*
     * (非 Javadoc)
     * @see com.st.ssg.element.Element#getNodeName()
     */
    @Override
    public String getNodeName() {
        return "index";
    }

    /*
     * (非 Javadoc)
     * @see com.st.ssg.element.Element#getInstanceAll(org.dom4j.Document)
     */
    public static Index getInstanceAll(Document doc) throws SSGElementException {
        try {
            Index index = new Index();

            String xmlBase = addSlash("index");

            // The id is an attribute of the index node itself (the "." path), while the other
            // fields are the texts of its child elements.
            index.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
            index.setDisplayName(getNode(doc, xmlBase, "display-name"));
            index.setDescription(getNode(doc, xmlBase, "description"));
            index.setName(getNode(doc, xmlBase, "name"));
            index.setUnique((Boolean) getNode(doc, xmlBase, "unique", Boolean.class));

            // Selects every column child under the index's columns element; key is reused inside
            // the loop to hold each ref-id.
            String key = xmlBase + addSlashLeft("columns", "column");
            List<org.dom4j.Element> list = doc.selectNodes(key);
            for (org.dom4j.Element element : list) {
                key = element.attributeValue("ref-id");
                // The ref-id becomes the map key; a repeated ref-id replaces the earlier column
                // but keeps its first position in the LinkedHashMap.
                index.addColumn(key, (Column) SSGContainer.getElement(key));
            }

            return index;
        } catch (Exception e) {
            // Any failure, including a ClassCastException when a ref-id names an element that is
            // not a Column, is wrapped with message key element.E0001.
            throw new SSGElementException(e, "element.E0001", "index");
        }
    }

    /*
     * (非 Javadoc)
     * @see com.st.ssg.element.Element#toXMLString(com.st.ssg.element.Element)
     */
    public static String toXMLString(Index element) {
        StringBuilder sb = new StringBuilder();
        // A null index still yields a bare index node rather than no output.
        if (element == null) {
            sb.append(toNode("index"));
        } else {
            sb.append(toNodeStart("index", "id", element.getId()));

            sb.append(toNode("display-name", element.getDisplayName()));
            sb.append(toNode("description", element.getDescription()));
            sb.append(toNode("name", element.getName()));

            // Only column ids are written, as ref-id attributes, so reading them back again
            // depends on the container being able to resolve those ids.
            sb.append(addBroketStart("columns"));
            if (element.getColumns() != null) {
                for (Column column : element.getColumns().values()) {
                    // A null entry, for example from a ref-id the container resolved to null, is
                    // skipped here.
                    if (column != null) {
                        sb.append(toNode("column", "ref-id", column.getId()));
                    }
                }
            }
            sb.append(addBroketEnd("columns"));

            // A null flag is written as an empty unique node, so the unique element is present in
            // every non-null output.
            if (element.getUnique() == null) {
                sb.append(toNode("unique"));
            } else {
                sb.append(toNode("unique", element.getUnique()));
            }

            sb.append(addBroketEnd("index"));
        }
        return sb.toString();
    }

    /**
     * <p>
     * 対象列を返します。
     * </p>
     * 
     * @return columns 対象列
     */
    public Map<String, Column> getColumns() {
        return columns;
    }

    /**
     * <p>
     * 対象列を設定します。
     * </p>
     * 
     * @param columns
     *            対象列
     */
    public void setColumns(Map<String, Column> columns) {
        this.columns = columns;
    }

    /**
     * <p>
     * 対象列を追加します。
     * </p>
     * 
     * @param key 対象列キー    
     * @param column 対象列パラメータ
     */
    public void addColumn(String key, Column column) {
        this.columns.put(key, column);
    }

    /**
     * <p>
     * 一意を返します。
     * </p>
     * 
     * @return unique 一意
     */
    public Boolean getUnique() {
        return unique;
    }

    /**
     * <p>
     * 一意を設定します。
     * </p>
     * 
     * @param unique
     *            一意
     */
    public void setUnique(Boolean unique) {
        this.unique = unique;
    }

}
