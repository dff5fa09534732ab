/*
 * Holds one token taken from SQL by its text, its original text and a kind. After name resolution
 * a setToken overload binds the Element the name stands for, together with a kind such as
 * DB_TABLE, DB_COLUMN or PAGE_ITEM.
 */
package com.st.ssg.expression;

import com.st.ssg.element.Element;

/**
 * SqlCompiler が SQL から取り出したトークンです．<br>
 * 名前の解決後は、対応する要素（テーブル、カラム、画面項目）と種類を持ちます．
 */
public class SqlToken {

	/**
	 * トークンの種類
	 */
	public enum TokenType {
		KEYWORD, // キーワード（トークナイザの種類 10）
		SYMBOL, // 記号 ( ) , （20）
		OPERATOR, // 演算子（30）
		NAME, // 名前（40）
		VALUE, // 値・リテラル（50）
		SONOTA, // その他（-1 など）
		DB_TABLE, // テーブルと解決済み
		DB_COLUMN, // カラムと解決済み
		PAGE_ITEM; // 画面項目と解決済み
	}

	/** トークン文字列 */
	private String name;

	/** 元の文字列 */
	private String original;

	/** 種類 */
	private TokenType tokenType;

	/** 解決された要素 */
	private Element element;

	/**
	 * Binds the element the name resolved to, with its kind.
	 * 
	 * @param element 要素
	 * @param tokenType 種類
	 */
	public void setToken(Element element, TokenType tokenType) {
		// Element and kind are set together here, while setElement and setTokenType each change
		// only one of them.
		this.element = element;
		this.tokenType = tokenType;
	}

	/**
	 * Copies the element and kind of a token already resolved under the same name.
	 * 
	 * @param token 解決済みトークン
	 */
	public void setToken(SqlToken token) {
		// Only the element and the kind are copied, so name and original stay this token's own
		// text.
		this.element = token.getElement();
		this.tokenType = token.getTokenType();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOriginal() {
		return original;
	}

	public void setOriginal(String original) {
		this.original = original;
	}

	public TokenType getTokenType() {
		return tokenType;
	}

	public void setTokenType(TokenType tokenType) {
		this.tokenType = tokenType;
	}

	public Element getElement() {
		return element;
	}

	public void setElement(Element element) {
		this.element = element;
	}
}
