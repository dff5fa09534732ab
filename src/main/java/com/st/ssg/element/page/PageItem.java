/*
 * Parses a page item from its XML node, writes it back as XML, and completes its setup later
 * through a deferred task. getInstanceAll fills the text, flag, enum and numeric fields, resolves
 * the referenced business item through the container, and reads attributes and an optional nested
 * rule. It also creates a Task whose handler is this item, adding a data-type parameter when
 * entry-type is not blank, and hands the task to the container only after parsing succeeds.
 * handler then acts on key/value entries: it sets length and decimal length, applies a data type,
 * or builds a DB mapping rule from an expression. toXMLString writes the fields, attributes and
 * rule as a page-item node with no outer wrapper.
 */
package com.st.ssg.element.page;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.check.CheckText;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.SSGTaskException;
import com.st.ssg.core.Task;
import com.st.ssg.core.TaskIF;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.com.DataType;
import com.st.ssg.element.com.ElementUtil;
import com.st.ssg.element.com.NodeMap;
import com.st.ssg.element.db.Column;
import com.st.ssg.element.rule.Expression;
import com.st.ssg.element.rule.InputItem;
import com.st.ssg.element.rule.OutputItem;
import com.st.ssg.element.rule.Rule;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

//<page-item id="1" business-item-id="占有面積">
//	<display-name>display-name</display-name>
//	<description>description</description>
//	<name>占有面積</name>
//	<business-item ref-id="5"></business-item>
//	<bussiness-type>占有面積</bussiness-type>
//	<read-only>0</read-only>
//	<sort-flg>0</sort-flg>
//	<required>1</required>
//	<entry-type>NUMBER</entry-type>
//	<format/>
//	<ime-mode>HALF</ime-mode>
//	<length display-type="LEFT" decimal="2">6</length>
//	<defalt-value/>
//	
//	<attributes>
//		条件によって表示
//	</attributes>
//	
//</page-item>
public class PageItem extends BusinessPageItem implements TaskIF {

	/**
	 * ノードネームを提供する
	 */
	@Override
	public String getNodeName() {
		return "page-item";

	}

	/**
	 * すべてXMLから取得する。
	 *
	 * @param doc
	 * @return
	 * @throws SSGException
	 */
	public static PageItem getInstanceAll(Document doc) throws SSGException {

		PageItem pageItem = new PageItem();
		// TaskIFの実装なので。
		Task task = new Task();
		// The item is registered as the task's handler before any field is parsed; parameters
		// added to the task later are what handler receives.
		task.registryHandler(pageItem);

		try {

			String xmlBase = addSlash(pageItem.getNodeName());

			pageItem.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
			pageItem.setDisplayName(getNode(doc, xmlBase, "display-name"));
			pageItem.setDescription(getNode(doc, xmlBase, "description"));
			pageItem.setName(getNode(doc, xmlBase, "name"));

			// 業務項目を参照
			String businessItemId = getNodeAttribute(doc, xmlBase, "business-item", "ref-id");
			// The ref-id is resolved through the container at parse time, so the result depends on
			// what the container holds when this runs.
			pageItem.setBusinessItem(SSGContainer.getBusinessPageItem(businessItemId));

			// 業務項目を設定
			ElementIF.BussinessItemType bussiness = (ElementIF.BussinessItemType) getNode(doc, xmlBase,
					"bussiness-type", ElementIF.BussinessItemType.class);
			pageItem.setRefBussinessItem(bussiness);

			// display-type is the value handler switches on when the data-type key arrives.
			ElementIF.PageItemDisplayType displayType = (ElementIF.PageItemDisplayType) getNode(doc, xmlBase,
					"display-type", ElementIF.PageItemDisplayType.class);
			pageItem.setDisplayType(displayType);

			// Flag nodes such as read-only use 0 and 1 in the sample and are read with Boolean as
			// the target class.
			pageItem.setReadOnly((Boolean) getNode(doc, xmlBase, "read-only", Boolean.class));
			pageItem.setSortFlg((Boolean) getNode(doc, xmlBase, "sort-flg", Boolean.class));
			pageItem.setRequired((Boolean) getNode(doc, xmlBase, "required", Boolean.class));
			pageItem.setEntryType(
					(ElementIF.PageItemType) getNode(doc, xmlBase, "entry-type", ElementIF.PageItemType.class));
			pageItem.setFormat(getNode(doc, xmlBase, "format"));
			pageItem.setImeMode((ElementIF.ImeMode) getNode(doc, xmlBase, "ime-mode", ElementIF.ImeMode.class));
			// length and decimal-length are read here as separate nodes; the length.read key in
			// handler sets the same two fields from one dotted string.
			pageItem.setLength((Integer) getNode(doc, xmlBase, "length", Integer.class));
			pageItem.setDecimalLength((Integer) getNode(doc, xmlBase, "decimal-length", Integer.class));
			pageItem.setDefaultValue(getNode(doc, xmlBase, "defalt-value"));

			// この項目にマッピングを行うディビテ項目を設定する
			pageItem.setAttributes(getNodeMap(doc, xmlBase, "attributes"));

			// データ型を取得する
			String key = getNode(doc, xmlBase, "entry-type");
			if (!CheckText.chkBlank(key)) {
				task.registryParameter(C_TASK_KEY_DATA_TYPE, key);
			}
			//  入力、出力ルールがあるかチェック
			key = xmlBase + addSlashLeft("rule");
			// The rule node is optional; when present it is parsed as its own document, and a
			// mapping key in handler later replaces it with a generated rule.
			Element node = (Element) doc.selectSingleNode(key);
			if (node != null) {
				pageItem.setRule(Rule.getInstanceAll(getDocument(node)));
			}

		} catch (DocumentException ex) {
			// Wrapped with code element.E0002; when this is thrown, the task built above is never
			// added to the container.
			throw new SSGElementException(ex, "element.E0002", "ページアイテム");
		}

		// タスクを登録する
		SSGContainer.addTask(task);
		return pageItem;
	}

