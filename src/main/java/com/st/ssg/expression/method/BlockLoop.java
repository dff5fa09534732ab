/*
 * Collects a block of sheet rows that starts at an offset from the helper's current row. The first
 * argument is a 1-based offset, where 1 means the current row itself. If the second argument is a
 * Constant, it gives the 1-based number of the last row. Otherwise it is a condition evaluated
 * once per row on a cloned helper, and the block ends just before the first row where it is true.
 * SSGMethodException from the argument checks is rethrown as method.E0003 naming BLOCKLOOP.
 */
package com.st.ssg.expression.method;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGMethodException;
import com.st.ssg.expression.Constant;
import com.st.ssg.expression.ExpressionHelperIF;
import com.st.ssg.expression.ExpressionIF;
import com.st.ssg.expression.Method;
import com.st.ssg.expression.Parameter;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * 块循环函数
 * 
 */
public final class BlockLoop extends Method {
	/**
	 * 参数列表
	 */
	private static final List<Parameter> C_CHECK_PARAMETERS = new ArrayList<Parameter>();

	/**
	 * 最小参数个数
	 */
	private static final int C_MINPARAMCOUNT = 2;

	/**
	 * 最大参数个数
	 */
	private static final int C_MAXPARAMCOUNT = 2;

	/**
	 * 返回值类型
	 */
	private static final String C_RETURNTYPE = Integer.class.getSimpleName();

	/**
	 * 参数定义
	 */
	static {
		Parameter parameter1 = new Parameter();
		parameter1.setType(Integer.class.getSimpleName());
		parameter1.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter1);

		Parameter parameter2 = new Parameter();
		parameter2.setType(Object.class.getSimpleName());
		parameter2.setRequired(true);
		C_CHECK_PARAMETERS.add(parameter2);
	}

	/**
	 * @see com.st.ssg.expression.Method#getCheckParameters()
	 */
	public List<Parameter> getCheckParameters() {
		return C_CHECK_PARAMETERS;
	}

	/**
	 * @see com.st.ssg.expression.Method#getMinParamCount()
	 */
	public int getMinParamCount() {
		return C_MINPARAMCOUNT;
	}

	/**
	 * @see com.st.ssg.expression.Method#getMaxParamCount()
	 */
	public int getMaxParamCount() {
		return C_MAXPARAMCOUNT;
	}

	/**
	 * @see com.st.ssg.expression.Method#getReturnType()
	 */
	public String getReturnType() {
		return C_RETURNTYPE;
	}

	/**
	 * 获取计算结果值
	 * 
	 * @param helper
	 * @return List 块内的行列表
	 * @throws SSGException
	 */
	public List<HSSFRow> getResult(ExpressionHelperIF helper) throws SSGException {
		// Rows are read from the helper's sheet in both branches.
		HSSFSheet sheet = helper.getSheet();

		List<HSSFRow> rowList = new ArrayList<HSSFRow>();

		java.util.List<ExpressionIF> typeParameters = getTypeParameters();
		Object startResult = typeParameters.get(0).getResult(helper);
		this.checkParameter(0, startResult);

		ExpressionIF endRowParam = typeParameters.get(1);

		try {
			// 取得当前行
			HSSFRow blockStartRow = helper.getRow();

			int startRow;

			// The start row is 0-based. If the current row is at index 4 with an offset of 2,
			// startRow is 5, the row just below.
			startRow = blockStartRow.getRowNum() + (int) (Integer) startResult - 1;

			// 如果不是常量，按照条件进行行的取得
			if (!(endRowParam instanceof Constant)) {
				// 取得最终行
				int lastRow = sheet.getLastRowNum();

				// The clone receives each candidate row, so the caller's helper keeps its own
				// current row.
				ExpressionHelperIF helperClone = helper.clone();

				// 条件成立之前的行追加到行列表中
				for (int i = startRow; i <= lastRow; i++) {
					// POI returns null for rows that were never created, and such nulls still
					// reach the condition and the list.
					HSSFRow row = sheet.getRow(i);

					// 更新行的信息
					helperClone.setRow(row);

					Object endRowResult = endRowParam.getResult(helperClone);

					// 第一行的时候，进行表达式执行结果数据类型检查
					if (i == startRow) {
						// The result type is checked only for the first row; later results are
						// cast without a check.
						this.checkParameter(1, endRowResult);
					}

					// The matching row is left out of the list; if the condition is never true,
					// rows up to the last row of the sheet are collected.
					if ((Boolean) endRowResult) {
						break;
					}

					rowList.add(row);
				}

			} else {
				// 取得定义的行数
				Object endResult = typeParameters.get(1).getResult(helper);
				this.checkParameter(1, endResult);

				// The end row is 0-based: a constant of 10 gives index 9, so rows startRow through
				// 9 are taken; if endRow is below startRow, the list stays empty.
				int endRow = (int) (Integer) endResult - 1;

				// 静态常量追加到行列表中
				for (int i = startRow; i <= endRow; i++) {
					// Rows absent from the sheet are added as null entries.
					HSSFRow row = sheet.getRow(i);

					rowList.add(row);
				}
			}
		} catch (SSGMethodException ex) {
			// Only SSGMethodException is rewrapped here; other exception types are not caught in
			// this method.
			throw new SSGMethodException(ex, "method.E0003", Method_Name.BLOCKLOOP);

		}

		return rowList;
	}
}
