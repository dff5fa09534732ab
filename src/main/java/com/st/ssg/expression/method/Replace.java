/*
 * Replaces every occurrence of one string with another inside a source string. The three arguments
 * are evaluated in order against the same helper, and only their toString forms take part in the
 * replacement.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 
 * 文字列中にある文字列を置換します。
 * 
 */
public final class Replace extends Method {

	/** チェック用パラメータ */
	private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
	/** パラメータ */
	private static final int C_MINPARAMCOUNT = 3;
	/** パラメータ */
	private static final int C_MAXPARAMCOUNT = 3;

	/** 戻り値型 */
	private static final String C_RETURNTYPE = String.class.getSimpleName();

	// チェック用パラメータ
	static {
		// All three arguments are required Strings: the source, the text to find and the
		// replacement.
		com.st.ssg.expression.Parameter parameter = new com.st.ssg.expression.Parameter();
		parameter.setType(String.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);
		
		parameter = new com.st.ssg.expression.Parameter();
		parameter.setType(String.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);
		
		parameter = new com.st.ssg.expression.Parameter();
		parameter.setType(String.class.getSimpleName());
		parameter.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter);
	}

	/**
	 * コンストラクタ。
	 * 
	 */
	public Replace() {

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
		Object result0 = this.getTypeParameters().get(0).getResult(helper);
		checkParameter(0, result0);
		//	 2.パラメータ２の値を取得する
		Object result1 = this.getTypeParameters().get(1).getResult(helper);
		checkParameter(0, result1);
		//	 3.パラメータ３の値を取得する
		Object result2 = this.getTypeParameters().get(2).getResult(helper);
		checkParameter(0, result2);
		//
		//	 4.パラメータ１の値を加工します。
		//
		if (result0 == null){
			return null;
		} else {
			if ((result1) != null
					&& (result2 != null)) {
				// String.replace matches literally, not as a regular expression, and replaces
				// every match: 'a.b.c' with '.' and '-' gives 'a-b-c'. An empty search string puts
				// the replacement between every character and at both ends.
				return result0.toString().replace(result1.toString(), result2.toString());
			} else {
				return result0;
			}
			 
		}
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.st.ssg.expression.Method#getCheckParameters()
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
