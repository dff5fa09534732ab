/*
 * Holds one business item's attributes and converts the item to and from the XML shown above.
 * getInstanceAll reads a document whose root is a single business-item and converts typed fields
 * by passing a target class to getNode. It keeps data type and data pattern only as objects that
 * carry the ref-id. toXMLString writes the same nodes in the same order, and getAllXMLString wraps
 * a list of items in app/business-items. The read-only node name is a literal string in both
 * directions, not a constant, so both places must change together.
 */
package com.st.ssg.element.page;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.com.DataPattern;
import com.st.ssg.element.com.DataType;

import java.util.List;

import org.dom4j.Document;

//<app>
//	<business-items>
//		<business-item id="userName">
//			<display-name>ユーザ名</display-name>
//			<description/>
//			<name>userName</name>
//			<display-type>TEXT</display-type>
//			<read-only>false</read-only>
//			<required>true</required>
//			<entry-type>FULLCHAR</entry-type>
//			<format/>
//			<ime-mode>ACTIVE</ime-mode>
//			<min-length>1</min-length>
//			<max-length>20</max-length>
//			<decimal-length/>
//			<data-type ref-id="STRING"/>
//			<data-pattern ref-id="..."/>
//			<defalt-value/>
//		</business-item>
//	</business-items>
//</app>
/**
 * 業務項目。画面項目({@link PageItem})の元になる項目定義で、業務項目定義書
 * (BusinessItemReader)から作られ、system/ssg-element-business-item.xml に保存される。
 */
public class BusinessPageItem extends Element {

	/** 表示タイプ */
	private ElementIF.PageItemDisplayType displayType;
	/** 入力タイプ */
	private ElementIF.PageItemType entryType;
	/** 読み取り専用 */
	private Boolean readOnly;
	/** 必須有無 */
	private Boolean required;
	/** 入力制御 */
	private ElementIF.ImeMode imeMode;
	/** フォーマット(参照マスタ定義) */
	private String format;
	/** 最小文字長 */
	private Integer minLength;
	/** 最大文字長 */
	private Integer maxLength;
	/** 小数点桁数 */
	private Integer decimalLength;
	/** データ型 */
	private DataType dataType;
	/** データパターン */
	private DataPattern dataPattern;
	/** デフォルト値 */
	private String defaultValue;

	/**
	 * ノードネームを提供する
	 */
	@Override
	public String getNodeName() {
		return C_BUSINESS_ITEM;
	}

	/**
	 * business-item ノード一つ(ルート)のドキュメントから業務項目を取得する。
	 *
	 * @param doc business-item をルートとするドキュメント
	 * @return 業務項目
	 * @throws SSGException 値の変換に失敗した場合
	 */
	public static BusinessPageItem getInstanceAll(Document doc) throws SSGException {

		BusinessPageItem item = new BusinessPageItem();
		// The root path built by addSlash. Each getNode call below resolves its child node against
		// this path, and "." in getNodeAttribute reads the id from the root itself.
		String xmlBase = addSlash(C_BUSINESS_ITEM);

		item.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
		item.setDisplayName(getNode(doc, xmlBase, C_DISPLAY_NAME));
		item.setDescription(getNode(doc, xmlBase, C_DESCRIPTION));
		item.setName(getNode(doc, xmlBase, C_NAME));

		// The Class argument tells getNode which type to convert the text to. The cast on the left
		// must name the same type, or a ClassCastException is thrown.
		item.setDisplayType((ElementIF.PageItemDisplayType) getNode(doc, xmlBase, C_DISPLAY_TYPE,
				ElementIF.PageItemDisplayType.class));
		item.setReadOnly((Boolean) getNode(doc, xmlBase, "read-only", Boolean.class));
		item.setRequired((Boolean) getNode(doc, xmlBase, C_REQUIRED, Boolean.class));
		item.setEntryType((ElementIF.PageItemType) getNode(doc, xmlBase, C_ENTRY_TYPE,
				ElementIF.PageItemType.class));
		item.setFormat(getNode(doc, xmlBase, C_FORMAT));
		item.setImeMode((ElementIF.ImeMode) getNode(doc, xmlBase, C_IME_MODE, ElementIF.ImeMode.class));
		item.setMinLength((Integer) getNode(doc, xmlBase, C_MIN_LENGTH, Integer.class));
		item.setMaxLength((Integer) getNode(doc, xmlBase, C_MAX_LENGTH, Integer.class));
		item.setDecimalLength((Integer) getNode(doc, xmlBase, C_DECIMAL_LENGTH, Integer.class));

		// データ型・データパターンは業務項目定義書と同じくIDだけを持つ。
		String refId = getNodeAttribute(doc, xmlBase, C_DATA_TYPE, C_REF_ID);
		// With no ref-id, dataType stays null and toXMLString leaves out the data-type node
		// entirely; data-pattern below works the same way.
		if (StringUtil.isNotNull(refId)) {
			// This object carries only the id taken from ref-id.
			DataType dataType = new DataType();
			dataType.setId(refId);
			item.setDataType(dataType);
		}
		refId = getNodeAttribute(doc, xmlBase, C_DATA_PATTERN, C_REF_ID);
		if (StringUtil.isNotNull(refId)) {
			DataPattern dataPattern = new DataPattern();
			dataPattern.setId(refId);
			item.setDataPattern(dataPattern);
		}

		item.setDefaultValue(getNode(doc, xmlBase, C_DEFALT_VALUE));

		return item;
	}

