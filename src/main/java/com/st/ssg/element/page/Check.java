/*
 * Builds a check definition from a dom4j document and completes it later through the task
 * mechanism. getInstanceAll reads the scalar fields and any method reference at once. It then
 * registers the check as handler of a Task that carries the raw item nodes, and queues that task
 * with SSGContainer. handler later receives key/value entries and uses them to resolve item
 * references to PageItems, pull page items out of an expression, or bind a method whose display
 * name matches the check type. toXMLString writes the state back as XML.
 */
package com.st.ssg.element.page;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.SSGTaskException;
import com.st.ssg.core.Task;
import com.st.ssg.core.TaskIF;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.com.ElementUtil;
import com.st.ssg.element.com.Method;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;

public class Check extends Element implements TaskIF {

	/**
	 * element에 따른 작업 (task)의 handler가 등록되어 있는 entry point
	 * */
	public static final String C_CHECK_ITEMS_ITEM = "check-items-item";
	/**
	 * Task key under which handler links checkType to a method by display name.
	 */
	private static final String C_TASK_KEY_CHECK_METHOD = "check-method";
	
	/** error message code. */
	private String errorId;
	
	/**
	 * Page items in insertion order, keyed by ref-id when they come from item nodes and by item id
	 * when they come from an expression; CheckItemExtract keeps a reference to this same map and
	 * its setInputItem puts into it.
	 */
	private Map<String, PageItem> items = new LinkedHashMap<String, PageItem>();
	
	/** ${check_type}. */
	private String checkType;
	
	private Method checkMethod;
	
	private String expression;
	
	public Check() {
		super();
	}

	public String getNodeName() {
		return "check";
		
	}

	public static Check getInstanceAll(Document doc) throws SSGElementException {
		String key = null;
		Check check = new Check();
		
		Task task = new Task();
		task.registryHandler(check);
		
		String xmlBase = addSlash("check");
		check.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
		check.setErrorId(getNode(doc, xmlBase, "error-id"));
		check.setName(getNode(doc, xmlBase, "name"));
		check.setCheckType(getNode(doc, xmlBase, "check-type"));
		String expression = getNode(doc, xmlBase, "expression");
		// The method is looked up in the container immediately; when StringUtil.isNotNull rejects
		// the ref-id, checkMethod stays null.
		String checkMethodId = getNodeAttribute(doc, xmlBase, "method", "ref-id");
		
		if (StringUtil.isNotNull(checkMethodId)){
			Method method = SSGContainer.getMethod(checkMethodId);
			check.setCheckMethod(method);
		}
		
		check.setExpression(expression);
		
		// <PageItem>
		key = xmlBase + addSlashLeft("items", "item");
		
		// Item nodes are not resolved here; the raw dom4j list is stored as a task parameter and
		// turned into PageItems in handler under C_CHECK_ITEMS_ITEM.
		List<org.dom4j.Element> list = doc.selectNodes(key);
		if (list != null ) {
			task.registryParameter(C_CHECK_ITEMS_ITEM, list);
		}
		
		// handler runs only after the task is queued here, so the returned Check still has an
		// empty item map at this point.
		SSGContainer.addTask(task);
		
		return check;
	}
	
