/*
 * Models a rule read from XML: its id, name, relation, type, an optional nested expression, an
 * update condition, and input and output items keyed by id, and it can write all of these back as
 * XML. Reading registers the new rule as the handler of a fresh Task and gives that task to
 * SSGContainer once parsing succeeds. Later work reaches handler as Map.Entry objects whose key
 * selects what to do. An "expression" entry rebuilds both item maps through RuleItemExtract, which
 * fills the same map objects the rule holds. A "prerule.read" entry adds input items for page
 * items that an expression refers to in the enclosing ViewPage.
 */
package com.st.ssg.element.rule;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.SSGTaskException;
import com.st.ssg.core.Task;
import com.st.ssg.core.TaskIF;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementConstIF;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.ItemExtract;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.com.ElementUtil;
import com.st.ssg.element.page.PageItem;
import com.st.ssg.element.page.ViewPage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;

public class Rule extends Element implements TaskIF {

	/**
	 * Task key that makes handler add input items taken from the enclosing ViewPage's items.
	 */
	private static final String C_TASK_KEY_PRERULE = "prerule.read";

	private ElementIF.RuleRelation relation;

	private ElementIF.RuleType type;
	
	// rule expression
	private Expression expression;
	//input items
	private Map<String, InputItem> inputItems = new LinkedHashMap<String, InputItem>();
	//output items
	private Map<String, OutputItem> outputItems = new LinkedHashMap<String, OutputItem>();
	
	// condition expression for update
	private String updateConExpression;
	
	private boolean refFlg = false;
	

	@Override
	public String getNodeName() {
		return "rule";
	}

	/**
	 * Get instance with all fields read from the XML document.
	 * 
	 * @param doc
	 *            XML document
	 * @return Rule Object
	 * @throws SSGException
	 *             when error
	 */
	public static Rule getInstanceAll(final Document doc)
			throws SSGException {
		// The rule is registered on the task before any field is read, but the task reaches
		// SSGContainer only if every step below completes; a DocumentException skips addTask.
		Rule rule = new Rule();
		// rule register handler
		Task task = new Task();
		task.registryHandler(rule);

		try {
			// Every lookup below is a path relative to this rule root.
			String xmlBase = addSlash("rule");

			// reading
			rule.setId(getNodeAttribute(doc, xmlBase,
					".", "id"));
			rule.setName(getNode(doc, xmlBase,
					"name"));
			// Passing the enum class makes getNodeAttribute return a RuleRelation value, which the
			// cast below depends on; type is read the same way from a child node.
			Object ruleRelation = getNodeAttribute(doc, xmlBase, ".",
					"relation", ElementIF.RuleRelation.class);
			rule.setRelation((ElementIF.RuleRelation) ruleRelation);
			Object ruleType = getNode(doc, xmlBase, "type", ElementIF.RuleType.class);
			rule.setType((ElementIF.RuleType) ruleType);
			// expression
			String key = xmlBase + addSlashLeft("expression");
			// The expression child is optional; without it the field stays null, and toXMLString
			// still writes empty expression tags.
			Node expNode = doc.selectSingleNode(key);
			if (expNode != null) {
				// The node is serialized and parsed again as its own document so
				// Expression.getInstanceAll can use paths rooted at the expression element; a
				// parse failure becomes the DocumentException caught below.
				Document expDoc = getDocument(expNode.asXML());
				rule.setExpression(
						Expression.getInstanceAll(expDoc));
			}
			rule.setUpdateConExpression(getNode(doc, xmlBase, "update-condition-expression"));
			
			key = xmlBase + addSlashLeft("input-items", "input-item");
			// Each item is keyed by its id attribute. A repeated id replaces the earlier item but
			// keeps the position of the first one, because LinkedHashMap does not reorder on
			// re-insertion.
			List<org.dom4j.Element> list = doc.selectNodes(key);
			if (list != null && list.size() > 0) {
				for (org.dom4j.Element element : list) {
					Document itemDoc = getDocument(element.asXML());
					String mapKey = element.attributeValue("id");
					rule.addInputItem(mapKey,InputItem.getInstanceAll(itemDoc));
				}
			}
			key = xmlBase + addSlashLeft("output-items", "output-item");
			list = doc.selectNodes(key);
			if (list != null && list.size() > 0) {
				for (org.dom4j.Element element : list) {
					Document itemDoc = getDocument(element.asXML());
					String mapKey = element.attributeValue("id");
					rule.addOutputItem(mapKey, OutputItem.getInstanceAll(itemDoc));
				}
			}
		} catch (DocumentException ex) {
			// Parse failures are wrapped in an element error with code "element.E0002" and a fixed
			// label argument.
			throw new SSGElementException(ex, "element.E0002",
					"\u9805\u76ee\u30eb\u30fc\u30eb");
		}
		// SSG container
		SSGContainer.addTask(task);
		return rule;
	}



