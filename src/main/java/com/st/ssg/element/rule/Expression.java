/*
 * Holds one expression's input/output kind, language, synonym, expression text and type, read from
 * a dom4j document and written back as XML child nodes. getInstanceAll fills each field with one
 * lookup per child node under the expression path. toXMLString emits the same five child nodes in
 * a different order, with type first.
 */
package com.st.ssg.element.rule;

import com.st.ssg.com.SSGException;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;

import org.dom4j.Document;

public class Expression extends Element {

	private ElementIF.IOType ioType;
	private ElementIF.ExpressionLanguage language;
	private String synonym;
	private String expression;
	private ElementIF.ExpressionType type;

	@Override
	public String getNodeName() {
		return "expression";
	}

	/**
	 * XMLデータを要素群に変換する。
	 * 
	 * @param doc
	 * @return
	 * @throws SSGException
	 */
	public static Expression getInstanceAll(Document doc)
			throws SSGException {
		// Each field stays at whatever getNode returns for its child node, so any missing node
		// leaves its field as that return value, not as a default.
		Expression exp = new Expression();

		// Every getNode call below is relative to this base path, so the five child nodes must sit
		// directly under the expression node.
		String xmlBase = addSlash("expression");

		// 入力か出力か
		ElementIF.IOType ioType = (ElementIF.IOType) getNode(doc, xmlBase,
				"io-type", ElementIF.IOType.class);
		// The cast relies on getNode, given a class, returning an instance of that enum for the
		// io-type text.
		exp.setIoType(ioType);

		// 式の言語
		ElementIF.ExpressionLanguage language = (ElementIF.ExpressionLanguage) getNode(
				doc, xmlBase, "language", ElementIF.ExpressionLanguage.class);
		exp.setLanguage(language);

		// 同義語
		String synonym = getNode(doc, xmlBase, "synonym");
		exp.setSynonym(synonym);

		// 式の種類
		ElementIF.ExpressionType type = (ElementIF.ExpressionType) getNode(doc,
				xmlBase, "type", ElementIF.ExpressionType.class);
		exp.setType(type);

		// 式の内容
		String expression = getNode(doc, xmlBase, "expression");
		exp.setExpression(expression);

		return exp;
	}

	/**
	 * 要素群に変換する。
	 * 
	 * @param element
	 * @return
	 */
	public static String toXMLString(Expression element) {

		// A null element yields an empty string rather than an exception.
		StringBuilder sb = new StringBuilder();

		if (element != null) {

			// 式の種類
			sb.append(toNode("type", element.getType(), false));
			// 入力か出力か
			sb.append(toNode("io-type", element.getIoType(), false));
			// 式の言語
			sb.append(toNode("language", element.getLanguage(), false));
			// 同義語
			sb.append(toNode("synonym", element.getSynonym(), false));
			// 式の内容
			sb.append(toNode("expression", element.getExpression(), false));
		}

		return sb.toString();
	}

	/**
	 * 입출력구분을 가져온다.
	 * 
	 * @return 입출력구분
	 */
	public ElementIF.IOType getIoType() {
		return ioType;
	}

	/**
	 * 입출력구분을 설정한다.
	 * 
	 * @param type
	 *            입출력구분
	 */
	public void setIoType(ElementIF.IOType type) {
		this.ioType = type;
	}

	/**
	 * 식언어를 가져온다.
	 * 
	 * @return 식언어
	 */
	public ElementIF.ExpressionLanguage getLanguage() {
		return language;
	}

	/**
	 * 식언어를 설정한다.
	 * 
	 * @param language
	 *            식언어
	 */
	public void setLanguage(ElementIF.ExpressionLanguage language) {
		this.language = language;
	}

	public String getSynonym() {
		return synonym;
	}

	public void setSynonym(String synonym) {
		this.synonym = synonym;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public ElementIF.ExpressionType getType() {
		return type;
	}

	public void setType(ElementIF.ExpressionType type) {
		this.type = type;
	}
}