	/**
	 * XMLのstring値を取得する。
	 *
	 * @param element
	 * @return
	 */
	public static String toXMLString(PageItem element) {
		StringBuilder sb = new StringBuilder();

		if (element == null) {
			sb.append(toNode("page-item"));
		} else {
			// Written with both id and ref-id attributes, and unlike Page there is no outer
			// wrapper, so a block can embed several items.
			sb.append(toNodeStart("page-item", "id", element.getId(), "ref-id",
					element.getRefId()));
			sb.append(toNode("display-name", element.getDisplayName()));
			sb.append(toNode("description", element.getDescription()));
			sb.append(toNode("name", element.getName()));

			BusinessPageItem bItem = element.getBusinessItem();
			// The business-item node is written only when a business item is set, and carries that
			// item's id as ref-id.
			if (bItem != null) {
				sb.append(toNode("business-item", "ref-id", element.getBusinessItem().getId()));
			}

			sb.append(toNode("bussiness-type", element.getRefBussinessItem()));
			sb.append(toNode("display-type", element.getDisplayType()));
			sb.append(toNode("read-only", element.getReadOnly()));
			sb.append(toNode("sort-flg", element.getSortFlg()));
			sb.append(toNode("required", element.getRequired()));
			sb.append(toNode("entry-type", element.getEntryType()));
			sb.append(toNode("format", element.getFormat()));
			sb.append(toNode("ime-mode", element.getImeMode()));
			sb.append(toNode("length", element.getLength()));
			sb.append(toNode("decimal-length", element.getDecimalLength()));
			sb.append(toNode("defalt-value", element.getDefaultValue()));

			// The attributes wrapper is always written, even when the map is empty or null.
			sb.append(addBroketStart("attributes"));
			Map<String, NodeMap> attributes = element.getAttributes();
			if (attributes != null) {
				for (NodeMap nodeMap : attributes.values()) {
					sb.append(NodeMap.toXMLString(nodeMap));
				}
			}
			sb.append(addBroketEnd("attributes"));

			// マッピング
			Rule mappingRule = element.getRule();
			// The rule is appended after attributes, and only when one is set.
			if (mappingRule != null) {
				sb.append(Rule.toXMLString(mappingRule));
			}

			sb.append(addBroketEnd("page-item"));
		}

		return sb.toString();

	}

	/**
	 * データ項目
	 */
	private static final String C_LENGTH_READ = "length.read";
	/**
	 * The task parameter key registered in getInstanceAll; it and the other three constants are
	 * the keys handler accepts.
	 */
	private static final String C_TASK_KEY_DATA_TYPE = "data-type";
	private static final String C_TASK_KEY_INPUT_ITEM_RULE_READ = "input.item.rule.read";
	private static final String C_TASK_KEY_OUTPUT_ITEM_RULE_READ = "output.item.rule.read";

