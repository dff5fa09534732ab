/*
 * Parses an input-item node into an InputItem with id, name, type and up to three rule-expression
 * conditions, and writes it back as an input-item element. The referenced page item is not looked
 * up while parsing. Instead, a Task with this item as its handler records the ref-id and is handed
 * to SSGContainer, and handler later sets pageItem from the container by that id. Each condition
 * is parsed by RuleExpression.getInstanceAll on a document rooted at its rule-expression node.
 * toXMLString writes each condition back through that RuleExpression's toString.
 */
package com.st.ssg.element.rule;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.Message;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.Task;
import com.st.ssg.core.TaskIF;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.page.PageItem;

import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;

/**
 * Implementing TaskIF lets the item act as the handler of the deferred task that resolves its
 * page-item reference.
 */
public class InputItem extends Element implements TaskIF {

	/**
	 * Stays null until handler receives the page-item entry; while it is null, toXMLString writes
	 * no ref-id attribute.
	 */
	private PageItem pageItem;
	private ElementIF.InputItemType type;
	private RuleExpression updateConditionExp;
	private RuleExpression validConditionExp;
	private RuleExpression displayConditionExp;

	@Override
	public String getNodeName() {
		return "input-item";
	}

	/**
	 * XMLデータを要素群に変換する。
	 * 
	 * @param doc
	 * @return
	 * @throws SSGException
	 */
	public static InputItem getInstanceAll(Document doc) throws SSGException {
		InputItem item = new InputItem();
		Task task = new Task();
		// The handler is registered before any parameter, so the task that reaches the container
		// always points back at this item.
		task.registryHandler(item);

		try {

			String xmlBase = addSlash("input-item");

			// 要素ID
			String id = getNodeAttribute(doc, xmlBase, ".", "id");
			item.setId(id);

			// 参照要素ID
			String key = getNodeAttribute(doc, xmlBase, ".", "ref-id");
			// When StringUtil.isNotNull rejects the ref-id, no page-item parameter is registered,
			// and pageItem stays null.
			if (StringUtil.isNotNull(key)) {
				// 未登録のため、登録要求を時作成
				task.registryParameter("page-item", key);
			}

			// 名前
			String name = getNode(doc, xmlBase, "name");
			item.setName(name);

			// タイプ
			ElementIF.InputItemType type = (ElementIF.InputItemType) getNodeAttribute(
					doc, xmlBase, ".", "type", ElementIF.InputItemType.class);
			item.setType(type);

			// 更新条件

			key = xmlBase + addSlashLeft("update-condition");
			// Each condition is optional: with no condition node, or no rule-expression inside it,
			// the matching field stays null. getDocument(node) builds a document rooted at the
			// condition node, and rule-expression is searched from there.
			org.dom4j.Element node = (org.dom4j.Element) doc.selectSingleNode(key);
			if (node != null) {
				Document docUpd = getDocument(node);

				// This path starts at update-condition rather than input-item because docUpd is
				// rooted at the condition node.
				key = addSlash("update-condition")
						+ addSlashLeft("rule-expression");

				org.dom4j.Element nodeUpd = (org.dom4j.Element) docUpd
						.selectSingleNode(key);

				if (nodeUpd != null) {

					item.setUpdateConditionExp(RuleExpression
							.getInstanceAll(getDocument(nodeUpd)));
				}
			}

			// 有効条件

			key = xmlBase + addSlashLeft("valid-condition");
			// Same two-step lookup as the update condition: find the condition node in the full
			// document, then find rule-expression in a document rooted at it.
			node = (org.dom4j.Element) doc.selectSingleNode(key);
			if (node != null) {
				Document docValid = getDocument(node);

				key = addSlash("valid-condition")
						+ addSlashLeft("rule-expression");

				org.dom4j.Element nodeValid = (org.dom4j.Element) docValid
						.selectSingleNode(key);

				if (nodeValid != null) {

					item.setValidConditionExp(RuleExpression
							.getInstanceAll(getDocument(nodeValid)));
				}
			}

			// 表示条件

			key = xmlBase + addSlashLeft("display-condition");
			// Same pattern again for the display condition, whose result goes to
			// displayConditionExp.
			node = (org.dom4j.Element) doc.selectSingleNode(key);
			if (node != null) {
				Document docDisp = getDocument(node);

				key = addSlash("display-condition")
						+ addSlashLeft("rule-expression");

				org.dom4j.Element nodeDisp = (org.dom4j.Element) docDisp
						.selectSingleNode(key);

				if (nodeDisp != null) {

					item.setDisplayConditionExp(RuleExpression
							.getInstanceAll(getDocument(nodeDisp)));
				}
			}

		} catch (DocumentException ex) {
			// A DocumentException raised while building any sub-document is rethrown as
			// SSGElementException with key element.E0002 and the input-item message text.
			throw new SSGElementException(ex, "element.E0002", Message
					.getMessage("const.input.item"));
		}

		// The task is added only after parsing succeeds; if an exception is thrown above, the task
		// never reaches the container and the page-item reference is never resolved.
		SSGContainer.addTask(task);

		return item;
	}

