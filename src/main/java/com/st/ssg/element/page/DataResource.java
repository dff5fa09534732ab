/*
 * Describes where page data comes from: database columns, a class method with page-item
 * parameters, a file name and key, or a session key, chosen by type. getInstanceAll parses the
 * data-resource XML, resolving columns and the method at once. Item parameters and the called
 * parameter are queued on a Task that SSGContainer later feeds back into handler. handler also
 * accepts a read key that adds a referenced column. toXMLString writes type, condition, only the
 * block matching type, and the called parameter.
 */
package com.st.ssg.element.page;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.SSGTaskException;
import com.st.ssg.core.Task;
import com.st.ssg.core.TaskIF;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.com.Method;
import com.st.ssg.element.db.Column;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;

public class DataResource extends Element implements TaskIF {

	/**
	 * element에 따른 작업 (task)의 handler가 등록되어 있는 entry point
	 * */
	private static final String C_DATA_RESOURCE_READ = "dataResource.read";
	public static final String C_CLASS_ITEMS_ITEM = "class-items-item";
	
	/**
	 * Selects which block toXMLString writes; a null type writes none of them.
	 */
	private ElementIF.DataResourceType type;
	
	private ElementIF.CalculationType calculationType;
	
	private ElementIF.SqlCondition condition;
	
	/**
	 * Columns in insertion order, keyed by ref-id when parsed and by column id when added through
	 * the read task.
	 */
	private Map<String, Column> columns = new LinkedHashMap<String, Column>();
	
	private Method method;
	
	/**
	 * Page items passed to the class method, keyed by ref-id.
	 */
	private Map<String, PageItem> parameters = new LinkedHashMap<String, PageItem>();
	
	private String fileName;
	
	private String fileKey;
	
	private String sessionKey;
	
	private PageItem calledParameter;
	
	public String getNodeName() {
		return "data-resource";
		
	}
	
	public static DataResource getInstanceAll(Document doc) throws SSGException {
		DataResource data = new DataResource();
		Task task = new Task();
		task.registryHandler(data);
		
		String xmlBase = addSlash("data-resource");
		data.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
		
		data.setType((ElementIF.DataResourceType) getNode(doc, xmlBase, "type", ElementIF.DataResourceType.class));
		data.setCondition((ElementIF.SqlCondition) getNode(doc, xmlBase, "condition", ElementIF.SqlCondition.class));		
		
		String key = xmlBase + addSlashLeft("database-resource", "calculation-type");
		// Calculation type is always read from inside database-resource, whatever the type.
		data.setCalculationType((ElementIF.CalculationType) getNode(doc, key, ElementIF.CalculationType.class));
		
		// <Column>
		key = xmlBase + "database-resource";
		List<org.dom4j.Element> list = doc.selectNodes(key + addSlashLeft("column"));
		// Columns are looked up in the container during parsing, unlike item references, so this
		// sees only columns registered by then.
		for (org.dom4j.Element element : list) {
			key = element.attributeValue("ref-id");
			data.addColumn(key, (Column) SSGContainer.getElement(key));
		}
		
		// Class item nodes are stored raw and resolved in handler under C_CLASS_ITEMS_ITEM.
		key = xmlBase + addSlashLeft("class", "items", "item");
		list = doc.selectNodes(key);
		if (list != null) {
			task.registryParameter(C_CLASS_ITEMS_ITEM, list);
		}
		
		key = getNodeAttribute(doc, xmlBase, addSlashLeft("class", "method"), "ref-id");
		// The method comes from the container's method map by ref-id; with no matching entry it is
		// null.
		data.setMethod(SSGContainer.getMethodMap().get(key));
		
		data.setFileName(getNode(doc, xmlBase, addSlashLeft("file", "name")));
		data.setFileKey(getNode(doc, xmlBase, addSlashLeft("file", "key")));
		data.setSessionKey(getNode(doc, xmlBase, addSlashLeft("session", "key")));
		
		// When StringUtil.isNotNull accepts the ref-id, it is queued as a task parameter instead
		// of being resolved here.
		key = getNodeAttribute(doc, xmlBase, "called-parameter", "ref-id");
		if (StringUtil.isNotNull(key)) {
			task.registryParameter("called-parameter", key);
		}

		// handler runs only after the task is queued here, so parameters and calledParameter are
		// still empty when this returns.
		SSGContainer.addTask(task);
		
		return data;
	}
	
