/*
 * Reads a rule-expression whose expression text and named constants are stored at once, while
 * referenced elements are resolved later. The element nodes are registered on a Task under
 * "rule-expression-elements". When handler later receives that entry, it looks up each ref-id in
 * SSGContainer and stores the result under that ref-id. toXMLString writes the expression, the
 * element references and the constants back in the order they were read.
 */
package com.st.ssg.element.rule;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.SSGTaskException;
import com.st.ssg.core.Task;
import com.st.ssg.core.TaskIF;
import com.st.ssg.element.Element;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;

public class RuleExpression extends Expression implements TaskIF {

	/**
	 * Task parameter key under which the raw element nodes wait until handler resolves them.
	 */
	private static final String C_TASK_KEY_ELEMENT = "rule-expression-elements";

	/**
	 * handler accepts this key and does nothing with it; any other unknown key raises
	 * SSGTaskException.
	 */
	private static final String C_TASK_KEY_RULE_EXPRESSION_READ = "rule-expression-read";
	
	/**
	 * Maps ref-id to the resolved element, in document order.
	 */
	private Map<String, Element> elements = new LinkedHashMap<String,Element>();
	
	/**
	 * Maps constant name to value, in document order; a repeated name keeps the last value.
	 */
	private Map<String, String> constants = new LinkedHashMap<String,String>();
	
	public static RuleExpression getInstanceAll(final Document doc)
			throws SSGException {
		// rule register handler
		Task task = new Task();
		RuleExpression ruleExp =  new RuleExpression();
		task.registryHandler(ruleExp);
		
		//get rule-expression node
		String xmlBase = addSlash("rule-expression");
		String expression = getNode(doc, xmlBase,
				"expression");
		ruleExp.setExpression(expression);
		//get element node 
		String key = xmlBase + addSlashLeft("elements", "element");
		List<org.dom4j.Element> list = doc.selectNodes(key);
		if(list != null){
			// The dom4j nodes are registered as they are, even when the list is empty; lookup by
			// ref-id happens only in handler.
			task.registryParameter(C_TASK_KEY_ELEMENT, list);
		}
		key = xmlBase + addSlashLeft("constants", "constant");
		list = doc.selectNodes(key);
		if(list != null){
			//get constants node
			String base = addSlash("constant");
			for (org.dom4j.Element domEle : list) {
				// dom4j returns null from elementText when the child is missing, so a constant
				// without a name is stored under a null key.
				String id = domEle.elementText("name");
				String value = domEle.elementText("value");
				ruleExp.addConstant(id, value);
			}
		}
		
		return ruleExp;
	}

	@Override
	public void handler(final Object objMap) throws SSGException {
		@SuppressWarnings("unchecked")
		Map.Entry<String, Object> entry = (Map.Entry<String, Object>) objMap;
		String taskKey = entry.getKey();
		Object value = entry.getValue();

		if (C_TASK_KEY_ELEMENT.equals(taskKey)) {
			@SuppressWarnings("unchecked")
			List<org.dom4j.Element> list = (List<org.dom4j.Element>)value;
			for (org.dom4j.Element element : list) {
				String key = element.attributeValue("ref-id");
				// Each ref-id is both the map key and the container lookup key, so a repeated
				// ref-id leaves one entry.
				addElement(key, SSGContainer.getElement(key));
			}
		} else if(!C_TASK_KEY_RULE_EXPRESSION_READ.equals(taskKey)){
			throw new SSGTaskException("task.E0001", taskKey,
					RuleExpression.class.getName());
		}
	}
	
	public static String toXMLString(final RuleExpression element) {
		StringBuilder sb = new StringBuilder();
		if(element != null){
			sb.append(toNodeStart("rule-expression","id",element.getId()));
			sb.append(toNode("expression",element.getExpression(),false));
			Map<String, Element> elements = element.getElements();
			// Unlike Rule's item sections, the elements and constants sections are left out
			// entirely when they are empty.
			if(elements != null && !elements.isEmpty()){
				sb.append(addBroketStart("elements"));
				for (Element ele : elements.values()) {
					sb.append(toNode("element","ref-id",ele.getId()));
				}
				sb.append(addBroketEnd("elements"));
			}
			Map<String, String> consts = element.getConstants();
			if(consts != null && !consts.isEmpty()){
				sb.append(addBroketStart("constants"));
				// Both iterators come from the same LinkedHashMap and advance together, so each
				// name is written with its own value.
				Iterator<String> keySet = consts.keySet().iterator();
				Iterator<String> vals = consts.values().iterator();
				while(keySet.hasNext()){
					sb.append(toNode("constant"));
					sb.append(toNode("name",keySet.next()));
					sb.append(toNode("value",vals.next()));
					sb.append(addBroketEnd("constant"));
				}
				sb.append(addBroketEnd("constants"));
			}
			sb.append(addBroketEnd("rule-expression"));
		}
		return sb.toString();
	}

	public Map<String, Element> getElements() {
		return elements;
	}

	public void setElements(final Map<String, Element> elements) {
		this.elements = elements;
	}
	
	public void addElement(final String key,final Element element) {
		this.elements.put(key, element);
	}

	public Map<String, String> getConstants() {
		return constants;
	}

	public void setConstants(final Map<String, String> constants) {
		this.constants = constants;
	}

	public void addConstant(final String key,final String value) {
		this.constants.put(key, value);
	}
}
