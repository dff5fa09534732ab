/*
 * Builds a view-page element from an XML document and serializes it back to XML. getInstanceAll
 * reads the page's scalar settings and item layout. It copies each nested page-item-block, check,
 * event and test-pattern into a document of its own and hands that to the child type's parser.
 * Call-interface parameters are stored on a Task and resolved later into PageItem references by
 * handler, once the container runs that task. toXMLString writes the same sections in a fixed
 * order, delegating nested elements to their own serializers. findPageItemByName searches the
 * resolved blocks for an item by its name.
 */
package com.st.ssg.element.page;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.SSGTaskException;
import com.st.ssg.core.Task;
import com.st.ssg.core.TaskIF;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.com.NodeMap;
import com.st.ssg.element.rule.Rule;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;

public class ViewPage extends Element implements TaskIF {
	/** 呼び出し先IF[パラメータ] */
	private static final String C_CALL_INTERFACE_PARAMETER = "call-interface.parameter";

	/** メニューに表示 */
	private Boolean menu;

	/** 画面区分 */
	private ElementIF.ViewPageType type;

	/** 画面名称 */
	private String title;

	/** ファイル名 */
	private String fileName;

	/** ファイルパス */
	private String filePath;

	/** 画面KEY */
	private String pageKey;

	/** 画面表示位置 */
	private ElementIF.ViewPosition viewPosition;

	/** [項目ブロック] */
	private Map<String, PageItemBlock> pageItemBlocks = new LinkedHashMap<>();

	/** [チェック] */
	private Map<String, Check> checks = new LinkedHashMap<>();

	/** イベント { ボタンがクリックされた時の処理 } **/
	private Map<String, Event> events = new LinkedHashMap<>();

	/** テストパターン **/
	private Map<String, TestPattern> testPatterns = new LinkedHashMap<>();

	/** 呼び出し先IF[項目] */
	private Map<String, PageItem> inParameters = new LinkedHashMap<>();

	/** 呼び出し先IF[パラメータ] */
	private Map<String, NodeMap> inParameter = new LinkedHashMap<>();

	/** ブロック項目のレイアウト */
	private Map<String, TableLayout> itemLayouts = new LinkedHashMap<>();

	/**  { 条件に対するマップ }  */
	private Map<String, Rule> rules = new LinkedHashMap<>();

	/** ブロック項目のレイアウト */
	private NodeMap itemLayout;

	/**
	 * ノード名称を取得する。
	 */
	@Override
	public String getNodeName() {
		return "view-page";
	}

	/**
	 * XML文字列からインスタンスを取得する。
	 * 
	 * @param doc
	 * @return
	 * @throws SSGException
	 */
	public static ViewPage getInstanceAll(Document doc) throws SSGException {
		// The task's handler is this page, so handler receives the call-interface parameters once
		// the container processes the task.
		ViewPage view = new ViewPage();
		Task task = new Task();
		task.registryHandler(view);
		try {
			String xmlBase = addSlash(view.getNodeName());
			view.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
			view.setDescription(getNode(doc, xmlBase, "description"));
			view.setDisplayName(getNode(doc, xmlBase, "display-name"));
			// getNode converts the node text to the requested type before the cast; the same form
			// is used for type and view-position.
			view.setMenu((Boolean) getNode(doc, xmlBase, "menu", Boolean.class));
			view.setType((ElementIF.ViewPageType) getNode(doc, xmlBase, "type",
					ElementIF.ViewPageType.class));
			view.setName(getNode(doc, xmlBase, "name"));
			view.setTitle(getNode(doc, xmlBase, "title"));
			view.setFileName(getNode(doc, xmlBase, "file-name"));
			view.setFilePath(getNode(doc, xmlBase, "file-path"));
			view.setPageKey(getNode(doc, xmlBase, "page-key"));
			view.setViewPosition((ElementIF.ViewPosition) getNode(doc, xmlBase,
					"view-position", ElementIF.ViewPosition.class));
			String key = xmlBase + "item-layout";
			// selectSingleNode picks the first item-layout node under the page, or returns null
			// when there is none.
			view.setItemLayout(NodeMap.getInstance(doc.selectSingleNode(key)));

			List<org.dom4j.Element> list;
			Document itemDoc;
			key = xmlBase + addSlashLeft("page-item-blocks", "page-item-block");
			list = doc.selectNodes(key);
			for (org.dom4j.Element element : list) {
				// Each child is reparsed as a standalone document because the child parsers build
				// their paths from their own node name, so the child must be the root; this
				// reparse is what can throw DocumentException.
				itemDoc = getDocument(element.asXML());
				// Blocks are keyed by the element's id attribute; two blocks with the same id
				// leave only the later one in the map.
				view.addPageItemBlock(element.attributeValue("id"),
						PageItemBlock.getInstanceAll(itemDoc));
			}

			key = xmlBase + addSlashLeft("checks", "check");
			list = doc.selectNodes(key);
			for (org.dom4j.Element element : list) {
				itemDoc = getDocument(element.asXML());
				view.addCheck(element.attributeValue("id"), Check
						.getInstanceAll(itemDoc));
			}

			key = xmlBase + addSlashLeft("events", "event");
			list = doc.selectNodes(key);
			for (org.dom4j.Element element : list) {
				Document eventDoc = getDocument(element.asXML());
				view.addEvent(element.attributeValue("id"),
						Event.getInstanceAll(eventDoc));
			}

			key = xmlBase + addSlashLeft("test-patterns", "test-pattern");
			list = doc.selectNodes(key);
			// Each nested TestPattern registers its own task with the container during this loop,
			// so those tasks are added before this page's task.
			for (org.dom4j.Element element : list) {
				Document eventDoc = getDocument(element.asXML());
				view.addTestPattern(element.attributeValue("id"),
						TestPattern.getInstanceAll(eventDoc));
			}

			key = xmlBase + addSlashLeft("call-interface", "parameter");
			list = doc.selectNodes(key);
			// The element list is stored unresolved; handler turns each entry's ref-id into a
			// PageItem.
			if (list != null) {
				task.registryParameter(C_CALL_INTERFACE_PARAMETER, list);
			}
		} catch (DocumentException ex) {
			throw new SSGElementException(ex, "element.E0002", "ビューページ");
		}
		SSGContainer.addTask(task);

		return view;
	}

