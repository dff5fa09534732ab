/*
 * Reads, resolves and writes an event of a view page. getInstanceAll reads the plain fields and
 * the nested event SQLs at once. For the event item, the checks and the next parameters it only
 * records the ref-id or the raw nodes as parameters of a Task whose handler is the event itself,
 * then queues that task in SSGContainer. Later, handler receives each parameter as a Map.Entry,
 * looks up the referenced elements by ID, and fills eventItem, checks and nextParameters.
 * toXMLString writes those references back as ref-id nodes and writes each event SQL in full.
 */
package com.st.ssg.element.page;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.SSGTaskException;
import com.st.ssg.core.Task;
import com.st.ssg.core.TaskIF;
import com.st.ssg.element.Element;
import com.st.ssg.element.SSGElementException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;

//<event id="S.P1.V1.search">
//	<display-name>検索</display-name>
//	<description/>
//	<name>search</name>
//	<event-item ref-id="S.P1.V1.B1.searchButton"/>
//	<checks>
//		<check ref-id="S.P1.V1.requiredCheck"/>
//	</checks>
//	<next-parameters>
//		<parameter ref-id="S.P1.V1.B1.userId"/>
//	</next-parameters>
//	<event-sqls>
//		<event-sql id="S.P1.V1.search.select">…</event-sql>
//	</event-sqls>
//</event>
/**
 * 画面(ViewPage)のイベント。イベントを起こす項目、実行するチェック、画面遷移パラメータ、
 * 実行するSQLを持つ。項目・チェックは参照IDで持ち、タスクで解決する。
 */
public class Event extends Element implements TaskIF {

	/** 画面遷移パラメータ一覧のノード名 */
	private static final String C_NEXT_PARAMETERS = "next-parameters";

	/** イベント項目 (ボタン等) */
	private PageItem eventItem;

	/** チェック { チェックID, チェック } */
	private Map<String, Check> checks = new LinkedHashMap<String, Check>();

	/** 画面遷移パラメータ { 項目ID, 項目 } */
	private Map<String, PageItem> nextParameters = new LinkedHashMap<String, PageItem>();

	/** イベントSQL { イベントSQLID, イベントSQL } */
	private Map<String, EventSql> eventSqls = new LinkedHashMap<String, EventSql>();

	/**
	 * ノードネームを提供する
	 */
	@Override
	public String getNodeName() {
		return C_EVENT;
	}

	/**
	 * event ノード一つ(ルート)のドキュメントからイベントを取得する。
	 * 参照IDはタスクに登録し、全要素の読み込み後に handler で解決する。
	 *
	 * @param doc event をルートとするドキュメント
	 * @return イベント
	 * @throws SSGException 読み込みに失敗した場合
	 */
	@SuppressWarnings("unchecked")
	public static Event getInstanceAll(Document doc) throws SSGException {
		Event event = new Event();
		Task task = new Task();
		// The task is created before reading so parameters can be registered as they are found. It
		// is queued only after reading succeeds, so a DocumentException leaves no task queued.
		task.registryHandler(event);
		try {
			String xmlBase = addSlash(C_EVENT);

			event.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
			event.setDisplayName(getNode(doc, xmlBase, C_DISPLAY_NAME));
			event.setDescription(getNode(doc, xmlBase, C_DESCRIPTION));
			event.setName(getNode(doc, xmlBase, C_NAME));

			String refId = getNodeAttribute(doc, xmlBase, C_EVENT_ITEM, C_REF_ID);
			// A missing or empty ref-id registers nothing, so handler never sees event-item and
			// eventItem stays null.
			if (refId != null && refId.length() > 0) {
				task.registryParameter(C_EVENT_ITEM, refId);
			}

			// The list of dom4j nodes itself is stored, not their ref-ids; handler reads the
			// attributes later. An empty list is not registered.
			List<org.dom4j.Element> list = doc.selectNodes(xmlBase + addSlashLeft(C_CHECKS, C_CHECK));
			if (!list.isEmpty()) {
				task.registryParameter(C_CHECKS, list);
			}

			list = doc.selectNodes(xmlBase + addSlashLeft(C_NEXT_PARAMETERS, C_PARAMETER));
			if (!list.isEmpty()) {
				task.registryParameter(C_NEXT_PARAMETERS, list);
			}

			list = doc.selectNodes(xmlBase + addSlashLeft(C_EVENT_SQLS, C_EVENT_SQL));
			for (org.dom4j.Element element : list) {
				// Keyed by each event-sql node's id. A repeated id keeps the last event SQL, in
				// the position of the first.
				event.addEventSql(element.attributeValue("id"), EventSql.getInstanceAll(getDocument(element)));
			}
		} catch (DocumentException ex) {
			throw new SSGElementException(ex, "element.E0002", "イベント");
		}
		SSGContainer.addTask(task);

		return event;
	}

