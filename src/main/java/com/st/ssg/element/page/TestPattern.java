/*
 * Builds a test-pattern element from an XML document and writes it back out as XML. getInstanceAll
 * reads the pattern's id and resolves its input and output columns at once through SSGContainer.
 * It leaves the input items, output items, page event and next page as parameters on a Task
 * registered with the container. handler later resolves those same keys into PageItem, Event and
 * Page references. toXMLString walks the resolved maps and references and emits ref-id nodes for
 * them.
 */
package com.st.ssg.element.page;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.SSGTaskException;
import com.st.ssg.core.Task;
import com.st.ssg.core.TaskIF;
import com.st.ssg.element.Element;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.db.Column;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;

public class TestPattern extends Element implements TaskIF {
	/** [入力項目] */
	private Map<String, PageItem> inputItems = new LinkedHashMap<String, PageItem>();
	/** [出力項目] */
	private Map<String, PageItem> outputItems = new LinkedHashMap<String, PageItem>();

	/** [入力列] */
	private Map<String, Column> inputColumns = new LinkedHashMap<String, Column>();
	/** [出力列] */
	private Map<String, Column> outputColumns = new LinkedHashMap<String, Column>();

	/** ページイベント **/
	private Event event;
	/** 次画面 **/
	private Page nextPage;

	/**
	 * ノード名称を取得する。(Override)
	 */
	@Override
	public String getNodeName() {
		return "test-pattern";
	}

	/**
	 * XML文字列からインスタンスを取得する
	 * 
	 * <pre>
	 * &lt;test-pattern id="XXXX"&gt;
	 *	  &lt;!-- テキスト --&gt;
	 * &lt;/test-pattern&gt;
	 * </pre>
	 * 
	 * @throws SSGElementException
	 * 
	 */
	public static TestPattern getInstanceAll(Document doc)
			throws SSGElementException {
		// The task holds this instance as its handler, so every parameter registered below comes
		// back to handler under the same key string.
		TestPattern test = new TestPattern();
		Task task = new Task();
		task.registryHandler(test);
		String xmlBase = addSlash(test.getNodeName());
		test.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
		String key;
		List<org.dom4j.Element> list;
		// Only the raw item elements are stored here; their ref-ids are looked up in handler, not
		// at parse time.
		key = xmlBase + addSlashLeft("input-items", "item");
		list = doc.selectNodes(key);
		if (list != null) {
			task.registryParameter("input-items", list);
		}
		key = xmlBase + addSlashLeft("output-items", "item");
		list = doc.selectNodes(key);
		if (list != null) {
			task.registryParameter("output-items", list);
		}
		list = doc
				.selectNodes(xmlBase + addSlashLeft("input-columns", "field"));

		// Columns are looked up immediately, so a referenced column must already be in
		// SSGContainer when this pattern is parsed; an unknown ref-id is stored with whatever
		// getElement returns, and a null value is later skipped by toXMLString.
		for (org.dom4j.Element element : list) {
			key = element.attributeValue("ref-id");
			test.addInputColumn(key,
					(Column) SSGContainer
							.getElement(key));
		}
		list = doc.selectNodes(xmlBase + addSlashLeft("output-columns", "field"));
		for (org.dom4j.Element element : list) {
			key = element.attributeValue("ref-id");
			test.addOutputColumn(key,
					(Column) SSGContainer
							.getElement(key));
		}

		// When no ref-id is found the key is never registered, so event stays null and no
		// page-event node is written back.
		key = getNodeAttribute(doc, xmlBase, "page-event", "ref-id");
		if (key != null) {
			task.registryParameter("page-event", key);
		}

		key = getNodeAttribute(doc, xmlBase, "next-page", "ref-id");
		if (key != null) {
			task.registryParameter("next-page", key);
		}

		// The task is handed to the container only after all of its parameters are registered.
		SSGContainer.addTask(task);
		return test;
	}

