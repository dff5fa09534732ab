/*
 * Reads a block of sheet cells into one string, and can also write multi-line text down a column.
 * Reading starts at a 1-based start row and joins the text of the columns from a start column to
 * an optional end column, with C_CR between rows. The last row comes either from a constant row
 * number or from a condition that is evaluated again on every row. Writing reuses the start-row
 * and start-column arguments and splits the value on newlines, putting one line on each row.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.ConstIF;
import com.st.ssg.com.util.ExcelUtil;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.ExcelAccessIF;
import com.st.ssg.core.SSGMethodException;
import com.st.ssg.expression.Constant;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * Rangeプロパティ
 * 
 */
public final class Range extends Method implements ExcelAccessIF, ConstIF {

	/** チェック用パラメータ */
	private static final List<com.st.ssg.expression.Parameter> C_CHECK_PARAMETERS = new ArrayList<com.st.ssg.expression.Parameter>();
	/** パラメータ */
	private static final int C_MINPARAMCOUNT = 3;
	/** パラメータ */
	private static final int C_MAXPARAMCOUNT = 4;
	/** Return型 */
	private static final String C_RETURNTYPE = String.class.getSimpleName();

	// チェック用パラメータ
	static {
		// The arguments are, in order: the start row (1-based), the end row or a stop condition,
		// the start column (1-based), and an optional end column (1-based, defaulting to the start
		// column).
		com.st.ssg.expression.Parameter param = new com.st.ssg.expression.Parameter();
		param.setType(Number.class.getSimpleName()); // Not Null
		param.setRequired(true);
		C_CHECK_PARAMETERS.add(param);

		param = new com.st.ssg.expression.Parameter();
		param.setType(Object.class.getSimpleName()); // Not Null
		param.setRequired(true);
		C_CHECK_PARAMETERS.add(param);

		param = new com.st.ssg.expression.Parameter();
		param.setType(Number.class.getSimpleName()); // Not Null
		param.setRequired(true);
		C_CHECK_PARAMETERS.add(param);
		
		param = new com.st.ssg.expression.Parameter();
		param.setType(Number.class.getSimpleName());
		param.setRequired(false);
		C_CHECK_PARAMETERS.add(param);
	}