	/**
	 * 参照IDで登録した項目・チェックを解決する。
	 *
	 * @param objMap key{TaskKey}, value{TaskObject}
	 * @see com.st.ssg.core.TaskIF#handler(java.lang.Object)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void handler(Object objMap) throws SSGException {
		Map.Entry<String, Object> entry = (Map.Entry<String, Object>) objMap;
		String taskKey = entry.getKey();
		Object value = entry.getValue();

		if (C_EVENT_ITEM.equals(taskKey)) {
			// The element found under this ID must be a PageItem for the cast. When nothing is
			// found, eventItem is set to null.
			this.setEventItem((PageItem) SSGContainer.getElement((String) value));
		} else if (C_CHECKS.equals(taskKey)) {
			for (org.dom4j.Element e : (List<org.dom4j.Element>) value) {
				String key = e.attributeValue(C_REF_ID);
				// Checks are added in document order under their ref-id. A repeated ref-id keeps
				// its first position.
				Check check = (Check) SSGContainer.getElement(key);
				// 見つからない参照は追加しない (getElement がログを出す)
				if (check != null) {
					this.addCheck(key, check);
				}
			}
		} else if (C_NEXT_PARAMETERS.equals(taskKey)) {
			for (org.dom4j.Element e : (List<org.dom4j.Element>) value) {
				String key = e.attributeValue(C_REF_ID);
				PageItem item = (PageItem) SSGContainer.getElement(key);
				if (item != null) {
					this.addNextParameter(key, item);
				}
			}
		} else {
			// Any other key is one this class never registers, so it is reported as task.E0001
			// with this class's name.
			throw new SSGTaskException("task.E0001", taskKey, Event.class.getName());
		}
	}

	/**
	 * XMLのstring値を取得する。
	 *
	 * @param element イベント
	 * @return XML文字列
	 */
	public static String toXMLString(Event element) {
		StringBuilder sb = new StringBuilder();

		if (element == null) {
			sb.append(toNode(C_EVENT));
		} else {
			sb.append(toNodeStart(C_EVENT, "id", element.getId()));
			sb.append(toNode(C_DISPLAY_NAME, element.getDisplayName()));
			sb.append(toNode(C_DESCRIPTION, element.getDescription()));
			sb.append(toNode(C_NAME, element.getName()));

			// Left out when eventItem is null, so a reference that was never resolved is not
			// written back.
			if (element.getEventItem() != null) {
				sb.append(toNode(C_EVENT_ITEM, C_REF_ID, element.getEventItem().getId()));
			}

			// The checks and next-parameters wrappers are always written, even when empty. Null
			// entries are skipped.
			sb.append(addBroketStart(C_CHECKS));
			if (element.getChecks() != null) {
				for (Check check : element.getChecks().values()) {
					if (check != null) {
						sb.append(toNode(C_CHECK, C_REF_ID, check.getId()));
					}
				}
			}
			sb.append(addBroketEnd(C_CHECKS));

			sb.append(addBroketStart(C_NEXT_PARAMETERS));
			if (element.getNextParameters() != null) {
				// Written as parameter nodes with the item's ref-id, the shape getInstanceAll
				// reads under next-parameters.
				for (PageItem item : element.getNextParameters().values()) {
					if (item != null) {
						sb.append(toNode(C_PARAMETER, C_REF_ID, item.getId()));
					}
				}
			}
			sb.append(addBroketEnd(C_NEXT_PARAMETERS));

			sb.append(addBroketStart(C_EVENT_SQLS));
			if (element.getEventSqls() != null) {
				for (EventSql eventSql : element.getEventSqls().values()) {
					// A null entry is written by EventSql.toXMLString as an empty event-sql node.
					sb.append(EventSql.toXMLString(eventSql));
				}
			}
			sb.append(addBroketEnd(C_EVENT_SQLS));

			sb.append(addBroketEnd(C_EVENT));
		}
		return sb.toString();
	}

	public PageItem getEventItem() {
		return eventItem;
	}

	public void setEventItem(PageItem eventItem) {
		this.eventItem = eventItem;
	}

	public Map<String, Check> getChecks() {
		return checks;
	}

	public void setChecks(Map<String, Check> checks) {
		this.checks = checks;
	}

	/**
	 * A repeated key replaces the earlier check but keeps its position in the map.
	 */
	public void addCheck(String key, Check check) {
		this.checks.put(key, check);
	}

	public Map<String, PageItem> getNextParameters() {
		return nextParameters;
	}

	public void setNextParameters(Map<String, PageItem> nextParameters) {
		this.nextParameters = nextParameters;
	}

	public void addNextParameter(String key, PageItem pageItem) {
		this.nextParameters.put(key, pageItem);
	}

	public Map<String, EventSql> getEventSqls() {
		return eventSqls;
	}

	public void setEventSqls(Map<String, EventSql> eventSqls) {
		this.eventSqls = eventSqls;
	}

	public void addEventSql(String key, EventSql eventSql) {
		this.eventSqls.put(key, eventSql);
	}
}
