/*
 * Holds one column of an HSSF sheet between a start row and an end row, and collects its cells by
 * row index.
 */
package com.st.ssg.element.io;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

public final class HSSFColumn {

	private HSSFSheet sheet;
	private int startRow;
	private int endRow;
	private int columnIndex;
	private Map<Integer, HSSFCell> cellList = new HashMap<Integer, HSSFCell>();

	public HSSFSheet getSheet() {
		return sheet;
	}

	public void setSheet(HSSFSheet sheet) {
		this.sheet = sheet;
	}

	public int getStartRow() {
		return startRow;
	}

	public void setStartRow(int row) {
		this.startRow = row;
	}

	public int getEndRow() {
		return endRow;
	}

	public void setEndRow(int row) {
		this.endRow = row;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public Map<Integer, HSSFCell> getCellList() {
		// Fills the stored map for rows from startRow up to but not including endRow, so startRow
		// 2 and endRow 5 give rows 2, 3 and 4. Entries from earlier calls or from setCellList stay
		// unless the same row index overwrites them.
		for(int i = startRow; i < endRow; i++){
			HSSFRow row = sheet.getRow(i);
			cellList.put(i, row.getCell(columnIndex));
		}
		return cellList;
	}

	public void setCellList(Map<Integer, HSSFCell> cellList) {
		this.cellList = cellList;
	}
}
