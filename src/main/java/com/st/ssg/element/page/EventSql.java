/*
 * Holds one SQL of an event: its type, four ordered rule maps, and its cases. getInstanceAll reads
 * a document with event-sql at its root, fills the rule maps through getRules, and builds each
 * case with Case.getInstanceAll from a document made from the case node. toXMLString writes the
 * same sections back in the same order. getRules and toRulesXMLString are package-private helpers
 * that Case also uses, so changing the rule wrapper format here changes Case output too.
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

//<event-sql id="S.P1.V1.search.select">
//	<display-name/>
//	<description/>
//	<name>select</name>
//	<sql-type>SELECT</sql-type>
//	<sql-exe-conditions><rule id="...">…</rule></sql-exe-conditions>
//	<sql-rules><rule id="...">…</rule></sql-rules>
//	<input-rules><rule id="...">…</rule></input-rules>
//	<output-rules><rule id="...">…</rule></output-rules>
//	<cases>
//		<case id="...">…</case>
//	</cases>
//</event-sql>
/**
 * イベントで実行するSQL一つ。SQLの種類と、SQLを組み立てるルール(実行条件・条件・入力・出力)、
 * ケースごとのルールを持つ。ルールは rule ノードをそのまま持ち、{@link Rule#getInstanceAll} で読み込む。
 */
public class EventSql extends Element {

	/** SQLタイプ */
	private ElementIF.SqlType sqlType;

	/** SQL実行条件 { ルールID, ルール } */
	private Map<String, Rule> sqlExeConditions = new LinkedHashMap<String, Rule>();

	/** SQL条件 (WHERE / ORDER BY / GROUP BY) */
	private Map<String, Rule> sqlRules = new LinkedHashMap<String, Rule>();

	/** 入力ルール (UPDATE / INSERT の値) */
	private Map<String, Rule> inputRules = new LinkedHashMap<String, Rule>();

	/** 出力ルール (SELECT 項目) */
	private Map<String, Rule> outputRules = new LinkedHashMap<String, Rule>();

	/** ケース */
	private Map<String, Case> cases = new LinkedHashMap<String, Case>();

	/**
	 * ノードネームを提供する
	 */
	@Override
	public String getNodeName() {
		return C_EVENT_SQL;
	}

	/**
	 * event-sql ノード一つ(ルート)のドキュメントからイベントSQLを取得する。
	 *
	 * @param doc event-sql をルートとするドキュメント
	 * @return イベントSQL
	 * @throws SSGException 読み込みに失敗した場合
	 */
	@SuppressWarnings("unchecked")
	public static EventSql getInstanceAll(Document doc) throws SSGException {
		EventSql eventSql = new EventSql();
		try {
			String xmlBase = addSlash(C_EVENT_SQL);

			eventSql.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
			eventSql.setDisplayName(getNode(doc, xmlBase, C_DISPLAY_NAME));
			eventSql.setDescription(getNode(doc, xmlBase, C_DESCRIPTION));
			eventSql.setName(getNode(doc, xmlBase, C_NAME));
			// getNode converts the sql-type text to ElementIF.SqlType.
			eventSql.setSqlType((ElementIF.SqlType) getNode(doc, xmlBase, C_SQL_TYPE, ElementIF.SqlType.class));

			eventSql.setSqlExeConditions(getRules(doc, xmlBase + C_SQL_EXE_CONDITIONS));
			eventSql.setSqlRules(getRules(doc, xmlBase + C_SQL_RULES));
			eventSql.setInputRules(getRules(doc, xmlBase + C_INPUT_RULES));
			eventSql.setOutputRules(getRules(doc, xmlBase + C_OUTPUT_RULES));

			// Cases are found under cases/case below the root and keyed by their id attribute. A
			// repeated id keeps the last case.
			String key = xmlBase + addSlashLeft(C_CASES, C_CASE);
			List<org.dom4j.Element> list = doc.selectNodes(key);
			for (org.dom4j.Element element : list) {
				// getDocument makes the case node the root of its own document, which is the shape
				// the paths in Case.getInstanceAll expect.
				eventSql.addCase(element.attributeValue("id"), Case.getInstanceAll(getDocument(element)));
			}
		} catch (DocumentException ex) {
			// Wrapped the same way as in Case, with the same message key.
			throw new SSGElementException(ex, "element.E0002", "イベントSQL");
		}
		return eventSql;
	}

