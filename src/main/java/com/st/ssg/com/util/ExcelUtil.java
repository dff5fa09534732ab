package com.st.ssg.com.util;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.Message;
import com.st.ssg.core.Property;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.DVConstraint;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDataValidation;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellRangeAddressList;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 *
 * <pre>
 * 　Excelワークブック共通クラス
 * </pre>
 */
public class ExcelUtil implements ConstIF {
	/** 定义需要复制的sheet名字的前缀 */
	public static final String C_SHEET_PREFIX = "tem_";
	/** ログ */
	private static Logger logger = Logger.getLogger(ExcelUtil.class);
	/** Excelワークブック */
	private HSSFWorkbook workbook;
	/** Excelファイル */
	private FileInputStream in = null;

	/**
	 * コンストラクター
	 */
	public ExcelUtil() {
	}

	/**
	 * コンストラクター
	 * 
	 * @param docName
	 *            Excelファイル名
	 * @throws SSGException
	 */
	public ExcelUtil(String docName) throws SSGException {
		try {
			this.workbook = getWorkbook(docName);
		} catch (IOException e) {
			throw new SSGException(e, "error.E0002", docName, e.getMessage());
		}
	}

	/**
	 *
	 * <pre>
	 * Excelファイルを読み出し、全シート名の頭に「tem_」を付ける
	 * </pre>
	 * 
	 * @param specFileFullName
	 * @throws Exception
	 */
	public void createWorkbook(String specFileFullName) throws Exception {
		// Every loaded sheet gets the tem_ prefix, which marks it as a template that
		// deleteTemplateSheet drops before writing. Sheets made by cloneSheet take their own names
		// and stay.
		this.setWorkbook(getWorkbook(specFileFullName));

		/** 全部SHEETNAME頭字に「tem_」文字列を付く */
		this.addSheetNamePrefixAll();
	}

	/**
	 *
	 * <pre>
	 * clone
	 * </pre>
	 * 
	 * @param newSheetName
	 *            new sheet name
	 * @param resourceName
	 *            resource sheet name
	 */
	public void cloneSheet(String newSheetName, String resourceName) {
		// clone被写し暫時Sheet
		int index = this.workbook.getSheetIndex(resourceName);
		// resourceName must name an existing sheet, otherwise the index is -1. The copy is added
		// as a new sheet, so its index is looked up from the returned sheet.
		HSSFSheet sheet = this.workbook.cloneSheet(index);
		// 本来のSheet名に変更する
		index = this.workbook.getSheetIndex(sheet);
		// Sheet names must be unique in a workbook; POI rejects a duplicate name.
		this.workbook.setSheetName(index, newSheetName);
	}

