/*
 * Specialises ItemExtract for a Check's expression: the page items it finds go straight into the
 * check's item map, and the enclosing ViewPage supplies the page context.
 */
package com.st.ssg.element.page;

import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.ItemExtract;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.db.Column;
import com.st.ssg.expression.SqlToken;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CheckItemExtract extends ItemExtract {
	
	private Map<String, PageItem> checkItems;
	
	/**
	 * 생성자.
	 * 
	 * @param check
	 * @param expression 
	 * @throws SSGElementException 
	 */
	public CheckItemExtract(Check check, String expression) throws SSGElementException {
		super(check, expression);
		setPageItemBlock(null);
		// This is the same map object that Check.getItems returns, so setInputItem adds items to
		// the check itself.
		setCheckItems(check.getItems());
	}

	@Override
	protected void beforeLogic(List<SqlToken> tokenList) {
		// Only comparisons of exactly three tokens are changed: [a, >, b] becomes [b, >, a] and
		// [a, >=, b] becomes [b, >=, a], which swaps the operands while the operator stays in the
		// middle.
		if (tokenList ==null || tokenList.size() != 3) {
			return;
		}
		
		SqlToken token = tokenList.get(1);
		if (token == null) {
			return;
		}
		
		String operator = token.getName();
		if ( ElementIF.SqlCondition.GRATER.getCond().equals(operator) ||
				ElementIF.SqlCondition.GRATER_EQUAL.getCond().equals(operator)) {
			Collections.reverse(tokenList);
			
		}
		
	}
	protected void setInputItem(String name, PageItem pageItem) {
		checkItems.put(name, pageItem);
	}
	
	protected void setOutputItem(String name, Column column) {
		
	}
	
	protected ElementIF getPageView() {
		return SSGContainer.getSuperElement(getElement(), ViewPage.class);
	}

	public void setCheckItems(Map<String, PageItem> checkItems) {
		this.checkItems = checkItems;
	}

	public Map<String, PageItem> getCheckItems() {
		return checkItems;
	}
	

}
