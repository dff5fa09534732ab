package com.st.ssg.expression;

/**
 * 取得属性方法 <br>
 * 例如 ${result:flows.difi_flow1_tbl21.result}.<br>
 * 目前仅flows.difi_flow1_tbl21.result中
 * 
 */
public interface PropertyIF {
	
	public String getName();

	/**
	 * Holds the expression itself, while getResult returns the value computed from it.
	 */
	public ExpressionIF getValue();

	/**
	 * 取得计算所得表达式值
	 * @return 计算所得表达式值
	 */
	public Object getResult();

	/**
	 * 设定表达式值
	 * @param result 表达式值
	 */
	public void setResult(Object result);

	/**
	 * 取得属性文本
	 * 
	 * @return 属性文本
	 */
	public String toXMLString();

}
