/*
 * Holds a literal, either a String or an Integer set through the matching setValue overload, and
 * getResult returns it unchanged. The two overloads keep the value to those two types.
 */
package com.st.ssg.expression;

/**
 * 定数式（文字列 'text' または整数 123）です．<br>
 * 結果は値そのもので、ヘルパは使いません（null でも可）．
 */
public class Constant extends Expression {

	/** 定数値（String または Integer） */
	private Object value;

	/**
	 * @param value 文字列定数
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @param value 数値定数
	 */
	public void setValue(Integer value) {
		this.value = value;
	}

	/**
	 * 定数値を返します．
	 * 
	 * @param helper 使用しません（null 可）
	 * @return 定数値
	 */
	public Object getResult(ExpressionHelperIF helper) {
		return value;
	}

	/**
	 * A string is quoted, so #LPAD('a',5) prints as written.
	 */
	public String toString() {
		if (value instanceof String) {
			return "'" + value + "'";
		}
		// An unset value prints as null.
		return String.valueOf(value);
	}
}
