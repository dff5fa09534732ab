/*
 * Evaluates a two-argument expression method that resolves a named prefix through the helper and
 * reads one property from it. Both arguments are evaluated as sub-expressions against the same
 * helper. Their string forms serve as the prefix key and the property key, and the property value
 * is returned as is. Any path that ends without a non-null value raises an expression error
 * instead of returning null.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.PrefixIF;
import com.st.ssg.expression.SSGExpressionException;

import java.util.ArrayList;
import java.util.List;

/**
 * PREFIXのプロパティ値を取得します。
 * 
 */
public final class Prefix extends Method {

	/** チェック用パラメータ */
	private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
	/** パラメータ */
	private static final int C_MINPARAMCOUNT = 2;
	/** パラメータ */
	private static final int C_MAXPARAMCOUNT = 2;

	/** 戻り型 */
	private static final String C_RETURNTYPE = String.class.getSimpleName();

	// チェック用パラメータ
	static {
		// Both arguments are required and may be of any type; toString is applied to each later,
		// so numbers or other objects work as keys too.
		com.st.ssg.expression.Parameter parameter = new com.st.ssg.expression.Parameter();
		parameter.setType(Object.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);
		
		parameter = new com.st.ssg.expression.Parameter();
		parameter.setType(Object.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);
	}

	/**
	 * コンストラクタ。
	 * 
	 */
	public Prefix() {

	}

	/**
	 * 
	 * 
	 * @param helper ExpressionHelperIF オブジェクト
	 * @return 返却結果
	 * @throws SSGException 例外
	 */
	public Object getResult(ExpressionHelperIF helper) throws SSGException {

		//	 1.パラメータ１の値を取得する
		Object prefixObj = this.getTypeParameters().get(0).getResult(helper);
		checkParameter(0, prefixObj);
		//	 2.パラメータ２の値を取得する
		Object propertyObj = this.getTypeParameters().get(1).getResult(helper);
		checkParameter(0, propertyObj);
		//
		//	 3.PREFIXからプロパティ値を取得します。
		//
		Object objReturn = null;
		// A null prefix, an unknown prefix (getPrefix returns null) and a missing property all
		// leave objReturn null, so each of them reaches the same error below.
		if ((prefixObj != null) && (propertyObj != null)){
					
				PrefixIF prefixInfo =helper.getPrefix(prefixObj.toString()); 
			if (prefixInfo != null) {			
				objReturn = prefixInfo.getProperty(propertyObj.toString());

			}
		}

		if (objReturn != null) {
			return objReturn;
		} else {
			// The error key expression.E0001 receives both raw argument values, either of which
			// may be null.
			throw new SSGExpressionException("expression.E0001", prefixObj, propertyObj);	
		}
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.st.ssg.expression.ExpressionIF#getCheckParameters()
	 */
	@Override
	public List<com.st.ssg.expression.Parameter> getCheckParameters() {

		return C_CHECK_PARAMETERS;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.st.ssg.expression.Method#getMinParamCount()
	 */
	@Override
	public int getMinParamCount() {

		return C_MINPARAMCOUNT;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.st.ssg.expression.Method#getMaxParamCount()
	 */
	@Override
	public int getMaxParamCount() {

		return C_MAXPARAMCOUNT;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.st.ssg.expression.Method#getReturnType()
	 */
	@Override
	public String getReturnType() {

		return C_RETURNTYPE;
	}

}