	private String refId;
	private BusinessPageItem businessItem; //業務項目を参照
	private String itemID;
	private ElementIF.BussinessItemType refBussinessItem;
	private ElementIF.PageItemType entryType;// PageItem

	private DataType dataType;// 実装にセットする
	/*
	 * フォーマット
	 */
	private String format;
	private Boolean readOnly;
	private Boolean sortFlg;
	private Boolean required;
	private ElementIF.ImeMode imeMode;
	private Integer length;

	private Integer maxLength;
	private Integer minLength;

	private Integer decimalLength;
	private String defaultValue;

	//ここにデータ項目として定義するが、意味不明かもしれない、検討は必要になるではないかと思う。
	//①、属性としてエレメント属性に分類されず、attributesの属性へマッピングする。
	//②、属性として 方法は ①、属性をマッピングするに属性名はテキストエリヤのID名とすると
	private Map<String, NodeMap> attributes = new LinkedHashMap<String, NodeMap>();

	//この項目にマッピングを行うディビテ項目を設定する
	//ページ項目のマッピング情報、DBで参照する時に必要になる。
	private Rule rule;

	/**
	 * TaskIF実装したiFのハンドラーを提供する
	 *
	 * @param objMap
	 * @throws SSGException
	 */
	@Override
	public void handler(Object objMap) throws SSGException {

		// Each task parameter arrives as a Map.Entry; any other object type makes this unchecked
		// cast throw ClassCastException.
		Map.Entry<String, Object> entry = (Map.Entry<String, Object>) objMap;

		String taskKey = entry.getKey();
		Object value = entry.getValue();

		//1.	長さ
		if (C_LENGTH_READ.equals(taskKey)) {
            String len = (String) value;
            // Example: "6.2" splits on the literal dot into "6" and "2", giving length 6 and
            // decimal length 2; "6" sets length 6 and leaves decimal length as it was. A
            // non-numeric part throws NumberFormatException.
            String[] lens = len.split("\\.");
            this.setLength(Integer.valueOf(lens[0]));
            if (lens.length > 1) {
                this.setDecimalLength(Integer.valueOf(lens[1]));
            }
		}
		//3.	data-type
		else if (C_TASK_KEY_DATA_TYPE.equals(taskKey)) {

			// The display type must be set here, since a switch on a null enum throws
			// NullPointerException; BUTTON items get no data type.
			switch (this.getDisplayType()) {

				case BUTTON:
					return;
				default:
					SSGUtil.setDataType(this);
			}
		}
		// 4.	マッピングする。
		else if (C_TASK_KEY_INPUT_ITEM_RULE_READ.equals(taskKey) || C_TASK_KEY_OUTPUT_ITEM_RULE_READ.equals(taskKey)) {

			// Example: with id "1" and name "area", the rule id is "1.rule_area" and its name
			// "rule_area", the input item id is "1.rule_area.area", and a column "amount" gets the
			// output id "1.rule_area.amount".
			Rule rule = new Rule();
			rule.setId(this.getId() + "." + "rule" + "_" + this.getName());
			rule.setName("rule" + "_" + this.getName());
			rule.setType(ElementIF.RuleType.DB_MAPPING);

			Expression exp = new Expression();
			exp.setLanguage(ElementIF.ExpressionLanguage.DB);

			// The key chooses only IN or OUT on the expression; otherwise both keys build the same
			// rule.
			if (C_TASK_KEY_INPUT_ITEM_RULE_READ.equals(taskKey)) {
				exp.setIoType(ElementIF.IOType.IN);
			} else {
				exp.setIoType(ElementIF.IOType.OUT);
			}

			exp.setExpression((String) value);
			rule.setExpression(exp);

			InputItem inputItem = new InputItem();
			// The single input item points back at this page item and takes its name.
			inputItem.setPageItem(this);
			inputItem.setName(this.getName());
			String inputItemId = rule.getId() + "." + this.getName();
			inputItem.setId(inputItemId);
			rule.addInputItem(inputItemId, inputItem);

			// Each column named in the expression becomes a DB output item whose synonym is this
			// item's name.
			List<Column> columns = ElementUtil.getColumnsFromExpression((String) value, null, "column");

			for (Column column : columns) {
				OutputItem out = new OutputItem();
				out.setColumn(column);
				out.setName(column.getName());
				out.setSynonym(this.getName());
				out.setType(ElementIF.OutputItemType.DB);
				String outputId = rule.getId() + "." + column.getName();
				out.setId(outputId);
				rule.addOutputItem(outputId, out);
			}

			// Replaces any rule read from XML in getInstanceAll.
			this.setRule(rule);

		} else {
			// Unknown keys fail with code task.E0001, naming the key and this class.
			throw new SSGTaskException("task.E0001", taskKey, PageItem.class.getName());
		}
	}