	/**
	 * 親インタフェイス{@link TaskIF}より継承
	 * 参照関連項目が定義されている要素が登録されている。
	 * 
	 * @param objMap
	 *            key{TaskKey}, value{TaskObject}
	 * @see com.st.ssg.core.TaskIF#handler(java.lang.Object)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void handler(Object objMap) throws SSGException {
		@SuppressWarnings("rawtypes")
		Map.Entry entry = (Map.Entry) objMap;
		// Only the call-interface key is expected here; any other key throws SSGTaskException
		// naming this class.
		String key = (String) entry.getKey();
		Object value = entry.getValue();

		if (C_CALL_INTERFACE_PARAMETER.equals(key)) {
			List<org.dom4j.Element> list = (List<org.dom4j.Element>) value;
			for (org.dom4j.Element e : list) {
				key = e.attributeValue("ref-id");
				// The PageItem cast selects the addInParameter overload that fills inParameters,
				// not the NodeMap-valued inParameter map.
				this.addInParameter(key, (PageItem) SSGContainer.getElement(key));
			}
		} else {
			throw new SSGTaskException("task.E0001", key,
					ViewPage.class.getName());
		}
	}

	/**
	 * 画面要素をXMLドキュメントの文字列にする
	 * 
	 * @param element
	 *            対象要素
	 */
	public static String toXMLString(ViewPage element) {
		StringBuilder sb = new StringBuilder();

		// A null page yields a bare view-page node instead of throwing.
		if (element == null) {
			sb.append(toNode("view-page"));
		} else {

			sb.append(toNodeStart("view-page", "id", element.getId()));

			sb.append(toNode("display-name", element.getDisplayName()));
			sb.append(toNode("description", element.getDescription()));
			sb.append(toNode("menu", element.getMenu()));
			sb.append(toNode("type", element.getType()));
			sb.append(toNode("name", element.getName()));
			sb.append(toNode("title", element.getTitle()));
			sb.append(toNode("file-name", element.getFileName()));
			sb.append(toNode("file-path", element.getFilePath()));
			sb.append(toNode("page-key", element.getPageKey()));
			sb.append(toNode("view-position", element.getViewPosition()));

			// Block, check, event and test-pattern values are passed to their serializers without
			// a null filter, so each serializer receives null entries as they are;
			// TestPattern.toXMLString turns a null into an empty test-pattern node.
			sb.append(addBroketStart("page-item-blocks"));
			if (element.getPageItemBlocks() != null) {
				for (PageItemBlock item : element.getPageItemBlocks().values()) {
					sb.append(PageItemBlock.toXMLString(item));
				}
			}
			sb.append(addBroketEnd("page-item-blocks"));

			sb.append(addBroketStart("checks"));
			if (element.getChecks() != null) {
				for (Check check : element.getChecks().values()) {
					sb.append(Check.toXMLString(check));
				}
			}
			sb.append(addBroketEnd("checks"));

			sb.append(addBroketStart("events"));
			if (element.getEvents() != null) {
				for (Event event : element.getEvents().values()) {
					sb.append(Event.toXMLString((event)));
				}
			}
			sb.append(addBroketEnd("events"));

			sb.append(addBroketStart("test-patterns"));
			if (element.getTestPatterns() != null) {
				for (TestPattern test : element.getTestPatterns().values()) {
					sb.append(TestPattern.toXMLString((test)));
				}
			}
			sb.append(addBroketEnd("test-patterns"));

			sb.append(addBroketStart("call-interface"));
			// Unlike the nested sections, call-interface entries with a null PageItem are dropped,
			// so a ref-id that did not resolve is missing from the output.
			if (element.getInParameters() != null) {
				for (PageItem item : element.getInParameters().values()) {
					if (item != null) {
						sb.append(toNode("parameter", "ref-id", item.getId()));
					}
				}
			}
			sb.append(addBroketEnd("call-interface"));

			// The item layout is written last, after call-interface, while getInstanceAll finds it
			// by path, so this order does not matter for reading.
			sb.append(NodeMap.toXMLString(element.getItemLayout()));

			// rules, itemLayouts and the NodeMap-valued inParameter map are not written here, so
			// their contents are not carried through getInstanceAll.
			sb.append(addBroketEnd("view-page"));
		}
		return sb.toString();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getPageKey() {
		return pageKey;
	}

	public void setPageKey(String pageKey) {
		this.pageKey = pageKey;
	}

	public ElementIF.ViewPosition getViewPosition() {
		return viewPosition;
	}

	public void setViewPosition(ElementIF.ViewPosition viewPosition) {
		this.viewPosition = viewPosition;
	}

	public Map<String, Check> getChecks() {
		return checks;
	}

	public void setChecks(Map<String, Check> checks) {
		this.checks = checks;
	}

	public void addCheck(String key, Check check) {
		this.checks.put(key, check);
	}

	public Map<String, Event> getEvents() {
		return events;
	}

	public void setEvents(Map<String, Event> events) {
		this.events = events;
	}

	public void addEvent(String key, Event event) {
		this.events.put(key, event);
	}

	/**
	 * Getters return the live maps, so caller changes appear in later serialization; a setter
	 * given null makes the matching add method throw, while toXMLString skips a null map.
	 */
	public Map<String, PageItem> getInParameters() {
		return inParameters;
	}

	public void setInParameters(Map<String, PageItem> inParameters) {
		this.inParameters = inParameters;
	}

	public void addInParameter(String key, PageItem pageItem) {
		this.inParameters.put(key, pageItem);
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public Map<String, TableLayout> getItemLayouts() {
		return itemLayouts;
	}

	public void setItemLayouts(Map<String, TableLayout> itemLayouts) {
		this.itemLayouts = itemLayouts;
	}

	public void addItemLayout(String key, TableLayout tableLayOut) {
		this.itemLayouts.put(key, tableLayOut);
	}

	public Map<String, NodeMap> getInParameter() {
		return inParameter;
	}

	public void setInParameter(Map<String, NodeMap> inParameter) {
		this.inParameter = inParameter;
	}

	/**
	 * Overload of addInParameter for NodeMap values; which map is filled depends only on the
	 * static type of the second argument.
	 */
	public void addInParameter(String key, NodeMap inParameter) {
		this.inParameter.put(key, inParameter);
	}

	public NodeMap getItemLayout() {
		return itemLayout;
	}

	public void setItemLayout(NodeMap itemLayout) {
		this.itemLayout = itemLayout;
	}

	public Map<String, TestPattern> getTestPatterns() {
		return testPatterns;
	}

	public void setTestPatterns(Map<String, TestPattern> testPatterns) {
		this.testPatterns = testPatterns;
	}

	public void addTestPattern(String key, TestPattern testPattern) {
		this.testPatterns.put(key, testPattern);
	}

	public Map<String, PageItemBlock> getPageItemBlocks() {
		return pageItemBlocks;
	}

	public void setPageItemBlocks(Map<String, PageItemBlock> pageItemBlocks) {
		this.pageItemBlocks = pageItemBlocks;
	}

	public void addPageItemBlock(String key, PageItemBlock pageItemBlock) {
		this.pageItemBlocks.put(key, pageItemBlock);
	}

	/**
	 * ViewPage から項目名称でPageItemを取得する。
	 * 
	 * @param name
	 *            項目名称
	 * @param viewPage
	 *            対象
	 * @return
	 */
	public static PageItem findPageItemByName(String name, ViewPage viewPage) {
		// Blocks are searched in insertion order and the first block holding a matching name wins,
		// so a name repeated across blocks returns the earliest one; with no blocks or no match
		// the result is null.
		Map<String, PageItemBlock> pageItemBlocks = viewPage
				.getPageItemBlocks();
		PageItem item = null;
		for (PageItemBlock block : pageItemBlocks.values()) {
			Map<String, PageItem> items = block.getPageItems();
			// 項目名称より項目を取得する
			item = (PageItem) SSGUtil.findElementByName(items, name);
			if (item != null) {
				break;
			}
		}
		return item;
	}

	public Boolean getMenu() {
		return menu;
	}

	public void setMenu(Boolean menu) {
		this.menu = menu;
	}

	public ElementIF.ViewPageType getType() {
		return type;
	}

	public void setType(ElementIF.ViewPageType type) {
		this.type = type;
	}

	/** 指定条件をマップに追加する。 */
	public void addRule(String key, Rule rule) {
		this.rules.put(key, rule);
	}

	public Map<String, Rule> getRules() {
		return rules;
	}

	public void setRules(Map<String, Rule> rules) {
		this.rules = rules;
	}

}
