/*
 * Parses an output-item node into an OutputItem whose filled fields depend on its type. DB reads
 * SQL settings, CLASS reads a method reference and page-item parameters, FILE reads a name and
 * key, and SESSION reads a key. Unlike InputItem, the column, method and parameter references are
 * looked up in SSGContainer right away during parsing, so they reflect what the container holds at
 * that moment. toXMLString follows the same switch on type to decide which nodes to write.
 */
package com.st.ssg.element.rule;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.com.Method;
import com.st.ssg.element.db.Column;
import com.st.ssg.element.page.PageItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;

public class OutputItem extends Element {

	/**
	 * Looked up by the ref-id attribute during parsing; toXMLString writes its id back as ref-id.
	 */
	private Column column;
	private ElementIF.OutputItemType type;
	// Sql定義

	private String synonym;
	private ElementIF.DBSort sort;
	private Integer sortOrder;
	private ElementIF.Grouping grouping;
	private ElementIF.SqlCondition condition;
	private String fixativeValue;

	// Bean

	private Method method;
	/**
	 * LinkedHashMap keeps parameters in document order, and toXMLString writes them in that order.
	 * A repeated ref-id overwrites the value but keeps its first position, so it appears only
	 * once.
	 */
	private Map<String, PageItem> parameters = new LinkedHashMap<String, PageItem>();

	// File

	private String name;
	/**
	 * Used only by the FILE and SESSION types.
	 */
	private String key;

	@Override
	public String getNodeName() {
		return "output-item";
	}

	/**
	 * XMLデータを要素群に変換する。
	 * 
	 * @param doc
	 * @return
	 * @throws SSGException
	 */
	public static OutputItem getInstanceAll(Document doc) throws SSGException {
		OutputItem item = new OutputItem();

		String xmlBase = addSlash("output-item");

		// 要素ID
		String id = getNodeAttribute(doc, xmlBase, ".", "id");
		item.setId(id);

		// 参照要素ID
		String key = getNodeAttribute(doc, xmlBase, ".", "ref-id");
		if (StringUtil.isNotNull(key)) {
			item.setColumn((Column) SSGContainer.getElement(key));
		}

		// 表項目名
		String name = getNode(doc, xmlBase, "name");
		item.setName(name);

		// タイプ
		ElementIF.OutputItemType type = (ElementIF.OutputItemType) getNode(doc,
				xmlBase, "type", ElementIF.OutputItemType.class);
		item.setType(type);

		// A null type skips the switch, so only id, column and name are filled.
		ElementIF.OutputItemType dbType = item.getType();
		if (dbType != null) {

			switch (dbType) {
			case DB:
				// 同義語
				String synonym = getNode(doc, xmlBase, "synonym");
				item.setSynonym(synonym);

				// 整列
				ElementIF.DBSort sort = (ElementIF.DBSort) getNode(doc,
						xmlBase, "sort", ElementIF.DBSort.class);
				item.setSort(sort);

				// 整列順
				Integer sortOrder = (Integer) getNode(doc, xmlBase,
						"sort-order", Integer.class);
				item.setSortOrder(sortOrder);

				// Grouping
				ElementIF.Grouping grouping = (ElementIF.Grouping) getNode(doc,
						xmlBase, "grouping", ElementIF.Grouping.class);
				item.setGrouping(grouping);

				// 抽出条件
				ElementIF.SqlCondition condition = (ElementIF.SqlCondition) getNode(
						doc, xmlBase, "condition", ElementIF.SqlCondition.class);
				item.setCondition(condition);

				// 固定値
				String fixativeValue = getNode(doc, xmlBase, "fixative-value");
				item.setFixativeValue(fixativeValue);
				break;

			case CLASS:
				// メソッド
				key = getNodeAttribute(doc, xmlBase, "method", "ref-id");
				if (!StringUtil.isNull(key)) {
					Method method = SSGContainer.getMethod(key);
					item.setMethod(method);
				}

				// パラメータ
				key = xmlBase + addSlashLeft("parameters", "parameter");

				// selectNodes returns a raw List, and the loop assumes each match is an element.
				List<org.dom4j.Element> list = doc.selectNodes(key);

				for (org.dom4j.Element element : list) {
					key = element.attributeValue("ref-id");
					// A parameter node without a usable ref-id is skipped instead of being added
					// with a null key.
					if (!StringUtil.isNull(key)) {
						PageItem parameter = (PageItem) SSGContainer
								.getElement(key);
						item.addParameter(key, parameter);
					}
				}

				break;
			case FILE:
				// ファイル名
				name = getNode(doc, xmlBase, "name");
				item.setName(name);

				// キー
				key = getNode(doc, xmlBase, "key");
				item.setKey(key);
				break;

			case SESSION:
				// セッションキー
				key = getNode(doc, xmlBase, "key");
				item.setKey(key);
				break;

			default:
				break;
			}
		}

		return item;
	}