	@Override
	public void handler(Object objMap) throws SSGException {

		@SuppressWarnings("unchecked")
		Map.Entry<String, Object> entry = (Map.Entry<String, Object>) objMap;

		String taskKey = entry.getKey();
		Object value = entry.getValue();
		if ("page-item".equals(taskKey)) {
			setPageItem((PageItem) SSGContainer.getElement((String) value));
		}
	}

	/**
	 * 要素群に変換する。
	 * 
	 * @param element
	 * @return
	 */
	public static String toXMLString(InputItem element) {

		StringBuilder sb = new StringBuilder();

		if (element != null) {

			// 要素ID
			String[] arrs = new String[6];
			int i = 0;
			arrs[i++] = "id";
			arrs[i++] = element.getId();
			PageItem pageItem = element.getPageItem();
			if (pageItem != null) {
				// 参照要素ID
				arrs[i++] = "ref-id";
				arrs[i++] = pageItem.getId();
			}
			ElementIF.InputItemType type = element.getType();
			if (type != null) {
				arrs[i++] = "type";
				// The index is not advanced because type fills the last pair written.
				arrs[i] = type.name();
			}
			sb.append(toNodeStart("input-item", arrs));

			// 名前
			sb.append(toNode("name", element.getName(), false));

			// 更新条件
			RuleExpression ruleExp = element.getUpdateConditionExp();
			if (ruleExp != null) {
				// A condition is written with its own start and end tags only when set, so unset
				// conditions are omitted, just as they are optional when parsing.
				sb.append(addBroketStart("update-condition"));

				sb.append(ruleExp.toString());
				sb.append(addBroketEnd("update-condition"));
			}

			// 有効条件
			ruleExp = element.getValidConditionExp();
			if (ruleExp != null) {
				sb.append(addBroketStart("valid-condition"));

				sb.append(ruleExp.toString());
				sb.append(addBroketEnd("valid-condition"));
			}

			// 表示条件
			ruleExp = element.getDisplayConditionExp();
			if (ruleExp != null) {
				sb.append(addBroketStart("display-condition"));

				sb.append(ruleExp.toString());
				sb.append(addBroketEnd("display-condition"));
			}
			// Closes the input-item element opened by toNodeStart above, after all conditions.
			sb.append(addBroketEnd("input-item"));
		}

		return sb.toString();
	}

	public PageItem getPageItem() {
		return pageItem;
	}

	public void setPageItem(PageItem pageItem) {
		this.pageItem = pageItem;
	}

	/**
	 * タイプを取得する。
	 * 
	 * @return タイプ。
	 */
	public ElementIF.InputItemType getType() {
		return type;
	}

	/**
	 * タイプを設定する。
	 * 
	 * @param type
	 *            タイプ。
	 */
	public void setType(ElementIF.InputItemType type) {
		this.type = type;
	}

	/**
	 * 更新条件を取得する。
	 * 
	 * @return 更新条件
	 */
	public RuleExpression getUpdateConditionExp() {
		return updateConditionExp;
	}

	/**
	 * 更新条件を設定する。
	 * 
	 * @param updateConditionExp
	 *            更新条件
	 */
	public void setUpdateConditionExp(RuleExpression updateConditionExp) {
		this.updateConditionExp = updateConditionExp;
	}

	/**
	 * 有効条件を取得する。
	 * 
	 * @return 有効条件
	 */
	public RuleExpression getValidConditionExp() {
		return validConditionExp;
	}

	/**
	 * 有効条件を設定する。
	 * 
	 * @param validConditionExp
	 *            有効条件
	 */
	public void setValidConditionExp(RuleExpression validConditionExp) {
		this.validConditionExp = validConditionExp;
	}

	/**
	 * 表示条件を取得する。
	 * 
	 * @return 表示条件
	 */
	public RuleExpression getDisplayConditionExp() {
		return displayConditionExp;
	}

	/**
	 * 表示条件を設定する。
	 * 
	 * @param displayConditionExp
	 *            表示条件
	 */
	public void setDisplayConditionExp(RuleExpression displayConditionExp) {
		this.displayConditionExp = displayConditionExp;
	}

}
