/*
 * Scans the sheet for the first cell whose text equals a given string and returns that cell's
 * 1-based column number. Rows are scanned from the top, and within each row the columns run from a
 * 1-based start column to a 1-based end column. The first match in row order wins, and when
 * nothing matches the result is 0.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.ExcelUtil;
import com.st.ssg.expression.ExpressionHelper;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * 指定纪文字列を上記的範囲で対応の列位置を取得する
 * 
 */
public class SearchColIndex extends Method {

	/** チェック用パラメータ */
	private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
	/** パラメータ */
	private static final int C_MINPARAMCOUNT = 1;
	/** パラメータ */
	private static final int C_MAXPARAMCOUNT = 3;
	/** Return型 */
	private static final String C_RETURNTYPE = Integer.class.getSimpleName();

	// チェック用パラメータ
	static {

		com.st.ssg.expression.Parameter p1 = new com.st.ssg.expression.Parameter();
		p1.setType(String.class.getSimpleName());
		p1.setRequired(true);
		C_CHECK_PARAMETERS.add(p1);

		// The start-column and end-column arguments have only their type set here; setRequired is
		// not called for either of them.
		com.st.ssg.expression.Parameter p2 = new com.st.ssg.expression.Parameter();
		p2.setType(Integer.class.getSimpleName());
		C_CHECK_PARAMETERS.add(p2);

		com.st.ssg.expression.Parameter p3 = new com.st.ssg.expression.Parameter();
		p3.setType(Integer.class.getSimpleName());
		C_CHECK_PARAMETERS.add(p3);
	}

	/**
	 * コンストラクタ
	 * 
	 */
	public SearchColIndex() {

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

	/**
	 * SEARCH_COL_INDEXプロパティの処理します。
	 * 
	 * 
	 * @param helper
	 *            ExpressionHelperIF オブジェクト
	 * @return 値
	 * @throws SSGException
	 *             例外
	 */
	public Integer getResult(ExpressionHelperIF helper) throws SSGException {

		ExpressionHelper helperClone = helper.clone();

		List<ExpressionIF> listParam = getTypeParameters();
		int lenParam = listParam.size();
		// All arguments are evaluated against the clone, and the first one is cast to String.
		String param1 = (String) (listParam.get(0).getResult(helperClone));

		ExpressionIF paramObj2 = null;
		// The start column defaults to 1 and the end column defaults to the start column, so a
		// single argument searches column 1 only.
		Integer param2 = 1;

		if (lenParam >= 2) {
			paramObj2 = listParam.get(1);
		}

		if (paramObj2 != null) {
			param2 = (Integer) (paramObj2.getResult(helperClone));
		}

		Integer param3 = null;
		ExpressionIF paramObj3 = null;

		if (lenParam == 3) {
			paramObj3 = listParam.get(2);
		}

		if (paramObj3 != null) {
			param3 = (Integer) (paramObj3.getResult(helperClone));
		} else {
			param3 = param2;
		}

		HSSFSheet sheet = helper.getSheet();
		HSSFRow row;
		Integer ret = 0;
		String str = "";
		boolean breakFlg = false;

		for (int i = 0; i <= sheet.getLastRowNum(); i++) {
			row = sheet.getRow(i);
			// Rows that the sheet does not contain are skipped.
			if (row == null) {
				continue;
			}
			// For example, arguments 'ID', 2 and 4 check indexes 1 to 3, and a match at index 2
			// returns 3. If the end is below the start, no column is checked.
			for (int j = param2.intValue() - 1; j <= param3.intValue() - 1; j++) {
				str = ExcelUtil.getCellStringValue(row.getCell(j));
				// Matching is exact and case-sensitive, against the cell text returned by
				// ExcelUtil.getCellStringValue.
				if (param1.equals(str)) {
					//　0と１起点ずれを修正する
					ret = j + 1;
					breakFlg = true;
					break;
				}
			}
			// breakFlg carries the inner match out of the column loop, so the row loop stops as
			// well.
			if (breakFlg) {
				break;
			}
		}

		return ret;
	}

}