	/**
	 * 要素群に変換する。
	 * 
	 * @param element
	 * @return
	 */
	public static String toXMLString(OutputItem element) {

		StringBuilder sb = new StringBuilder();

		if (element != null) {

			// 要素ID
			String[] arrs = new String[4];
			int i = 0;
			arrs[i++] = "id";
			arrs[i++] = element.getId();

			Column column = element.getColumn();
			if (column != null) {
				// 参照要素ID
				arrs[i++] = "ref-id";
				// The index is not advanced because ref-id is the last pair.
				arrs[i] = column.getId();
			}
			sb.append(toNodeStart("output-item", arrs));

			// 表項目名
			sb.append(toNode("name", element.getName(), false));

			// タイプ
			ElementIF.OutputItemType dbType = element.getType();
			// Type is written even when null, while the switch below runs only for a non-null
			// type.
			sb.append(toNode("type", dbType));

			if (dbType != null) {
				switch (dbType) {
				case DB:
					// 同義語
					sb.append(toNode("synonym", element.getSynonym(), false));

					// 整列
					sb.append(toNode("sort", element.getSort(), false));
					// 整列順
					sb.append(toNode("sort-order", element.getSortOrder(),
							false));

					// Grouping
					sb.append(toNode("grouping", element.getGrouping(),
							false));

					// 抽出条件
					sb.append(toNode("condition", element.getCondition(),
							false));

					// 固定値
					sb.append(toNode("fixative-value", element
							.getFixativeValue(), false));

					break;
				case CLASS:

					Method method = element.getMethod();
					// The parameters block is written only when a method is set, so parameters
					// held without a method are not written out.
					if (method != null) {

						// メソッド
						sb.append(toNode("method", "ref-id", method.getId()));

						// パラメータ
						sb.append(toNodeStart("parameters"));

						Map<String, PageItem> parameters = element
								.getParameters();

						if (parameters != null) {
							// Iterates values only; each parameter's own id is written as its
							// ref-id, not the map key.
							for (PageItem parameterItem : parameters.values()) {
								sb.append(toNode("parameter", "ref-id",
										parameterItem.getId()));
							}
						}

						sb.append(addBroketEnd("parameters"));
					}

					break;

				case FILE:

					// ファイル名
					sb.append(toNode("name", element.getName()));

					// キー
					sb.append(toNode("key", element.getKey()));

					break;

				case SESSION:

					// セッションキー
					sb.append(toNode("key", element.getKey()));

					break;

				default:
					break;
				}
			}
			// Closes the output-item element opened by toNodeStart above, after any type-specific
			// nodes.
			sb.append(addBroketEnd("output-item"));
		}

		return sb.toString();
	}

	public Column getColumn() {
		return column;
	}

	public void setColumn(Column column) {
		this.column = column;
	}

	public ElementIF.OutputItemType getType() {
		return type;
	}

	public void setType(ElementIF.OutputItemType type) {
		this.type = type;
	}

	public String getSynonym() {
		return synonym;
	}

	public void setSynonym(String synonym) {
		this.synonym = synonym;
	}

	public ElementIF.DBSort getSort() {
		return sort;
	}

	public void setSort(ElementIF.DBSort sort) {
		this.sort = sort;
	}

	public Integer getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}

	public ElementIF.Grouping getGrouping() {
		return grouping;
	}

	public void setGrouping(ElementIF.Grouping grouping) {
		this.grouping = grouping;
	}

	public ElementIF.SqlCondition getCondition() {
		return condition;
	}

	public void setCondition(ElementIF.SqlCondition condition) {
		this.condition = condition;
	}

	public String getFixativeValue() {
		return fixativeValue;
	}

	public void setFixativeValue(String fixativeValue) {
		this.fixativeValue = fixativeValue;
	}

	public Method getMethod() {
		return method;
	}

	public void setMethod(Method method) {
		this.method = method;
	}

	/**
	 * A key already present is replaced in place, keeping its position in the order.
	 */
	public void addParameter(String key, PageItem parameter) {
		this.parameters.put(key, parameter);
	}

	public Map<String, PageItem> getParameters() {
		return parameters;
	}

	public void setParameters(Map<String, PageItem> parameters) {
		this.parameters = parameters;
	}

	/**
	 * Overridden so the name is stored in this class's own field, which both the parse and the
	 * FILE branch set.
	 */
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
