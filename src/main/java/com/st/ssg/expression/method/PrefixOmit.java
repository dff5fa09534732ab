/*
 * Strips everything up to and including the first dot from a single string argument and returns
 * the rest.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/**
 * PREFIX式に対して、prefixを削除します。
 * 
 */
public final class PrefixOmit extends Method {

	/** チェック用パラメータ */
	private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
	/** パラメータ */
	private static final int C_MINPARAMCOUNT = 1;
	/** パラメータ */
	private static final int C_MAXPARAMCOUNT = 1;
	/** 戻り値型 */
	private static final String C_RETURNTYPE = String.class.getSimpleName();

	// チェック用パラメータ
	static {
		// The one argument is declared as a required String, and getResult casts its value to
		// String, so a value of another type fails with ClassCastException.
		com.st.ssg.expression.Parameter p1 = new com.st.ssg.expression.Parameter();
		p1.setType(String.class.getSimpleName());
		p1.setRequired(true);
		C_CHECK_PARAMETERS.add(p1);
	}

	/**
	 * 
	 * コンストラクタ
	 * 
	 */
	public PrefixOmit() {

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

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * com.st.ssg.expression.ExpressionIF#getResult(com.st.ssg.expression.ExpressionHelperIF
	 * )
	 */
	public String getResult(ExpressionHelperIF helper) throws SSGException {

		// 1.TYPE式のパラメータを取得します。
		String strSrc = (String) this.getTypeParameters().get(0).getResult(
				helper);

		checkParameter(0, strSrc);

		String strReturn = strSrc;

		int idx = 0;
		// Null, and anything else StringUtil.isNotNull rejects, is returned unchanged. When there
		// is no dot, indexOf gives -1 and substring(0) returns the whole string, so 'abc' stays
		// 'abc'. Only the first dot counts, so 'p.x.y' gives 'x.y'.
		if (StringUtil.isNotNull(strSrc)) {
			idx = strSrc.indexOf(".");

			// idxが見つかった場合は、その時点以降を取得する。
			strReturn = strSrc.substring(idx + 1);
		}

		return strReturn;
	}
}