	/**
	 * 業務項目一覧のXML文字列を取得する。System.getBusinessPageItem が読み込む形
	 * (app/business-items/business-item[@id])になる。各項目は自身のIDで出力する。
	 *
	 * @param items 業務項目リスト
	 * @return XML文字列
	 */
	public static String getAllXMLString(List<BusinessPageItem> items) {
		StringBuilder sb = new StringBuilder();
		sb.append(addBroketStart(C_APP));
		sb.append(addBroketStart(C_BUSINESS_ITEMS));
		// A null list gives just the empty app/business-items wrapper. Null entries are skipped
		// here, whereas toXMLString(null) writes an empty business-item node.
		if (items != null) {
			for (BusinessPageItem item : items) {
				if (item == null) {
					continue;
				}
				// Each item's id attribute comes from the item's own getId, so the caller's list
				// order is the output order.
				sb.append(toXMLString(item));
			}
		}
		sb.append(addBroketEnd(C_BUSINESS_ITEMS));
		sb.append(addBroketEnd(C_APP));
		return sb.toString();
	}

	/**
	 * XMLのstring値を取得する。
	 *
	 * @param element 業務項目
	 * @return XML文字列
	 */
	public static String toXMLString(BusinessPageItem element) {
		// A null item gives an empty business-item node with no id.
		if (element == null) {
			return toNode(C_BUSINESS_ITEM);
		}
		StringBuilder sb = new StringBuilder();

		// This order matches the reads in getInstanceAll; keep the two in step when adding a
		// field.
		sb.append(toNodeStart(C_BUSINESS_ITEM, "id", element.getId()));
		sb.append(toNode(C_DISPLAY_NAME, element.getDisplayName()));
		sb.append(toNode(C_DESCRIPTION, element.getDescription()));
		sb.append(toNode(C_NAME, element.getName()));
		sb.append(toNode(C_DISPLAY_TYPE, element.getDisplayType()));
		sb.append(toNode("read-only", element.getReadOnly()));
		sb.append(toNode(C_REQUIRED, element.getRequired()));
		sb.append(toNode(C_ENTRY_TYPE, element.getEntryType()));
		sb.append(toNode(C_FORMAT, element.getFormat()));
		sb.append(toNode(C_IME_MODE, element.getImeMode()));
		sb.append(toNode(C_MIN_LENGTH, element.getMinLength()));
		sb.append(toNode(C_MAX_LENGTH, element.getMaxLength()));
		sb.append(toNode(C_DECIMAL_LENGTH, element.getDecimalLength()));
		// Written only when set, as a node that carries just ref-id, which is the shape
		// getInstanceAll reads back.
		if (element.getDataType() != null) {
			sb.append(toNode(C_DATA_TYPE, C_REF_ID, element.getDataType().getId()));
		}
		if (element.getDataPattern() != null) {
			sb.append(toNode(C_DATA_PATTERN, C_REF_ID, element.getDataPattern().getId()));
		}
		sb.append(toNode(C_DEFALT_VALUE, element.getDefaultValue()));
		sb.append(addBroketEnd(C_BUSINESS_ITEM));

		return sb.toString();
	}

	public ElementIF.PageItemDisplayType getDisplayType() {
		return displayType;
	}

	public void setDisplayType(ElementIF.PageItemDisplayType displayType) {
		this.displayType = displayType;
	}

	public ElementIF.PageItemType getEntryType() {
		return entryType;
	}

	public void setEntryType(ElementIF.PageItemType entryType) {
		this.entryType = entryType;
	}

	public Boolean getReadOnly() {
		return readOnly;
	}

	public void setReadOnly(Boolean readOnly) {
		this.readOnly = readOnly;
	}

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public ElementIF.ImeMode getImeMode() {
		return imeMode;
	}

	public void setImeMode(ElementIF.ImeMode imeMode) {
		this.imeMode = imeMode;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public Integer getMinLength() {
		return minLength;
	}

	public void setMinLength(Integer minLength) {
		this.minLength = minLength;
	}

	public Integer getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(Integer maxLength) {
		this.maxLength = maxLength;
	}

	public Integer getDecimalLength() {
		return decimalLength;
	}

	public void setDecimalLength(Integer decimalLength) {
		this.decimalLength = decimalLength;
	}

	public DataType getDataType() {
		return dataType;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	public DataPattern getDataPattern() {
		return dataPattern;
	}

	public void setDataPattern(DataPattern dataPattern) {
		this.dataPattern = dataPattern;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
}