	/**
	 * XMLのstring値を取得する。
	 *
	 * @param element イベントSQL
	 * @return XML文字列
	 */
	public static String toXMLString(EventSql element) {
		StringBuilder sb = new StringBuilder();

		if (element == null) {
			sb.append(toNode(C_EVENT_SQL));
		} else {
			sb.append(toNodeStart(C_EVENT_SQL, "id", element.getId()));
			sb.append(toNode(C_DISPLAY_NAME, element.getDisplayName()));
			sb.append(toNode(C_DESCRIPTION, element.getDescription()));
			sb.append(toNode(C_NAME, element.getName()));
			sb.append(toNode(C_SQL_TYPE, element.getSqlType()));

			sb.append(toRulesXMLString(C_SQL_EXE_CONDITIONS, element.getSqlExeConditions()));
			sb.append(toRulesXMLString(C_SQL_RULES, element.getSqlRules()));
			sb.append(toRulesXMLString(C_INPUT_RULES, element.getInputRules()));
			sb.append(toRulesXMLString(C_OUTPUT_RULES, element.getOutputRules()));

			// The cases wrapper is always written. Null cases come out of Case.toXMLString as
			// empty case nodes.
			sb.append(addBroketStart(C_CASES));
			if (element.getCases() != null) {
				for (Case cs : element.getCases().values()) {
					sb.append(Case.toXMLString(cs));
				}
			}
			sb.append(addBroketEnd(C_CASES));

			sb.append(addBroketEnd(C_EVENT_SQL));
		}
		return sb.toString();
	}

	/**
	 * 指定ノード直下の rule ノードをすべてルールとして読み込む。キーは rule の id 属性。
	 *
	 * @param doc ドキュメント
	 * @param key ルール一覧ノードのパス (例: /event-sql/sql-rules)
	 * @return ルールのマップ (該当なしの場合は空)
	 */
	@SuppressWarnings("unchecked")
	static Map<String, Rule> getRules(Document doc, String key) throws SSGException, DocumentException {
		// A new map for each call, keyed by the id attribute in document order. A repeated id
		// keeps the last rule in the position of the first, and a rule without an id is stored
		// under the null key.
		Map<String, Rule> rules = new LinkedHashMap<String, Rule>();
		// Selects the rule nodes under the section path, for example /event-sql/sql-rules followed
		// by the rule segment from addSlashLeft.
		List<org.dom4j.Element> list = doc.selectNodes(key + addSlashLeft(C_RULE));
		for (org.dom4j.Element element : list) {
			// Each rule node becomes the root of its own document before Rule.getInstanceAll reads
			// it.
			rules.put(element.attributeValue("id"), Rule.getInstanceAll(getDocument(element)));
		}
		return rules;
	}

	/**
	 * ルールのマップを指定ノードで囲んだXML文字列にする。
	 *
	 * @param node ルール一覧のノード名
	 * @param rules ルールのマップ
	 * @return XML文字列
	 */
	static String toRulesXMLString(String node, Map<String, Rule> rules) {
		StringBuilder sb = new StringBuilder();
		sb.append(addBroketStart(node));
		// A null or empty map gives just the opening and closing tags of node.
		if (rules != null) {
			for (Rule rule : rules.values()) {
				// Map keys are not written here; only Rule.toXMLString's output for each rule is.
				sb.append(Rule.toXMLString(rule));
			}
		}
		sb.append(addBroketEnd(node));
		return sb.toString();
	}

	public ElementIF.SqlType getSqlType() {
		return sqlType;
	}

	public void setSqlType(ElementIF.SqlType sqlType) {
		this.sqlType = sqlType;
	}

	public Map<String, Rule> getSqlExeConditions() {
		return sqlExeConditions;
	}

	public void setSqlExeConditions(Map<String, Rule> sqlExeConditions) {
		this.sqlExeConditions = sqlExeConditions;
	}

	public Map<String, Rule> getSqlRules() {
		return sqlRules;
	}

	public void setSqlRules(Map<String, Rule> sqlRules) {
		this.sqlRules = sqlRules;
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

	public Map<String, Case> getCases() {
		return cases;
	}

	public void setCases(Map<String, Case> cases) {
		this.cases = cases;
	}

	/**
	 * A repeated key replaces the earlier case but keeps its position.
	 */
	public void addCase(String key, Case cs) {
		this.cases.put(key, cs);
	}
}
