/*
 * Collects sheet rows for a loop, starting at a 1-based row and moving forward by a step. The end
 * is a constant 1-based row number, or the sheet's last row when only the start is given, or a
 * condition evaluated on each row that stops the walk once it is true. The collected rows are
 * returned in order and can include null entries for rows the sheet does not contain.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGMethodException;
import com.st.ssg.expression.Constant;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * Loopプロパティ
 * 
 * パラメータ１：開始行
 * パラメータ２：終了行、または終了条件
 * パラメータ３：ステップ
 * 
 */
public final class Rloop extends Method {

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
		// The start row is required, while the end and the step are optional, so one, two or three
		// arguments are accepted.
		com.st.ssg.expression.Parameter p1 = new com.st.ssg.expression.Parameter();
		p1.setType(Integer.class.getSimpleName());
		p1.setRequired(true);
		C_CHECK_PARAMETERS.add(p1);
		
		com.st.ssg.expression.Parameter p2 = new com.st.ssg.expression.Parameter();
		p2.setType(Object.class.getSimpleName());
		p2.setRequired(false);
		C_CHECK_PARAMETERS.add(p2);
		
		com.st.ssg.expression.Parameter p3 = new com.st.ssg.expression.Parameter();
		p3.setType(Integer.class.getSimpleName());
		p3.setRequired(false);
		C_CHECK_PARAMETERS.add(p3);
	}

	/**
	 * 
	 * コンストラクタ
	 * 
	 */
	public Rloop() {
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
	 * テーブルのループプロパティの処理します。
	 * <p>
	 * 
	 * 
	 * @param helper
	 *            ExpressionHelperIF オブジェクト
	 * @return 対象の行のリスト
	 * @throws SSGException
	 *             例外
	 */
	public List<HSSFRow> getResult(ExpressionHelperIF helper) throws SSGException {

		// Only SSGMethodException is caught here, and it is wrapped again with key method.E0003
		// and the RLOOP name; other runtime exceptions, such as a failed cast, pass through.
		try {

			
			HSSFSheet sheet = helper.getSheet();
			int maxRow = sheet.getLastRowNum();
			HSSFRow row;

			List<HSSFRow> rowList = new ArrayList<HSSFRow>();

			// パラメータチェック
			List<ExpressionIF> params = getTypeParameters();

			int r0;
			int r1 = 0;

			// パラメータ１　：　開始すべきの行を取得する
			// 今は、すべて整数と仮定する。
			Object param0 = params.get(0).getResult(helper);
			checkParameter(0, param0);
			r0 = (Integer) param0 - 1;

			// パラメータ２　：　終わるべきの行を取得する
			//もし、パラメータ2 = Constant場合、Parameter２の範囲がRowNumです。
			//また、パラメータ２もフローのパラメータです。判断条件としてさい利用します。
			if (params.size() > 1) {
				ExpressionIF param = params.get(1);
				if (param instanceof Constant) {
					Object param1 = param.getResult(helper);
					checkParameter(1, param1);
					r1 = (Integer) param1 - 1;
				}
			}else{
				// When only the start row is given, the end is the last row index that the sheet
				// reports.
				r1 = maxRow;
			}
			
			// パラメータ３　：　Rollのステップ
			int multi = 1;
			if (params.size() > 2) {
				// The step defaults to 1; from row 1 a step of 2 takes rows 1, 3, 5.
				Object param2 = params.get(2).getResult(helper);
				checkParameter(2, param2);
				multi = (Integer) param2;
			}

			boolean rsult;

			// With a constant end, r1 is capped at the last row and is inclusive, so arguments 2
			// and 4 give indexes 1, 2 and 3.
			if (params.size() == 1 || params.get(1) instanceof Constant) {

				r1 = Math.min(r1, maxRow);
				
				//Step計算
				for (int i = r0; i <= r1; i += multi) {
					// getRow returns null for a row that is absent, and that null is added to the
					// list as is.
					row = sheet.getRow(i);
					rowList.add(row);
				}

			} else {		

				// The current row is set on this clone rather than on helper.
				ExpressionHelperIF helperClone = helper.clone();

				for (int i = r0; i <= maxRow; i += multi) {

					row = sheet.getRow(i);
					helperClone.setRow(row);

					// パラメータ２の終了条件を現在の行で評価する
					ExpressionIF param = params.get(1);
					Object param1 = param.getResult(helperClone);

					// The value is checked only on the first row, but it is cast to Boolean on
					// every row, and the row where it is true is not added.
					if (i == r0) {
						checkParameter(1, param1);
					}
					
					rsult = (Boolean) param1;
					
					if (rsult ) {
						break;
					}

					rowList.add(row);

				}
			}

			return rowList;

		} catch (SSGMethodException me) {
			// メソットでスローされた例外をSSGMethodExceptionで包んでスローします。
			throw new SSGMethodException( me, "method.E0003", Method_Name.RLOOP
					.name());
		} 

	}
}
