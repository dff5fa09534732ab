/*
 * Describes one expected method argument by the simple class name it accepts and a required flag.
 * Both are plain fields set through setters, with no checking here.
 */
package com.st.ssg.expression;

/**
 * メソッドの引数定義（期待する型と必須有無）です．<br>
 * 型は Class.getSimpleName() の文字列で、Method.checkParameter が参照します．
 */
public class Parameter {

	/** 期待する型（Object, String, Integer, Number, Boolean, HSSFSheet など） */
	private String type;

	/** 必須有無（未設定は任意） */
	private boolean required;

	/**
	 * @return 期待する型の単純名
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type 期待する型の単純名
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param required 必須の場合 true
	 */
	public void setRequired(boolean required) {
		this.required = required;
	}
}