	public void handler(Object objMap) throws SSGException {
		// The argument must be a Map.Entry whose key selects the branch; any other type fails here
		// with ClassCastException.
		Map.Entry<String, Object> entry = (Map.Entry<String, Object>)objMap;
		String taskKey = entry.getKey();
		Object value = entry.getValue();
		
		if (C_CHECK_ITEMS_ITEM.equals(taskKey)) {
			@SuppressWarnings("unchecked")
			List<org.dom4j.Element> list = (List<org.dom4j.Element>) value;
			for (org.dom4j.Element element: list ) {
				// Each item is stored under its ref-id, so a repeated ref-id overwrites the
				// earlier entry.
				String key = element.attributeValue("ref-id");
				PageItem pageItem = (PageItem) SSGContainer.getElement(key) ;
				addItem(key, pageItem);
		}
			
		} else if ("expression".equals(taskKey)) {
			// Collects the names and display names of items already held, so expression items that
			// duplicate them are skipped below.
			List<String> list = new ArrayList<String>();
			if (this.items != null && this.items.size() > 0) {
			for (PageItem item : this.items.values() ) {
				list.add(item.getName());
				list.add(item.getDisplayName());
				}
			}
			
			// The super element fetched with level 1 must be a ViewPage or the cast throws
			// ClassCastException; all of its page items become the candidates the expression is
			// matched against.
			ElementIF superEle = SSGContainer.getSuperElement(this, 1);
			List<PageItem> itemList = new ArrayList<PageItem>();
			ElementUtil.getItemListFromViewPage((ViewPage) superEle, itemList);
			List<PageItem> listItem = ElementUtil.getPageItemsFromExpression((String) value, itemList, "page");
			if (listItem != null && listItem.size() > 0) {
				for (PageItem pageItem : listItem) {
					String strDisplayName = pageItem.getDisplayName();
					
					// An expression item is added, keyed by its id, only if it has a display name
					// and neither its name nor its display name is already listed; for example, if
					// a held item has display name Amount, an expression item named Amount is
					// skipped.
					if (!list.contains(pageItem.getName()) && StringUtil.isNotNull(strDisplayName)
							&& !list.contains(strDisplayName)
							) {
					addItem(pageItem.getId(), pageItem);
				}
			}
		}
	} else if (C_TASK_KEY_CHECK_METHOD.equals(taskKey)) {
		// check-type을 조회하여 사용자 chck-method를 연결함.
		String checkType = this.getCheckType();
		
		// Takes the first method, in the map's iteration order, whose display name equals
		// checkType; with no match, or when checkType fails isNotNull, the current checkMethod is
		// kept.
		Map<String, Method> map = SSGContainer.getMethodMap();
		if (StringUtil.isNotNull(checkType) && map != null && !map.isEmpty()) {
			
			for (Method method : map.values()) {
				String name = method.getDisplayName();
				if (checkType.equals(name)) {
					setCheckMethod(method);
					break;
				}
			}
		}
		
	} else {
		// Unknown task keys are rejected with code task.E0001, naming the key and this class.
		throw new SSGTaskException("task.E0001", taskKey, Check.class.getName());
		
	}
	}


	public static String toXMLString (Check element) {
		StringBuilder sb = new StringBuilder();
		// A null check yields toNode("check") rather than an empty string.
		if (element == null) {
			sb.append(toNode("check"));
			
		} else {
			
			sb.append(toNodeStart("check", "id", element.getId()));
			
			sb.append(toNode("name", element.getName()));
			sb.append(toNode("expression", element.getExpression()));
			
			sb.append(addBroketStart("items")); 
			if (element.getItems() != null) {
				for (PageItem item : element.getItems().values() ) {
					// Null map values are skipped rather than written as empty references.
					if (item != null) {
						sb.append(toNode("item", "ref-id", item.getId()));
						
					}
				}
			}
			sb.append(addBroketEnd("items"));
			
			Method method = element.getCheckMethod();
			if (method != null) {
				sb.append(toNode("method", "ref-id", method.getId()));
			}
			
			sb.append(toNode("error-id", element.getErrorId()));
			sb.append(toNode("check-type", element.getCheckType()));
			
			sb.append(addBroketEnd("check"));
		}
		
		return sb.toString();
	}
	
	public Map<String, PageItem> getItems() {
		return items;
	}

	public void setItems(Map<String, PageItem> items) {
		this.items = items;
	}
	
	public void addItem(String key, PageItem pageItem) {
		items.put(key, pageItem);
	}

	public String getErrorId() {
		return errorId;
	}

	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}

	public String getCheckType() {
		return checkType;
	}

	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}

	public Method getCheckMethod() {
		return checkMethod;
	}
	public void setCheckMethod(Method checkMethod) {
		this.checkMethod = checkMethod;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

}
