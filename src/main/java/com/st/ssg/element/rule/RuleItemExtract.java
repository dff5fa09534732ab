/*
 * Extracts rule items from an expression and writes them straight into the rule's input and output
 * maps, which this class holds by reference, not as copies. The rule constructors set the page
 * item block to the element that SSGContainer.getSuperElement returns for ViewPage.class. When
 * that result is null or is itself a ViewPage, they set it to null instead. The constructor that
 * takes only an expression leaves both maps unset.
 */
package com.st.ssg.element.rule;

import com.st.ssg.com.util.ConstIF;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.ElementConstIF;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.ItemExtract;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.db.Column;
import com.st.ssg.element.page.PageItem;
import com.st.ssg.element.page.ViewPage;

import java.util.Map;

public class RuleItemExtract extends ItemExtract implements ConstIF {

	/**
	 * Holds the same map object as the rule, so every put here changes the rule.
	 */
	private Map<String, InputItem> inputItems;

	private Map<String, OutputItem> outputItems;

	public RuleItemExtract(final Rule rule, final String expression)
			throws SSGElementException {
		super(rule, expression);
		ElementIF superElement = SSGContainer.getSuperElement(rule,
				ViewPage.class);
		// Only a non-ViewPage result is used as the block.
		if (superElement == null || superElement instanceof ViewPage) {
			setPageItemBlock(null);
		} else {
			setPageItemBlock(superElement);
		}
		setInputItems(rule.getInputItems());
		setOutputItems(rule.getOutputItems());
	}

	public RuleItemExtract(final Rule rule, final String expression,
			final ElementConstIF.ItemExpType type) throws SSGElementException {
		super(rule, expression);
		ElementIF superElement = SSGContainer.getSuperElement(rule,
				ViewPage.class);
		if (superElement == null || superElement instanceof ViewPage) {
			setPageItemBlock(null);
		} else {
			setPageItemBlock(superElement);
		}
		setInputItems(rule.getInputItems());
		setOutputItems(rule.getOutputItems());

		// Only this constructor calls setType; Rule.handler passes MIX here.
		setType(type);
	}

	public RuleItemExtract(final String expression)
			throws SSGElementException {
		super(expression);
	}

	@Override
	protected void setInputItem(final String name, final PageItem pageItem) {
		InputItem inputItem = new InputItem();
		inputItem.setName(name);
		inputItem.setPageItem(pageItem);
		inputItem.setType(ElementIF.InputItemType.SINGLE);
		// The id uses the page item's name, not the name argument, so it matches Rule.handler's
		// scheme; for example, rule "r1" and page item "qty" give "r1.qty", and a repeated item
		// replaces the earlier one.
		String inputItemId = getElement().getId() + "." + pageItem.getName();
		inputItem.setId(inputItemId);
		inputItems.put(inputItemId, inputItem);
	}

	@Override
	protected void setOutputItem(final String name, final Column column) {
		OutputItem outputItem = new OutputItem();
		outputItem.setName(name);
		outputItem.setColumn(column);
		outputItem.setType(ElementIF.OutputItemType.DB);
		// The id is the rule id plus the column name, so two names that resolve to the same column
		// leave one output item.
		String outputId = getElement().getId() + "." + column.getName();
		outputItem.setId(outputId);
		outputItems.put(outputId, outputItem);
	}

	@Override
	protected ElementIF getPageView() {
		// Returns the lookup result as it is, including a ViewPage, unlike the constructors' block
		// choice.
		return SSGContainer.getSuperElement(getElement(), ViewPage.class);
	}

	public void setInputItems(final Map<String, InputItem> inputItems) {
		this.inputItems = inputItems;
	}

	public void setOutputItems(final Map<String, OutputItem> outputItems) {
		this.outputItems = outputItems;
	}

}
