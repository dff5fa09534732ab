/*
 * Data holder for one table cell: an insertion-ordered map of page items keyed by string, plus the
 * cell's row and column numbers, row and column spans, and horizontal and vertical alignment.
 */
package com.st.ssg.element.page;

import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Table cell holding page items with its position, span and alignment.
 */
public class Cell extends Element {
 
	/**
	 * LinkedHashMap keeps items in the order addItem is called; putting an existing key again
	 * replaces that item but keeps its original position.
	 */
	private Map<String, PageItem> items = new LinkedHashMap<String, PageItem>();
	
	private Integer rowNo;
	
	private Integer colNo;
	
	private Integer colspan;
	
	private Integer rowspan;
	
	private ElementIF.Horizontal align;
	
	private ElementIF.Vertical valign;
	
	public Cell() {
		super();
	}

	public String getNodeName() {
		return "cell";
		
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

	/**
	 * Returns int from an Integer field, so calling this before setRowNo unboxes null and throws
	 * NullPointerException; getColspan and getRowspan behave the same way.
	 */
	public int getRowNo() {
		return rowNo;
	}

	public void setRowNo(int rowNo) {
		this.rowNo = rowNo;
	}

	public Integer getColNo() {
		return colNo;
	}

	public void setColNo(Integer colNo) {
		this.colNo = colNo;
	}

	public int getColspan() {
		return colspan;
	}

	public void setColspan(Integer colspan) {
		this.colspan = colspan;
	}

	public int getRowspan() {
		return rowspan;
	}

	public void setRowspan(Integer rowspan) {
		this.rowspan = rowspan;
	}

	public ElementIF.Horizontal getAlign() {
		return align;
	}

	public void setAlign(ElementIF.Horizontal align) {
		this.align = align;
	}

	public ElementIF.Vertical getValign() {
		return valign;
	}

	public void setValign(ElementIF.Vertical valign) {
		this.valign = valign;
	}

	public static String toXMLString(Cell element) {
		return null;
	}
	
}
