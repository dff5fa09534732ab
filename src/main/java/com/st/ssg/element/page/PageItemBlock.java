/*
 * Reads a block of page items from its XML node and writes it back. getInstanceAll reads the
 * block's own fields, then parses each nested page item through PageItem.getInstanceAll and stores
 * them by id in document order. Each of those calls also queues that item's deferred task in the
 * container. toXMLString writes nothing for a null block or one without page items; otherwise it
 * writes the fields followed by each item's XML.
 */
package com.st.ssg.element.page;

import com.st.ssg.com.SSGException;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.rule.Rule;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;

//<page-item-block id="1">		
//	<display-name>display-name</display-name>
//	<description>description</description>
//	<name>基本情報</name>
//	<type>DETAIL</type> <!--DETAIL,LOOP,GRID,TREE -->
//	<page-change>0</page-change>
//	<title>基本情報</title>
//	
//	<page-items>
//		ページアイテムID
//	</page-items>
//</page-item-block>
public class PageItemBlock extends Element {

	/**
	 * ノードネームを提供する
	 */
	@Override
	public String getNodeName() {
		return "page-item-block";

	}

	/**
	 * すべてXMLから取得する。
	 *
	 * @param doc
	 * @return
	 * @throws SSGException
	 */
	public static PageItemBlock getInstanceAll(Document doc) throws SSGException {

		PageItemBlock itemBlock = new PageItemBlock();
		try {

			String xmlBase = addSlash(itemBlock.getNodeName());

			itemBlock.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
			itemBlock.setDisplayName(getNode(doc, xmlBase, "display-name"));
			itemBlock.setDescription(getNode(doc, xmlBase, "description"));
			itemBlock.setName(getNode(doc, xmlBase, "name"));

			// The sample lists DETAIL, LOOP, GRID and TREE as block types.
			ElementIF.PageItemBlockType nodeType = (ElementIF.PageItemBlockType) getNode(doc, xmlBase, "type",
					ElementIF.PageItemBlockType.class);
			itemBlock.setType(nodeType);

			itemBlock.setPageChange((Boolean) getNode(doc, xmlBase, "page-change", Boolean.class));
			itemBlock.setTitle(getNode(doc, xmlBase, "title"));

			// Selects every page-item element under page-items, in document order.
			String key = xmlBase + addSlashLeft("page-items", "page-item");
			List<org.dom4j.Element> list = doc.selectNodes(key);
			for (org.dom4j.Element element : list) {

				// Each item is serialized and parsed again as its own Document, so
				// PageItem.getInstanceAll sees page-item as the root.
				Document itemDoc = getDocument(element.asXML());
				// Keyed by the id attribute: a repeated id overwrites the earlier item in its
				// original position, and a missing id gives a null key.
				itemBlock.addPageItem(element.attributeValue("id"), PageItem.getInstanceAll(itemDoc));
			}

		} catch (DocumentException ex) {
			// Wrapped with code element.E0002; items parsed before the failure have already queued
			// their tasks in the container.
			throw new SSGElementException(ex, "element.E0002", "ページアイテム");
		}

		return itemBlock;
	}

	/**
	 * XMLのstring値を取得する。
	 *
	 * @param element
	 * @return
	 */
	public static String toXMLString(PageItemBlock element) {
		StringBuilder sb = new StringBuilder();

		// A block with no page items serializes to an empty string, so it disappears from the
		// output entirely.
		if (element == null || element.getPageItems() == null || element.getPageItems().size() < 1) {
			return sb.toString();
		}
		sb.append(toNodeStart("page-item-block", "id", element.getId()));
		sb.append(toNode("display-name", element.getDisplayName()));
		sb.append(toNode("description", element.getDescription()));
		sb.append(toNode("type", element.getType()));
		sb.append(toNode("page-change", element.getPageChange()));
		sb.append(toNode("title", element.getTitle()));
		// name is written after title here, an element order that differs from the sample.
		sb.append(toNode("name", element.getName()));

		sb.append(addBroketStart("page-items"));
		if (element.getPageItems() != null) {
			for (PageItem item : element.getPageItems().values()) {
				sb.append(PageItem.toXMLString(item));
			}
		}
		sb.append(addBroketEnd("page-items"));
		sb.append(addBroketEnd("page-item-block"));
		return sb.toString();
	}

	/*
	 * --以下はデータ項目
	 */
	private Boolean pageChange;
	private String title;
	/**
	 * Insertion order is kept, so items serialize in the order they were parsed.
	 */
	private Map<String, PageItem> pageItems = new LinkedHashMap<String, PageItem>();
	private ElementIF.PageItemBlockType type;

	/**
	 * Rules are held by key; neither XML method in this class reads or writes them.
	 */
	private Map<String, Rule> rules = new LinkedHashMap<String, Rule>();

	/**
	 * @return the pageChange
	 */
	public Boolean getPageChange() {
		return pageChange;
	}

	/**
	 * @param pageChange the pageChange to set
	 */
	public void setPageChange(Boolean pageChange) {
		this.pageChange = pageChange;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the pageItems
	 */
	public Map<String, PageItem> getPageItems() {
		return pageItems;
	}

	/**
	 * @param pageItems the pageItems to set
	 */
	public void setPageItems(Map<String, PageItem> pageItems) {
		this.pageItems = pageItems;
	}

	/**
	 *
	 * @param key
	 * @param pageItem
	 */
	public void addPageItem(String key, PageItem pageItem) {
		this.pageItems.put(key, pageItem);
	}

	/**
	 * @return the type
	 */
	public ElementIF.PageItemBlockType getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(ElementIF.PageItemBlockType type) {
		this.type = type;
	}

	/**
	 * ルールを追加する
	 *
	 * @param key
	 * @param rule
	 */
	public void addRule(String key, Rule rule) {
		this.rules.put(key, rule);
	}

	/**
	 * @return the rules
	 */
	public Map<String, Rule> getRules() {
		return rules;
	}

	/**
	 * @param rules the rules to set
	 */
	public void setRules(Map<String, Rule> rules) {
		this.rules = rules;
	}
}