	/**
	 * Any key other than "expression" or "prerule.read" raises SSGTaskException with code
	 * "task.E0001".
	 */
	@Override
	public void handler(final Object objMap) throws SSGException {
		@SuppressWarnings("unchecked")
		Map.Entry<String, Object> entry = (Map.Entry<String, Object>) objMap;
		String taskKey = entry.getKey();
		Object value = entry.getValue();

		if ("expression".equals(taskKey)) {
			// RuleItemExtract receives these same map objects and adds to them, so clearing first
			// ensures that only items from this expression remain.
			getInputItems().clear();
			getOutputItems().clear();
			ItemExtract extract = new RuleItemExtract(this, (String) value,
					ElementConstIF.ItemExpType.MIX);
			// The return value is not used; items arrive through RuleItemExtract's setInputItem
			// and setOutputItem overrides, which put them into this rule's maps.
			extract.getItems();
		} else if (C_TASK_KEY_PRERULE.equals(taskKey)) {
			// post input item for rule page
			ElementIF superEle = SSGContainer.getSuperElement(this, 1);
			// Climbs one parent at a time until a ViewPage is reached; the page's items are the
			// candidates that names in the expression are matched against.
			while (!(superEle instanceof ViewPage)) {
				superEle = SSGContainer.getSuperElement(superEle,
						1);
			}
			List<PageItem> itemList = new ArrayList<PageItem>();
			// itemList is filled in place.
			ElementUtil.getItemListFromViewPage((ViewPage) superEle, itemList);
			List<PageItem> items = ElementUtil.getPageItemsFromExpression((String) value,
					itemList, "page");
			if (items != null && items.size() > 0) {
				for (PageItem item : items) {
					InputItem inputItem = new InputItem();
					inputItem.setPageItem(item);
					inputItem.setName(item.getName());
					// The id is the rule id, a dot and the item name; for example, rule "r1" and
					// item "price" give "r1.price". This matches RuleItemExtract, so the same page
					// item added twice replaces the earlier entry.
					String inputItemId = getId() + "." + item.getName();
					inputItem.setId(inputItemId);
					addInputItem(inputItemId, inputItem);
				}
			}
		} else {
			throw new SSGTaskException("task.E0001", taskKey,
					ViewPage.class.getName());
		}
	}

	/**
	 * A null rule yields an empty string. The attribute array holds name/value pairs: id always,
	 * and relation only when it is set.
	 */
	public static String toXMLString(final Rule element) {
		StringBuilder sb = new StringBuilder();
		if (element != null) {
			int i = 0;
			String[] arrs = new String[4];
			arrs[i++] = "id"; 
			arrs[i++] = element.getId();
			ElementIF.RuleRelation type = element.getRelation();
			if(type != null) {
				arrs[i++] = "relation"; 
				arrs[i++] = type.name();
			}

			sb.append(toNodeStart("rule", arrs));
			sb.append(toNode("name", element.getName()));
			sb.append(toNode("type", element.getType()));

			// Expression, input-items and output-items tags are always written, even when they are
			// empty.
			sb.append(addBroketStart("expression"));
			Expression expression = element.getExpression();
			if (expression != null) {
				sb.append(expression.toString());
			}
			sb.append(addBroketEnd("expression"));
			// The update condition and the type are written through toNode from the getter values.
			sb.append(toNode("update-condition-expression", element.getUpdateConExpression()));

			sb.append(addBroketStart("input-items"));
			Map<String, InputItem> inputItems = element.getInputItems();
			if (inputItems != null) {
				for (InputItem item : inputItems.values()) {
					sb.append(InputItem.toXMLString(item));
				}
			}
			sb.append(addBroketEnd("input-items"));
			sb.append(addBroketStart("output-items"));
			Map<String, OutputItem> outputItems = element.getOutputItems();
			if (outputItems != null) {
				for (OutputItem item : outputItems.values()) {
					sb.append(OutputItem.toXMLString(item));
				}
			}
			sb.append(addBroketEnd("output-items"));
			
			sb.append(addBroketEnd("rule"));
		}
		return sb.toString();
	}

	public Expression getExpression() {
		return expression;
	}

	public void setExpression(final Expression expression) {
		this.expression = expression;
	}

	public void addInputItem(final String key, final InputItem inputItem) {
		inputItems.put(key, inputItem);
	}

	public Map<String, InputItem> getInputItems() {
		return inputItems;
	}

	public void setInputItems(final Map<String, InputItem> inputItems) {
		this.inputItems = inputItems;
	}

	public void addOutputItem(final String key, final OutputItem outputItem) {
		outputItems.put(key, outputItem);
	}

	public Map<String, OutputItem> getOutputItems() {
		return outputItems;
	}

	public void setOutputItems(final Map<String, OutputItem> outputItems) {
		this.outputItems = outputItems;
	}

	public ElementIF.RuleRelation getRelation() {
		return relation;
	}

	public void setRelation(ElementIF.RuleRelation relation) {
		this.relation = relation;
	}

	public ElementIF.RuleType getType() {
		return type;
	}

	public void setType(ElementIF.RuleType type) {
		this.type = type;
	}

	public String getUpdateConExpression() {
		return updateConExpression;
	}

	public void setUpdateConExpression(String updateConExpression) {
		this.updateConExpression = updateConExpression;
	}
	

	public boolean getRefFlg() {
		return refFlg;
	}

	public void setRefFlg(final boolean refFlg) {
		this.refFlg = refFlg;
	}
}
