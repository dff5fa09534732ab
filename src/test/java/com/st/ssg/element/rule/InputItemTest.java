/*
 * Tests InputItem.getInstanceAll on a parsed input-item element: each condition's rule-expression
 * is read into an expression whose text and named constants can be asked for, and an absent
 * constants list is allowed.
 */
package com.st.ssg.element.rule;

import static org.junit.Assert.assertEquals;

import com.st.ssg.core.XMLParse;

import org.junit.Test;

public class InputItemTest {

	/** As a page's rule file lists it: each condition holds a rule expression with its constants. */
	@Test
	public void conditionsKeepTheirRuleConstants() throws Exception {
		InputItem item = InputItem.getInstanceAll(XMLParse.getDocument("<input-item id=\"in\" type=\"SINGLE\">"
				+ "<update-condition><rule-expression><expression>$a == $b</expression><constants>"
				+ "<constant><name>A</name><value>1</value></constant>"
				+ "<constant><name>B</name><value>2</value></constant>"
				+ "</constants></rule-expression></update-condition>"
				+ "<display-condition><rule-expression><expression>true</expression></rule-expression>"
				+ "</display-condition></input-item>"));
		// Constants are keyed by name in document order, A before B, each with its value.
		assertEquals("{A=1, B=2}", item.getUpdateConditionExp().getConstants().toString());
		// The display condition has no constants element and still yields its expression.
		assertEquals("true", item.getDisplayConditionExp().getExpression());
	}
}
