/*
 * Holds one case of an event SQL as four ordered rule maps plus the common id and name fields.
 * getInstanceAll reads a document with case at its root and fills each map through
 * EventSql.getRules. toXMLString writes the maps back through EventSql.toRulesXMLString in the
 * same order: case-conditions, case-rules, input-rules, output-rules. EventSql calls both methods
 * for every case node it holds.
 */
package com.st.ssg.element.page;

import com.st.ssg.com.SSGException;
import com.st.ssg.element.Element;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.rule.Rule;

import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;

//<case id="S.P1.V1.search.select.byName">
//	<display-name/>
//	<description/>
//	<name>byName</name>
//	<case-conditions><rule id="...">…</rule></case-conditions>
//	<case-rules><rule id="...">…</rule></case-rules>
//	<input-rules><rule id="...">…</rule></input-rules>
//	<output-rules><rule id="...">…</rule></output-rules>
//</case>
/**
 * イベントSQLのケース。ケースごとに、イベントSQLのルールへ追加するルールを持つ。
 */
public class Case extends Element {

	/** ケース条件 { ルールID, ルール } */
	private Map<String, Rule> caseConditions = new LinkedHashMap<String, Rule>();

	/** ケースのSQL条件 */
	private Map<String, Rule> caseRules = new LinkedHashMap<String, Rule>();

	/** 入力ルール */
	private Map<String, Rule> inputRules = new LinkedHashMap<String, Rule>();

	/** 出力ルール */
	private Map<String, Rule> outputRules = new LinkedHashMap<String, Rule>();

	/**
	 * ノードネームを提供する
	 */
	@Override
	public String getNodeName() {
		return C_CASE;
	}

	/**
	 * case ノード一つ(ルート)のドキュメントからケースを取得する。
	 *
	 * @param doc case をルートとするドキュメント
	 * @return ケース
	 * @throws SSGException 読み込みに失敗した場合
	 */
	public static Case getInstanceAll(Document doc) throws SSGException {
		Case cs = new Case();
		try {
			String xmlBase = addSlash(C_CASE);

			cs.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
			cs.setDisplayName(getNode(doc, xmlBase, C_DISPLAY_NAME));
			cs.setDescription(getNode(doc, xmlBase, C_DESCRIPTION));
			cs.setName(getNode(doc, xmlBase, C_NAME));

			// Each getRules call returns a new map, which is empty when the section is missing, so
			// these setters never leave a map null.
			cs.setCaseConditions(EventSql.getRules(doc, xmlBase + C_CASE_CONDITIONS));
			cs.setCaseRules(EventSql.getRules(doc, xmlBase + C_CASE_RULES));
			cs.setInputRules(EventSql.getRules(doc, xmlBase + C_INPUT_RULES));
			cs.setOutputRules(EventSql.getRules(doc, xmlBase + C_OUTPUT_RULES));
		} catch (DocumentException ex) {
			throw new SSGElementException(ex, "element.E0002", "ケース");
		}
		return cs;
	}

	/**
	 * XMLのstring値を取得する。
	 *
	 * @param element ケース
	 * @return XML文字列
	 */
	public static String toXMLString(Case element) {
		StringBuilder sb = new StringBuilder();

		// A null case gives an empty case node.
		if (element == null) {
			sb.append(toNode(C_CASE));
		} else {
			sb.append(toNodeStart(C_CASE, "id", element.getId()));
			sb.append(toNode(C_DISPLAY_NAME, element.getDisplayName()));
			sb.append(toNode(C_DESCRIPTION, element.getDescription()));
			sb.append(toNode(C_NAME, element.getName()));
			// Every section is always written, as an empty wrapper when its map is null or empty,
			// so what is written can be read back in the same shape.
			sb.append(EventSql.toRulesXMLString(C_CASE_CONDITIONS, element.getCaseConditions()));
			sb.append(EventSql.toRulesXMLString(C_CASE_RULES, element.getCaseRules()));
			sb.append(EventSql.toRulesXMLString(C_INPUT_RULES, element.getInputRules()));
			sb.append(EventSql.toRulesXMLString(C_OUTPUT_RULES, element.getOutputRules()));
			sb.append(addBroketEnd(C_CASE));
		}
		return sb.toString();
	}

	public Map<String, Rule> getCaseConditions() {
		return caseConditions;
	}

	public void setCaseConditions(Map<String, Rule> caseConditions) {
		this.caseConditions = caseConditions;
	}

	public Map<String, Rule> getCaseRules() {
		return caseRules;
	}

	public void setCaseRules(Map<String, Rule> caseRules) {
		this.caseRules = caseRules;
	}

	public Map<String, Rule> getInputRules() {
		return inputRules;
	}

	public void setInputRules(Map<String, Rule> inputRules) {
		this.inputRules = inputRules;
	}

	public Map<String, Rule> getOutputRules() {
		return outputRules;
	}

	public void setOutputRules(Map<String, Rule> outputRules) {
		this.outputRules = outputRules;
	}
}
