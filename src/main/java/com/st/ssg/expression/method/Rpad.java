package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

/**
 * RPAD
 * 
 */
public class Rpad extends Method {

	/** チェック用パラメータ */
	private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
	/** パラメータ */
	private static final int C_MINPARAMCOUNT = 1;
	/** パラメータ */
	private static final int C_MAXPARAMCOUNT = 2;
	/** 戻り型 */
	private static final String C_RETURNTYPE = String.class.getSimpleName();

	/**
	 * コンストラクタ。
	 * 
	 */
	public Rpad() {
		
	}

	/**
	 * 
	 * 
	 * @param helper
	 *            ExpressionHelperIF オブジェクト
	 * @return 返却結果
	 * @throws SSGException
	 *             例外
	 */
	public Object getResult(ExpressionHelperIF helper) throws SSGException {
		return null;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.st.ssg.expression.ExpressionIF#getCheckParameters()
	 */
	@Override
	public List<com.st.ssg.expression.Parameter> getCheckParameters() {

		// No static block fills this list, so it is always empty.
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
