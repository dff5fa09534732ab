/*
 * Right-pads the string form of its first argument with spaces up to a target length.
 */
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
		// 第1引数の右に空白を埋めて第2引数の長さにする（長い場合はそのまま）
		Object value = getTypeParameters().get(0).getResult(helper);
		// A null value starts from an empty string.
		StringBuilder sb = new StringBuilder(value == null ? "" : value.toString());
		// Without a second argument the length is 0, so the value comes back as its string form,
		// unchanged. The second value goes through String.valueOf and Integer.parseInt, so a null
		// or non-numeric value throws NumberFormatException.
		int length = getTypeParameters().size() < 2 ? 0
				: Integer.parseInt(String.valueOf(getTypeParameters().get(1).getResult(helper)));
		// For example, 'ab' with length 5 gets three spaces appended, giving a length of 5.
		while (sb.length() < length) {
			sb.append(' ');
		}
		return sb.toString();
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.st.ssg.expression.ExpressionIF#getCheckParameters()
	 */
	@Override
	public List<com.st.ssg.expression.Parameter> getCheckParameters() {

		// No static block fills this list, so the check list it returns is empty.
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
