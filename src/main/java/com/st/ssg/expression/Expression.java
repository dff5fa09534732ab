/*
 * Base of every compiled expression: it stores a name and the whole source text, both set after
 * construction, while subclasses compute getResult. ExpressionCompiler, for one, names an operator
 * expression OPERATE and gives it the full expression string.
 */
package com.st.ssg.expression;

/**
 * 式の基底クラスです．<br>
 * 名前（変数名・メソッド名）と、エラーメッセージで引用する元の式文字列を保持します．<br>
 * getResult はサブクラスが実装します．
 */
public abstract class Expression implements ExpressionIF {

	/** 名前（$item_name の item_name、#LPAD(...) の LPAD など） */
	private String name;

	/** 元の式文字列（全体） */
	private String orgExpression;

	/**
	 * @return 名前
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name 名前
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return 元の式文字列
	 */
	public String getOrgExpression() {
		return orgExpression;
	}

	/**
	 * @param orgExpression 元の式文字列
	 */
	public void setOrgExpression(String orgExpression) {
		this.orgExpression = orgExpression;
	}
}