	public void handler(Object objMap) throws SSGException {
		Map.Entry<String, Object> entry = (Map.Entry<String, Object>)objMap;
		String taskKey = entry.getKey();
		Object value = entry.getValue();
		
		if (C_CLASS_ITEMS_ITEM.equals(taskKey)) {
			@SuppressWarnings("unchecked")
			List<org.dom4j.Element> list = (List<org.dom4j.Element>) value;
			for (org.dom4j.Element element: list ) {
				String key = element.attributeValue("ref-id");
				PageItem pageItem = (PageItem) SSGContainer.getElement(key) ;
				// A repeated ref-id replaces the earlier parameter but keeps its position.
				addParameter(key, pageItem);
				
			}
		} else if ("called-parameter".equals(taskKey)) {
			setCalledParameter((PageItem) SSGContainer.getElement((String) value));
		
		} else if (C_DATA_RESOURCE_READ.equals(taskKey)) {
			// The reference in value is resolved with a null first argument; if no column is found
			// this fails with task.E0002 carrying the value, otherwise the column is stored under
			// its own id, replacing any column with that id.
			Column column = SSGUtil.getReferenceColumn(null, (String) value);
			
			if (column == null) {
				throw new SSGTaskException("task.E0002", value, DataResource.class.getName());
			}
			
			addColumn(column.getId(), column);
			
		} else {
			// Any other key fails with task.E0001.
			throw new SSGTaskException("task.E0001", taskKey, DataResource.class.getName());
		}
	}
	
	public static String toXMLString (DataResource element) {
		StringBuilder sb = new StringBuilder();
		
		// A null element yields an empty string, unlike Check.toXMLString; the output never
		// includes a data-resource wrapper or id.
		if (element != null) { 
			ElementIF.DataResourceType dbType = element.getType();
			// type and condition are written even when null, before the type-specific block.
			sb.append(toNode("type", dbType));
			sb.append(toNode("condition", element.getCondition()));
			
			if (dbType != null) {
				// One block is written per type; for CLASS the items wrapper is written even when
				// there are no parameters, and the method node only when a method is set.
				switch (dbType) {
				case DB:
					sb.append(addBroketStart("database-resource"));
					sb.append(toNode("calculation-type", element.getCalculationType()));
					
					if (element.getColumns() != null) { 
						for (Column column : element.getColumns().values()) {
							if (column != null) {
								sb.append(toNode("column", "ref-id", column.getId()));
							}
						}
					}
					sb.append(addBroketEnd("database-resource"));
					break;
				case CLASS:
					sb.append(addBroketStart("class"));
					sb.append(addBroketStart("items"));
					
					if (element.getParameters() != null) {
						for (PageItem item : element.getParameters().values() ) {
							if (item != null) {
								sb.append(toNode("item", "ref-id", item.getId()));
							}
						}
					}
					sb.append(addBroketEnd("items"));
					
					if (element.getMethod() != null) {
						sb.append(toNode("method", "ref-id", element.getMethod().getId()));
					}
					
					sb.append(addBroketEnd("class"));
					break;
				case FILE:
					sb.append(addBroketStart("file"));
					sb.append(toNode("name", element.getFileName()));
					sb.append(toNode("key", element.getFileKey()));
					sb.append(addBroketEnd("file"));
					break;
				case SESSION:
					sb.append(addBroketStart("session"));
					sb.append(toNode("key", element.getSessionKey()));
					sb.append(addBroketEnd("session"));
					break;
					
					// Other type values add nothing beyond type and condition.
					default:
						break;
				}
			}
			
			// The called parameter is written by id, whatever the type.
			if (element.getCalledParameter() != null) {
				String id = element.getCalledParameter().getId();
				sb.append(toNode("called-parameter", "ref-id", id));			
			}
		} 
		
		return sb.toString();
	}
	
	public ElementIF.DataResourceType getType() {
		return type;
	}

	public void setType(ElementIF.DataResourceType type) {
		this.type = type;
	}

	public ElementIF.CalculationType getCalculationType() {
		return calculationType;
	}

	public void setCalculationType(ElementIF.CalculationType calculationType) {
		this.calculationType = calculationType;
	}

	public Map<String, Column> getColumns() {
		return columns;
	}

	public void setColumns(Map<String, Column> columns) {
		this.columns = columns;
	}
	
	public void addColumn(String key, Column column) {
		columns.put(key, column);
	}
	
	public Map<String, PageItem> getParameters() {
		return parameters;
	}

	public void setParameters(Map<String, PageItem> parameters) {
		this.parameters = parameters;
	}
	
	public void addParameter(String key, PageItem pageItem) {
		parameters.put(key, pageItem);
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileKey() {
		return fileKey;
	}

	public void setFileKey(String fileKey) {
		this.fileKey = fileKey;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public PageItem getCalledParameter() {
		return calledParameter;
	}

	public void setCalledParameter(PageItem calledParameter) {
		this.calledParameter = calledParameter;
	}

	public Method getMethod() {
		return method;
	}

	public void setMethod(Method method) {
		this.method = method;
	}

	public ElementIF.SqlCondition getCondition() {
		return condition;
	}

	public void setCondition(ElementIF.SqlCondition condition) {
		this.condition = condition;
	}

}