	/**
	 * 
	 * コンストラクタ
	 * 
	 */
	public Range() {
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
	 * 
	 * 
	 * @param helper ExpressionHelperIF オブジェクト
	 * @return 返却結果
	 * @throws SSGException 例外
	 */
	public String getResult(ExpressionHelperIF helper) throws SSGException {

		// Any failure other than SSGMethodException, such as a failed Integer or Boolean cast,
		// ends up wrapped with key method.E0003.
		try {

			
			HSSFSheet sheet = helper.getSheet();
			
			int maxRow = sheet.getLastRowNum();
			HSSFRow row;

			// パラメータチェック
			List<ExpressionIF> params = getTypeParameters();

			int r0;
			int r1 = 0;
			int c0;
			int c1;

			// パラメータ１　：　開始すべきの行を取得する
			// 今は、すべて整数と仮定する。
			Object param0 = params.get(0).getResult(helper);
			checkParameter(0, param0);
			// The value is cast to Integer and turned into a 0-based index; for example, 3 becomes
			// row index 2.
			r0 = (Integer) param0 - 1;

			// パラメータ２　：　終わるべきの行を取得する
			//もし、パラメータ2 = Constant場合、Parameter２の範囲がRowNumです。
			ExpressionIF param = params.get(1);
			// Only a Constant second argument is read as a row number here. Any other expression
			// stays in param and is evaluated inside the loop, once per row, as a Boolean stop
			// condition.
			if (param instanceof Constant) {
				Object param1 = param.getResult(helper);
				checkParameter(1, param1);
				r1 = (Integer) param1 - 1;
			}

			Object param2 = params.get(2).getResult(helper);
			checkParameter(2, param2);
			c0 = (Integer) param2 - 1;

			int maxCol ;
			if (params.size() > 3) {
				Object param3 = params.get(3).getResult(helper);
				// パラメータチェック
				checkParameter(3, param3);
				maxCol = (Integer) param3 - 1;
			} else {
				
				maxCol = c0;
			}
			
			StringBuilder sb = new StringBuilder();

			

			// For per-row condition evaluation, the row is set on this clone rather than on
			// helper.
			ExpressionHelperIF helperClone = helper.clone();

			for (int i = r0; i <= maxRow; i++) {
			

				row = sheet.getRow(i);
				helperClone.setRow(row);

				
				// With a constant end, r1 is exclusive: arguments 2 and 5 give r0 = 1 and r1 = 4,
				// so indexes 1 to 3 are read and the loop stops at 4.
				if (r1 > 0) {
					if (i >= r1) {
						break;
					}
				}else {				
					Object param1 = param.getResult(helperClone);
					// The condition value is checked only on the first row, but it is cast to
					// Boolean on every row, and the row on which it is true is left out.
					if (i== r0) {
					checkParameter(1, param1);
				}
				boolean rsult1 = (Boolean) param1;
				
				if (rsult1) {
					break;
					}
				}
				
				// C_CR is added before every row except the first, so the rows are separated and
				// there is no trailing separator.
				if (i != r0) {
					sb.append(C_CR);
				}
				
				for (int j = c0; j <= maxCol; j++) {
					
					// A missing row gives a null cell, which is passed to getCellStringValue as
					// is. Text that StringUtil.isNull reports adds nothing, and the cells within
					// one row are joined with no separator.
					HSSFCell cell = row == null ? null : row.getCell(j);

					//14.	セルの文字列の１つの段落をReturnして下 
					String str = ExcelUtil.getCellStringValue(cell);
					if (!StringUtil.isNull(str)) {
						sb.append(str);
					}
					
				}

			}

			return sb.toString();

		} catch (SSGMethodException me) {
			// メソットでスローされた例外はそのままにスローします。
			throw me;
		} catch (Exception e) {
			// 他の例外の場合は、SSGMethodExceptionで包んでスローします。
			throw new SSGMethodException(e, "method.E0003", Method_Name.RANGE
					.name());
		}

	}

	/**
	 * セルに、値を設定します。
	 * 
	 * 設定されたデータのサイズをReturnします。
	 * 
	 * @param helper ExpressionHelperIF
	 * @param objValue 値を設定するデータ
	 * @return 設定したデータの件数
	 * @throws SSGException sSGException
	 */
	public Integer setCell(
			ExpressionHelperIF helper, 
			Object objValue
			)throws SSGException {

		// パラメータチェック
		List<ExpressionIF> params = getTypeParameters();
		// 今は、すべて整数と仮定する。
		Integer result0 = (Integer)params.get(0).getResult(helper);
		// setCell evaluates the start-row and start-column arguments with the caller's own helper,
		// does not call checkParameter, and converts both values from 1-based to 0-based.
		int r = result0 - 1;

		// 今は、すべて整数と仮定する。
		Integer result = (Integer)params.get(2).getResult(helper);
		int c = result - 1;
		
		String[] strings;
		// A non-null value must be a String. For example, 'a\nb' writes 'a' at row r and 'b' at
		// row r+1, while a null value writes one empty string.
		if (!StringUtil.isNull(objValue)){
			strings = ((String)objValue).split("\n");
		}else {
			strings = new String[]{""};
		}
		
		int setCount = strings.length;
		int i = 0;
		
		while(i < setCount) {
			HSSFSheet sheet = helper.getSheet();
			HSSFRow row = sheet.getRow(r + i);

			// 1.指定したセルの位置に、読み込むExcelシーとから指定したセルの値を代入させる
			HSSFCell cell= row == null ? null : row.getCell(c);
			// A missing row or cell stops the write and returns 0, even when earlier lines have
			// already been written.
			if (cell == null) {
				return 0;
			}
			HSSFRichTextString rtext = new HSSFRichTextString(strings[i]);
			cell.setCellValue(rtext);
			
			i ++;
		}
		
		return setCount;
	
	}
}