	/**
	 * 他から参照される値を取得する
	 * 
	 * @throws SSGException
	 * @see com.st.ssg.core.TaskIF#handler(java.lang.Object)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void handler(Object objMap) throws SSGException {
		@SuppressWarnings("rawtypes")
		Map.Entry entry = (Map.Entry) objMap;
		// The key is one of the four names registered in getInstanceAll; any other key reaches the
		// final branch and throws.
		String key = (String) entry.getKey();
		Object value = entry.getValue();

		if ("page-event".equals(key)) {
			this.setEvent((Event) SSGContainer.getElement((String) value));
		} else if ("next-page".equals(key)) {
			this.setNextPage((Page) SSGContainer.getElement((String) value));
		} else if ("input-items".equals(key)) {
			List<org.dom4j.Element> list = (List<org.dom4j.Element>) value;
			for (org.dom4j.Element e : list) {
				// key is reused here for each item's ref-id; the branch has already been chosen,
				// so the outer value is no longer needed.
				key = e.attributeValue("ref-id");
				this.addInputItem(key, (PageItem) SSGContainer.getElement(key));
			}
		} else if ("output-items".equals(key)) {
			List<org.dom4j.Element> list = (List<org.dom4j.Element>) value;
			for (org.dom4j.Element e : list) {
				key = e.attributeValue("ref-id");
				this.addOutputItem(key,
						(PageItem) SSGContainer.getElement(key));
			}
		} else {
			throw new SSGTaskException("task.E0001", key,
					TestPattern.class.getName());
		}
	}

	/**
	 * テストパターンをXMLドキュメントの文字列にする
	 * 
	 */
	public static String toXMLString(TestPattern element) {
		StringBuilder sb = new StringBuilder();

		// A null pattern still yields a bare test-pattern node, so a caller looping over a map
		// with null values gets an empty node, not an exception.
		if (element == null) {
			sb.append(toNode("test-pattern"));
		} else {
			sb.append(toNodeStart("test-pattern", "id", element.getId()));

			sb.append(addBroketStart("input-items"));
			if (element.getInputItems() != null) {
				for (PageItem item : element.getInputItems().values()) {
					if (item != null) {
						sb.append(toNode("item", "ref-id", item.getId()));
					}
				}
			}
			sb.append(addBroketEnd("input-items"));
			sb.append(addBroketStart("output-items"));
			if (element.getOutputItems() != null) {
				for (PageItem item : element.getOutputItems().values()) {
					if (item != null) {
						sb.append(toNode("item", "ref-id", item.getId()));
					}
				}
			}
			sb.append(addBroketEnd("output-items"));
			sb.append(addBroketStart("input-columns"));
			if (element.getInputColumns() != null) {
				for (Column column : element.getInputColumns().values()) {
					if (column != null) {
						sb.append(toNode("field", "ref-id", column.getId()));
					}
				}
			}
			sb.append(addBroketEnd("input-columns"));
			// page-event sits between input-columns and output-columns here, but getInstanceAll
			// selects each child by path, so this position does not affect reading it back.
			if (element.getEvent() != null) {
				sb.append(toNode("page-event", "ref-id", element.getEvent().getId()));
			}
			sb.append(addBroketStart("output-columns"));
			if (element.getOutputColumns() != null) {
				for (Column column : element.getOutputColumns().values()) {
					if (column != null) {
						sb.append(toNode("field", "ref-id", column.getId()));
					}
				}
			}
			sb.append(addBroketEnd("output-columns"));
			if (element.getNextPage() != null) {
				sb.append(toNode("next-page", "ref-id", element.getNextPage().getId()));
			}
			sb.append(addBroketEnd("test-pattern"));
		}
		return sb.toString();
	}

	/**
	 * Each getter returns the field itself, so changes made by a caller show up in later
	 * serialization; a setter given null makes the matching add method throw, while toXMLString
	 * skips the null map.
	 */
	public Map<String, Column> getInputColumns() {
		return inputColumns;
	}

	public void setInputColumns(Map<String, Column> inputColumns) {
		this.inputColumns = inputColumns;
	}

	public void addInputColumn(String key, Column column) {
		this.inputColumns.put(key, column);
	}

	public Map<String, Column> getOutputColumns() {
		return outputColumns;
	}

	public void setOutputColumns(Map<String, Column> outputColumns) {
		this.outputColumns = outputColumns;
	}

	public void addOutputColumn(String key, Column column) {
		this.outputColumns.put(key, column);
	}

	public Event getEvent() {
		return event;
	}

	public void setEvent(Event event) {
		this.event = event;
	}

	public Page getNextPage() {
		return nextPage;
	}

	public void setNextPage(Page nextPage) {
		this.nextPage = nextPage;
	}

	public Map<String, PageItem> getInputItems() {
		return inputItems;
	}

	public void setInputItems(Map<String, PageItem> inputItems) {
		this.inputItems = inputItems;
	}

	public void addInputItem(String key, PageItem pageItem) {
		this.inputItems.put(key, pageItem);
	}

	public Map<String, PageItem> getOutputItems() {
		return outputItems;
	}

	public void setOutputItems(Map<String, PageItem> outputItems) {
		this.outputItems = outputItems;
	}

	public void addOutputItem(String key, PageItem pageItem) {
		this.outputItems.put(key, pageItem);
	}

}
