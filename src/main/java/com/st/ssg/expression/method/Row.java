package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.Method;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;

/**
 * ROWプロパティ
 * 
 */
public final class Row extends Method {
	/** パラメータ */
	private static final int C_MINPARAMCOUNT = 0;
	/** パラメータ */
	private static final int C_MAXPARAMCOUNT = 0;
	
	/** Return型 */
	private static final String C_RETURNTYPE = Integer.class.getSimpleName();
	
	/**
	 * 
	 * コンストラクタ
	 * 
	 */
	public Row() {
		
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.st.ssg.expression.ExpressionIF#getCheckParameters()
	 */
	@Override
	public List<com.st.ssg.expression.Parameter> getCheckParameters() {
		
		// ROW takes no arguments, so it has no parameter list to check.
		return null;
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

	/**
	 * 
	 * 
	 * @param helper
	 *            ExpressionHelperIF オブジェクト
	 * @return 返却結果
	 * @throws SSGException
	 *             例外
	 */
	public Integer getResult(ExpressionHelperIF helper) throws SSGException {

		// The current row is whatever a caller last set on the helper, such as a loop's clone.
		HSSFRow row = helper.getRow();

		if (row == null){
			return null;
		} else {
			// POI's 0-based index becomes the 1-based row number used by the other methods'
			// arguments, so index 4 gives 5. With no current row the result is null.
			return row.getRowNum() + 1;
		}
	}

}