	/**
	 *
	 * <pre>
	 * 　Excelファイルを作成
	 * </pre>
	 * 
	 * @param fileFullName
	 * @return
	 * @throws Exception
	 */
	public boolean createExcelFile(String fileFullName) throws Exception {
		// 返回值
		boolean flg = true;
		// テンプレートSHEETを削除
		this.deleteTemplateSheet();

		// 出力するための材料
		FileOutputStream out = null;
		// Runs after template sheets are removed, so only sheets without the tem_ prefix reach the
		// file.
		try {
			out = new FileOutputStream(fileFullName);
			this.workbook.write(out);
		} catch (IOException e) {
			logger.error(Message.getMessage("excel.E0001", fileFullName, e.getMessage()));
			throw e;
		} catch (Exception e) {
			logger.error(Message.getMessage("error.E0001", fileFullName, e.getMessage()));
			throw e;
		} finally {
			// Close errors are logged and rethrown. An exception thrown here replaces one already
			// leaving the try block.
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				logger.error(Message.getMessage("error.E0002", fileFullName, e.getMessage()));
				throw e;
			} catch (Exception e) {
				logger.error(Message.getMessage("error.E0001", fileFullName, e.getMessage()));
				throw e;
			}
		}
		// Failures surface only as exceptions, so a normal return always yields true.
		return flg;
	}

	/**
	 *
	 * <pre>
	 * Excelファイルを作成
	 * </pre>
	 * 
	 * @param name
	 * @param specOutputPath
	 * @param specOutputName
	 * @throws Exception
	 */
	public boolean createExcelFile(String name, String specOutputPath, String specOutputName) throws Exception {
		boolean flg = true;
		// 出力するための材料
		FileOutputStream out = null;

		// The directory and the file name come from two SSG property lookups, and the second
		// lookup is also given name. They are joined with no separator, so the directory value
		// must end with one.
		String fileFullName = Property.getSSGProperty(specOutputPath) + Property.getSSGProperty(specOutputName, name);
		// Unlike the one-argument overload, this writes template sheets as they are.
		try {
			out = new FileOutputStream(fileFullName);
			this.workbook.write(out);
		} catch (IOException e) {
			logger.error(Message.getMessage("excel.E0001", fileFullName, e.getMessage()));
			throw e;
		} catch (Exception e) {
			logger.error(Message.getMessage("error.E0001", fileFullName, e.getMessage()));
			throw e;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				logger.error(Message.getMessage("error.E0002", fileFullName, e.getMessage()));
				throw e;
			} catch (Exception e) {
				logger.error(Message.getMessage("error.E0001", fileFullName, e.getMessage()));
				throw e;
			}
		}
		return flg;
	}

	/**
	 *
	 * <pre>
	 * Excelファイルを作成
	 *
	 * Example:createExcelFile(fileFullName.toString(), wk);
	 * </pre>
	 * 
	 * @param fileFullName
	 * @param wk
	 * @return
	 * @throws Exception
	 */
	public boolean createExcelFile(String fileFullName, HSSFWorkbook wk) throws Exception {
		// 返回値
		boolean flg = true;

		// 出力するための材料
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(fileFullName);
			// Writes the workbook passed in, not this object's own, and leaves its sheets
			// untouched.
			wk.write(out);
		} catch (IOException e) {
			logger.error(Message.getMessage("excel.E0001", fileFullName, e.getMessage()));
			throw e;
		} catch (Exception e) {
			logger.error(Message.getMessage("error.E0001", fileFullName, e.getMessage()));
			throw e;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				logger.error(Message.getMessage("error.E0002", fileFullName, e.getMessage()));
				throw e;
			} catch (Exception e) {
				logger.error(Message.getMessage("error.E0001", fileFullName, e.getMessage()));
				throw e;
			}
		}
		return flg;
	}

	/**
	 *
	 * <pre>
	 * Excelファイル(Workbook形式)の読み出し処理
	 * </pre>
	 * 
	 * @param fileFullName
	 * @return
	 * @throws IOException
	 */
	private HSSFWorkbook getWorkbook(String fileFullName) throws IOException {
		// Only the binary .xls format is read, through HSSF. The stream is kept in the field in
		// and stays open after return; close() releases it.
		try {
			// Excelファイルを読み出す
			in = new FileInputStream(fileFullName);
			POIFSFileSystem fs = new POIFSFileSystem(in);
			HSSFWorkbook workbook = new HSSFWorkbook(fs);
			// WORKBOOKを返す
			return workbook;
		} catch (FileNotFoundException e) {
			// FileNotFoundException extends IOException, so it has to be caught first. Both
			// branches log and rethrow.
			logger.error(this.getClass().getName() + e.getMessage());
			throw e;
		} catch (IOException e) {
			logger.error(this.getClass().getName() + e.getMessage());
			throw e;
		}
	}

	/**
	 *
	 * <pre>
	 * 全部SHEETNAME頭字に「tem_」文字列を付く
	 * </pre>
	 */
	private void addSheetNamePrefixAll() {
		// Renaming leaves the sheet count unchanged, so it is read once.
		int cnt = this.workbook.getNumberOfSheets();
		String name = "";
		for (int i = 0; i < cnt; i++) {
			name = this.workbook.getSheetName(i);
			this.workbook.setSheetName(i, C_SHEET_PREFIX + name);
		}
	}

	/**
	 *
	 * <pre>
	 * 　テンプレートSHEETを削除する
	 * </pre>
	 */
	private void deleteTemplateSheet() {
		String name = "";
		int i = 0;
		// The index advances only when nothing was removed, because removing a sheet shifts the
		// later ones down one place.
		while (i < this.workbook.getNumberOfSheets()) {
			name = this.workbook.getSheetName(i);
			if (name.startsWith(C_SHEET_PREFIX)) {
				this.workbook.removeSheetAt(i);
			} else {
				i++;
			}

		}
	}

	/**
	 * Releases the stream opened by the last getWorkbook call; errors are logged only.
	 */
	public void close() {
		try {
			if (in != null) {
				in.close();
			}
		} catch (IOException e) {
			logger.error(this.getClass().getName() + e.getMessage());
		}
	}

	/**
	 *
	 * <pre>
	 * excel的复制行
	 *
	 * HSSFSheet sheetSrc = this.workbook.getSheetAt(3);
	 * HSSFSheet sheetDesc = this.workbook.getSheetAt(0);
	 * int srcRowNo = 1;
	 * int descRowNo = 2;
	 *
	 * ExcelUtil.copyRow(sheetSrc, srcRowNo, sheetDesc, descRowNo);
	 * </pre>
	 * 
	 * @param sheetSrc
	 * @param srcRowNo
	 * @param sheetDesc
	 * @param descRowNo
	 */
	public static HSSFRow copyRow(HSSFSheet sheetSrc, int srcRowNo, HSSFSheet sheetDesc, int descRowNo) {
		HSSFRow rowSrc = sheetSrc.getRow(srcRowNo);
		// Descの新規Row作成する
		HSSFRow rowDesc = ExcelUtil.insertRow(sheetDesc, descRowNo);
		// A missing source row leaves an empty target row. getLastCellNum is one past the last cell
		// index, so every cell position is covered. A missing source cell still leaves an empty
		// target cell.
		int length = rowSrc == null ? 0 : rowSrc.getLastCellNum();
		for (int i = 0; i < length; i++) {
			HSSFCell titleCell = rowSrc.getCell(i);
			HSSFCell cell = rowDesc.createCell(i);
			// データをcopyする
			copyCell(cell, titleCell);
		}
		return sheetDesc.getRow(descRowNo);
	}

	/**
	 *
	 * <pre>
	 * excel的复制单元格
	 * </pre>
	 * 
	 * @param targetCell
	 *            目的セル
	 * @param resourceCell
	 *            参照セル
	 */
	public static void copyCell(HSSFCell targetCell, HSSFCell resourceCell) {
		// A null source leaves the target with no value and no style.
		if (resourceCell != null) {
			// セル型によりデータをcopyする
			switch (resourceCell.getCellType()) {
			// 文字列
			case HSSFCell.CELL_TYPE_STRING:
				targetCell.setCellValue(resourceCell.getRichStringCellValue());
				break;
			// 数値
			case HSSFCell.CELL_TYPE_NUMERIC:
				targetCell.setCellValue(resourceCell.getNumericCellValue());
				break;
			// 空のセル
			case HSSFCell.CELL_TYPE_BLANK:
				break;
			case HSSFCell.CELL_TYPE_FORMULA:// 式セル
				// The formula text is copied as is, so relative references are not shifted to the
				// target row.
				targetCell.setCellFormula(resourceCell.getCellFormula());
				break;
			// ブーリアン
			case HSSFCell.CELL_TYPE_BOOLEAN:
				targetCell.setCellValue(resourceCell.getBooleanCellValue());
				break;
			// エラーセル
			case HSSFCell.CELL_TYPE_ERROR:
				targetCell.setCellValue(resourceCell.getErrorCellValue());
				break;
			default:
				break;
			}
			// セルスタイルセットする
			targetCell.setCellStyle(resourceCell.getCellStyle());
		}
	}

	/**
	 *
	 * <pre>
	 * excel的复制行(n行)数
	 * </pre>
	 * 
	 * @param sheetSrc
	 *            原Sheet
	 * @param srcRowNo
	 *            原先どこの行からcopyするか
	 * @param sheetDesc
	 *            目的Sheet
	 * @param descStartRowNo
	 *            どこの行からcopyしていくか
	 * @param descEndRowNo
	 *            なんぎょスまで
	 * @return 複数の行のHSSFRow
	 * 
	 */
	public static List<HSSFRow> copyRows(HSSFSheet sheetSrc, int srcRowNo, HSSFSheet sheetDesc, int descStartRowNo,
			int descEndRowNo) {
		List<HSSFRow> rows = new ArrayList<HSSFRow>();
		HSSFRow row = null;
		// Copies one source row into each target row from start to end inclusive. A start above
		// the end copies nothing.
		for (int i = descStartRowNo; i <= descEndRowNo; i++) {
			row = copyRow(sheetSrc, srcRowNo, sheetDesc, i);
			rows.add(row);
		}
		return rows;
	}

	/**
	 *
	 * <pre>
	 * 複数行excel的复制行(n行)数
	 * </pre>
	 * 
	 * @param sheetSrc
	 *            原Sheet
	 * @param srcStartRowNo
	 *            原先どこの行からcopyするか
	 * @param srcEndRowNo
	 *            原先どこの行までcopyするか
	 * @param sheetDesc
	 *            目的Sheet
	 * @param descStartRowNo
	 *            目標先どこの行からcopy貼り付け
	 * @return 複数の行のHSSFRow
	 * 
	 */
	public static List<HSSFRow> copyRows(HSSFSheet sheetSrc, int srcStartRowNo, int srcEndRowNo, HSSFSheet sheetDesc,
			int descStartRowNo) {
		List<HSSFRow> rows = new ArrayList<HSSFRow>();
		HSSFRow row = null;
		// Copies source rows start to end inclusive onto consecutive target rows, e.g. source 3..5
		// with target start 10 fills rows 10, 11 and 12.
		for (int i = srcStartRowNo; i <= srcEndRowNo; i++) {
			row = copyRow(sheetSrc, i, sheetDesc, descStartRowNo);
			rows.add(row);
			descStartRowNo++;
		}
		return rows;
	}

	/**
	 *
	 * <pre>
	 * Sheetの新規行を作成する
	 * </pre>
	 * 
	 * @param sheet
	 * @param rowNum
	 * @return
	 */
	private static HSSFRow insertRow(HSSFSheet sheet, int rowNum) {
		return sheet.createRow(rowNum);
	}

	/**
	 * @return hssfWorkbook
	 */
	public HSSFWorkbook getWorkbook() {
		return workbook;
	}

	/**
	 * @param workbook
	 *            セットする workbook
	 */
	public void setWorkbook(HSSFWorkbook workbook) {
		this.workbook = workbook;
	}

	/**
	 *
	 * <pre>
	 * SHEETのセルValue値により、取得する
	 * </pre>
	 * 
	 * @param sheet
	 * @param rowNo
	 * @param colNo
	 * @return
	 */
	public static String getCellValueFormSheet(HSSFSheet sheet, int rowNo, int colNo) {
		// Returns "" when the row or the cell is missing.
		String strRet = "";
		HSSFRow row = sheet.getRow(rowNo);
		if (row != null) {
			HSSFCell cell = row.getCell(colNo);
			if (cell != null) {
				strRet = getCellStringValue(cell);
			}
		}
		return strRet;
	}

	/**
	 *
	 * <pre>
	 * セルStringValue値により、取得する
	 * </pre>
	 * @param cell
	 * @return
	 */
	public static String getCellStringValue(HSSFCell cell) {
		String strRet = "";
		if (cell != null) {
			// 値を取得する
			switch (cell.getCellType()) {
			// 数値
			case HSSFCell.CELL_TYPE_NUMERIC:
				// Double formatting applies, so 15 becomes "15.0".
				strRet = String.valueOf(cell.getNumericCellValue());
				break;
			case HSSFCell.CELL_TYPE_FORMULA:// 式セル
				// Formula cells are read as text first, falling back to the numeric result when
				// that fails.
				try {
					strRet = String.valueOf(cell.getRichStringCellValue());
				} catch (Exception ex) {
					strRet = String.valueOf(cell.getNumericCellValue());
				}
				break;
			// ブーリアン
			case HSSFCell.CELL_TYPE_BOOLEAN:
				boolean tmp = cell.getBooleanCellValue();
				if (tmp) {
					strRet = "true";
				} else {
					strRet = "false";
				}
				break;
			default:
				strRet = String.valueOf(cell.getRichStringCellValue());
				break;
			}
		}
		return strRet;
	}

	/**
	 * Excel限定検索条件の設定処理
	 * 
	 * @param sheet
	 * @param list
	 * @param firstRow
	 * @param endRow
	 * @param firstCol
	 * @param endCol
	 */
	public static void setSheetDataValidation(HSSFSheet sheet, String[] list, short firstRow, short endRow, short firstCol,
			short endCol) {
		// Limits the cells to a dropdown of the given values. Row and column bounds are 0-based
		// and inclusive.
		DVConstraint constraint = DVConstraint.createExplicitListConstraint(list);
		CellRangeAddressList regions = new CellRangeAddressList(firstRow, endRow, firstCol, endCol);
		HSSFDataValidation data_validation = new HSSFDataValidation(regions, constraint);
		sheet.addValidationData(data_validation);
	}
}
