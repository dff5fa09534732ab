/*
 * Holds a database view definition (id, display name, description, name, SQL text and an ordered
 * column map) and converts it between a dom4j document and an XML string. getInstanceAll reads
 * each field from the document, registers the view in the container's view map and builds every
 * column from its own sub-document. toXMLString writes the same elements back out under an app
 * root. getInstance picks the database or XML loader from the container mode.
 */
package com.st.ssg.element.db;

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
 * DB・ビュー表定義データ
 *
 */
public class View extends DBObject {
	
	private String type;
	private String sqlText;
    /**
     * LinkedHashMap keeps columns in insertion order, which is document order when filled by
     * getInstanceAll and the order toXMLString writes them in; adding an existing key replaces the
     * value but keeps its first position.
     */
    private Map<String,Column> columns = new LinkedHashMap<String,Column>();
    
    public String getNodeName(){
    	return "view";
    }
    
    /**
     * Team mode routes to the database loader; any other mode goes to the XML loader.
     */
    public static View getInstance(String id) throws SSGElementException {
    	if (CoreConstIF.MODE.TEAM.equals(SSGContainer.getMode())) {
    		return getInstanceFromDB(id);
    	} else {
    		return getInstanceFromXML(id);
    	}
    }

	private static View getInstanceFromDB(String id) throws SSGElementException {
		View view = new View();
		return view;
	}       
	
	private static View getInstanceFromXML(String id) throws SSGElementException {
		View view = new View();
		return view;
	}    
	
    /**
     * XMLファイル全体からViewを取得する
     * @param doc
     * @return
     * @throws SSGElementException
     */
    public static View getInstanceAll(Document doc) throws SSGElementException  {
    	View view = new View();
    	try {
            String appPath = addSlash("app") + addSlashRight("view");
            String xmlBase = appPath;
            // 属性
            view.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
            // The view goes into the shared map before its fields and columns are set; because the
            // map holds this same object, the later setters are visible through it.
            SSGContainer.getViewMap().put(view.getId(), view);          
            // view
            view.setDisplayName(getNode(doc, xmlBase,"display-name"));
            view.setDescription(getNode(doc, xmlBase,"description"));
            view.setName(getNode(doc, xmlBase,"name"));            
            // Schema is not read from the document here, so a view loaded this way passes null for
            // schema when written back by toXMLString.
            view.setSchema(null);
            view.setSqlText(getNode(doc,xmlBase,"sql-text"));
            // columns
            String key = xmlBase + addSlashLeft("columns", "column");
            List<Element> list = doc.selectNodes(key);
            for(Element element:list){
            	// Each column element is reserialized and parsed into a standalone document so
            	// Column.getInstanceAll can query it from its own root; the view is passed as the
            	// column's owner, and the column is keyed by its id attribute.
            	Document columnDoc = getDocument(element.asXML());
            	view.addColumn(element.attributeValue("id"), Column.getInstanceAll(columnDoc,view));
            }
           	return view;
           	
        } catch (DocumentException ex) {
            // Parse failures from the column sub-documents or node lookups are wrapped with the
            // element.E0002 key and this element kind label.
            throw new SSGElementException(ex, "element.E0002", "DB・ビュー");
        }
    }
    
	public static String toXMLString(View element) {
		StringBuilder sb = new StringBuilder("");
		sb.append(addBroketStart("app"));
		// A null view still yields the app wrapper with an empty view node, never a null string.
		if(element == null){
			sb.append(toNode("view"));
		}else{
			sb.append(toNodeStart("view","id",element.getId()));      		   	
			sb.append(toNode("display-name",element.getDisplayName()));       	
			sb.append(toNode("description",element.getDescription()));
			sb.append(toNode("name",element.getName()));
			// Only the schema's name is written, or null when no schema is set.
			sb.append(toNode("schema",element.getSchema() == null ? null : element.getSchema().getName()));
	       	sb.append(toNode("sql-text",element.getSqlText()));
	
	       	//columns
	       	sb.append(addBroketStart("columns"));
	       	if(element.getColumns()!=null){
		       	for (Column column : element.getColumns().values()){
		       		sb.append(Column.toXMLString(column)); 
		       	}
	       	}
	       	sb.append(addBroketEnd("columns"));        
			sb.append(addBroketEnd("view"));
		}
        sb.append(addBroketEnd("app"));           
		return sb.toString();
	}


	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSqlText() {
		return sqlText;
	}

	public void setSqlText(String sqlText) {
		this.sqlText = sqlText;
	}

	public Map<String,Column> getColumns() {
		return columns;
	}

	public void setColumns(Map<String,Column> columns) {
		this.columns = columns;
	}
	
	public void addColumn(String key, Column column){
		columns.put(key, column);
	}
	
}