	public BusinessPageItem getBusinessItem() {
		return businessItem;
	}

	public void setBusinessItem(BusinessPageItem businessItem) {
		this.businessItem = businessItem;
	}

	public String getItemID() {
		return itemID;
	}

	public void setItemID(String itemID) {
		this.itemID = itemID;
	}

	/**
	 * @return the refBussinessItem
	 */
	public ElementIF.BussinessItemType getRefBussinessItem() {
		return refBussinessItem;
	}

	/**
	 * @param refBussinessItem the refBussinessItem to set
	 */
	public void setRefBussinessItem(ElementIF.BussinessItemType refBussinessItem) {
		this.refBussinessItem = refBussinessItem;
	}

	/**
	 * @return the entryType
	 */
	@Override
	public ElementIF.PageItemType getEntryType() {
		return entryType;
	}

	@Override
	public void setEntryType(ElementIF.PageItemType entryType) {
		this.entryType = entryType;
	}

	/**
	 * @return the readOnly
	 */
	@Override
	public Boolean getReadOnly() {
		return readOnly;
	}

	@Override
	public void setReadOnly(Boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * @return the sortFlg
	 */
	public Boolean getSortFlg() {
		return sortFlg;
	}

	/**
	 * @param sortFlg the sortFlg to set
	 */
	public void setSortFlg(Boolean sortFlg) {
		this.sortFlg = sortFlg;
	}

	/**
	 * @return the required
	 */
	@Override
	public Boolean getRequired() {
		return required;
	}

	/**
	 * @param required the required to set
	 */
	@Override
	public void setRequired(Boolean required) {
		this.required = required;
	}

	/**
	 * @return the imeMode
	 */
	@Override
	public ElementIF.ImeMode getImeMode() {
		return imeMode;
	}

	/**
	 * @param imeMode the imeMode to set
	 */
	@Override
	public void setImeMode(ElementIF.ImeMode imeMode) {
		this.imeMode = imeMode;
	}

	/**
	 * @return the length
	 */
	public Integer getLength() {
		return length;
	}

	/**
	 * @param length the length to set
	 */
	public void setLength(Integer length) {
		this.length = length;
	}

	/**
	 * @return the decimalLength
	 */
	@Override
	public Integer getDecimalLength() {
		return decimalLength;
	}

	/**
	 * @param decimalLength the decimalLength to set
	 */
	@Override
	public void setDecimalLength(Integer decimalLength) {
		this.decimalLength = decimalLength;
	}

	/**
	 * @return the defaultValue
	 */
	@Override
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * @param defaltValue the defaultValue to set
	 */
	@Override
	public void setDefaultValue(String defaltValue) {
		this.defaultValue = defaltValue;
	}

	public Map<String, NodeMap> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, NodeMap> attributes) {
		this.attributes = attributes;
	}

	/**
	 * Needs attributes to be non-null, so it fails after a setAttributes call with null.
	 */
	public void addAttribute(String key, NodeMap attribute) {
		this.attributes.put(key, attribute);
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	// ここより、データ型
	/**
	 * @return the dataType
	 */
	@Override
	public DataType getDataType() {
		return dataType;
	}

	/**
	 * @param dataType the dataType to set
	 */
	@Override
	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	/**
	 * フォーマットを提供する
	 *
	 * @return
	 */
	@Override
	public String getFormat() {
		return this.format;

	}

	/**
	 * @return the maxLength
	 */
	@Override
	public Integer getMaxLength() {
		return maxLength;
	}

	/**
	 * @param maxLength the maxLength to set
	 */
	@Override
	public void setMaxLength(Integer maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * @return the minLength
	 */
	@Override
	public Integer getMinLength() {
		return minLength;
	}

	/**
	 * @param minLength the minLength to set
	 */
	@Override
	public void setMinLength(Integer minLength) {
		this.minLength = minLength;
	}

	/**
	 * フォーマットを設定する
	 *
	 * @param format
	 */
	@Override
	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * @return the rule
	 */
	public Rule getRule() {
		return rule;
	}

	/**
	 * @param rule the rule to set
	 */
	public void setRule(Rule rule) {
		this.rule = rule;
	}

}
