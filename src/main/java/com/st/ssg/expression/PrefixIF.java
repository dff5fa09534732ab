package com.st.ssg.expression;

import com.st.ssg.com.SSGException;

/**
 * 取得属性方法 <br>
 * 例如 ${result:flows.difi_flow1_tbl21.result}.<br>
 * 目前仅flows.difi_flow1_tbl21.result中
 * 
 */
public interface PrefixIF {
	
	/**
	 * 取得属性,例如result:flows.difi_flow1_tbl21.result,目前仅flows.difi_flow1_tbl21.result中,需要返回difi_flow1_tbl21的result值
	 * 
	 * @param propertyName
	 *            属性名称
	 * @return 属性结果.
	 * @serial 下面示例difi_flow1_tbl21.result
	 */
	public Object getProperty(String propertyName) throws SSGException;

	/**
	 * 设置属性.例如result:flows.difi_flow1_tbl21.result,目前仅flows.difi_flow1_tbl21.result中,需要设置difi_flow1_tbl21的result值
	 * @param propertyName
	 *            属性名称
	 * @param result
	 *            属性结果 .
	 */
	public void setProperty(String propertyName, Object result) throws SSGException;

}
