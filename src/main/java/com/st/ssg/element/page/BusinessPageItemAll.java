/*
 * Holds every business item keyed by ID in a LinkedHashMap, so the XML lists items in insertion
 * order. toXMLString passes the values to BusinessPageItem.getAllXMLString, which owns the format.
 */
package com.st.ssg.element.page;

import com.st.ssg.element.Element;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * システムの業務項目一覧。業務項目IDをキーに {@link BusinessPageItem} を持ち、
 * system/ssg-element-business-item.xml として出力される。
 */
public class BusinessPageItemAll extends Element {

	/** 業務項目 { 業務項目ID, 業務項目 } */
	private Map<String, BusinessPageItem> businessPageItems = new LinkedHashMap<String, BusinessPageItem>();

	/**
	 * ノードネームを提供する
	 */
	@Override
	public String getNodeName() {
		return C_BUSINESS_ITEMS;
	}

	/**
	 * XMLのstring値を取得する。読み込みと同じ app/business-items/business-item の形になる。
	 *
	 * @param element 業務項目一覧
	 * @return XML文字列
	 */
	public static String toXMLString(BusinessPageItemAll element) {
		// A null holder or a null map gives the empty app/business-items wrapper.
		if (element == null || element.getBusinessPageItems() == null) {
			return BusinessPageItem.getAllXMLString(null);
		}
		// Map keys are not written, only each item's own ID, so a key that differs from
		// item.getId() is lost on output.
		return BusinessPageItem.getAllXMLString(
				new ArrayList<BusinessPageItem>(element.getBusinessPageItems().values()));
	}

	public Map<String, BusinessPageItem> getBusinessPageItems() {
		return businessPageItems;
	}

	public void setBusinessPageItems(Map<String, BusinessPageItem> businessPageItems) {
		this.businessPageItems = businessPageItems;
	}
}
