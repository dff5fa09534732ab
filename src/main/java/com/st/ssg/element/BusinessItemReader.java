/*
 * Command-line converter from an .xls workbook of business item definitions to the system
 * business-item element XML file. readFromExcel opens the workbook named by excelFileName, which
 * must be set first, and passes each sheet to setBusinessItemProperty. That method turns every
 * data row into a BusinessPageItem by reading fixed column positions. The collected items are
 * serialized by BusinessPageItem.getAllXMLString and written by XMLParse.writeXML under the
 * project element directory.
 */
package com.st.ssg.element;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.ConstIF;
import com.st.ssg.com.util.ExcelUtil;
import com.st.ssg.core.MessageIF;
import com.st.ssg.core.Property;
import com.st.ssg.core.XMLParse;
import com.st.ssg.element.com.DataPattern;
import com.st.ssg.element.com.DataType;
import com.st.ssg.element.page.BusinessPageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 業務項目定義のエクセルを読み込むこと。
 */
public final class BusinessItemReader implements MessageIF, ConstIF {

	/**
	 * ロガー
	 */
	private static Logger logger = Logger.getLogger(BusinessItemReader.class);
	/**
	 * Path of the workbook; it must be set before readFromExcel runs.
	 */
	private String excelFileName;

	// 項目定義のExcelの各フィールド列を定義

	// 列インデックス
	private final int itemNameCol = 0;
	/**
	 * Positions are zero-based and fixed, so the sheet must keep these fifteen columns in this
	 * order, from item name at 0 to default value at 14.
	 */
	private final int displayNameCol = 1;
	private final int descriptionCol = 2;
	private final int displayTypeCol = 3;
	private final int readOnlyCol = 4;
	private final int requiredCol = 5;
	private final int entryTypeCol = 6;
	private final int formatCol = 7;
	private final int imemodeCol = 8;
	private final int minLengthCol = 9;
	private final int maxLengthCol = 10;
	private final int decimalLengthCol = 11;
	private final int dataTypeCol = 12;
	private final int dataPatternCol = 13;
	private final int defaultValueCol = 14;

	public void readFromExcel() throws SSGException {
		// One list is shared by all sheets.
		List<BusinessPageItem> bpiList = new ArrayList<BusinessPageItem>();
		// ファイル名
		String dbKeywordFullPath = getExcelFileName();
		File file = new File(dbKeywordFullPath);
		// HSSF reads only the binary .xls format.
		ExcelUtil eu = new ExcelUtil(file.getAbsolutePath());
		HSSFWorkbook wb = eu.getWorkbook();

		for (int i = 0; i < wb.getNumberOfSheets(); i++) {
			HSSFSheet sheet = wb.getSheetAt(i);
			setBusinessItemProperty(sheet, bpiList);
			// The file is rewritten after every sheet with all items gathered so far, so the last
			// write holds the rows of every sheet; a workbook with no sheets writes nothing.
			writeBusinessItemsXML(BusinessPageItem.getAllXMLString(bpiList));
		}
	}

	/**
	 * 項目の各属性を設定する。
	 * 
	 * @param sheet
	 *            対象シート
	 * @param bpiList
	 *            項目リスト
	 */
	private void setBusinessItemProperty(HSSFSheet sheet,
			List<BusinessPageItem> bpiList) {
		int rowIndex = 0;
		while (rowIndex <= sheet.getLastRowNum()) {
			if (rowIndex == 0) {
				// first 0-row is over-title, so skip it
				rowIndex++;
				continue;
			}
			BusinessPageItem bpi = new BusinessPageItem();
			HSSFRow row = sheet.getRow(rowIndex);
			// A missing row still adds an empty item, so the list keeps one entry for every row
			// after the title.
			if (row == null) {
				rowIndex++;
				bpiList.add(bpi);
				continue;
			}
			
			// 項目名称
			if (row.getCell(itemNameCol) != null) {
				bpi.setName(row.getCell(itemNameCol).toString());
				// The id is the name: System keys the loaded items by id and page items find
				// theirs by business-item/@ref-id.
				bpi.setId(bpi.getName());
			}
			
			// 画面表示名称
			if (row.getCell(displayNameCol) != null) {
				bpi.setDisplayName(row.getCell(displayNameCol).toString());
			}
			
			// 説明
			if (row.getCell(descriptionCol) != null) {
				bpi.setDescription(row.getCell(descriptionCol).toString());
			}

			// 表示タイプ
			if (row.getCell(displayTypeCol) != null) {
				// The cell text must equal a constant name exactly, or valueOf throws
				// IllegalArgumentException, which ends the whole read.
				bpi.setDisplayType(ElementIF.PageItemDisplayType
						.valueOf(row.getCell(displayTypeCol).toString()));
			}
			
			// 読み取り専用
			if (row.getCell(readOnlyCol) != null) {
				// "TRUE" in any letter case sets the flag and any other text clears it, while an
				// absent cell leaves the item's default untouched.
				if (row.getCell(readOnlyCol).toString().toUpperCase().equals(
						"TRUE")) {
					bpi.setReadOnly(true);
				} else {
					bpi.setReadOnly(false);
				}
			}

			// 必須有無
			if (row.getCell(requiredCol) != null) {
				if (row.getCell(requiredCol).toString().toUpperCase().equals(
						"TRUE")) {
					bpi.setRequired(true);
				} else {
					bpi.setRequired(false);
				}
			}

			// 入力タイプ
			if (row.getCell(entryTypeCol) != null) {
				// As with the display type, the text must match an enum constant name exactly.
				bpi.setEntryType(ElementIF.PageItemType.valueOf(row.getCell(
						entryTypeCol).toString()));
			}
			
			// フォーマット（参照マスタ定義）
			if (row.getCell(formatCol) != null) {
				bpi.setFormat(row.getCell(formatCol).toString());
			}
			
			// 入力制御
			if (row.getCell(imemodeCol) != null) {
				bpi.setImeMode(ElementIF.ImeMode.valueOf(row.getCell(imemodeCol)
						.toString()));
			}
			
			// 最小文字長
			if (row.getCell(minLengthCol) != null) {
				// These cells hold a number, as text such as "5" or as a numeric cell, which POI
				// renders as "5.0".
				bpi.setMinLength((int) Double.parseDouble(row.getCell(minLengthCol)
						.toString()));
			}
			
			// 最大文字長
			if (row.getCell(maxLengthCol) != null) {
				// The cast truncates, so "5.9" gives 5; text that isn't a number throws
				// NumberFormatException and ends the read.
				bpi.setMaxLength((int) Double.parseDouble(row.getCell(maxLengthCol)
						.toString()));
			}
			
			// 小数点桁数(小数点以下の桁数)
			if (row.getCell(decimalLengthCol) != null) {
				bpi.setDecimalLength((int) Double.parseDouble(row
						.getCell(decimalLengthCol).toString()));
			}
			
			// データ型
			if (row.getCell(dataTypeCol) != null) {
				// Only the id is set, so the item carries just the cell text as a reference and no
				// other data type details.
				DataType dt = new DataType();
				dt.setId(row.getCell(dataTypeCol).toString());
				bpi.setDataType(dt);
			}

			// データパターン
			if (row.getCell(dataPatternCol) != null) {
				DataPattern dp = new DataPattern();
				dp.setId(row.getCell(dataPatternCol).toString());
				bpi.setDataPattern(dp);
			}
			
			// デフォルト値
			if (row.getCell(defaultValueCol) != null) {
				bpi.setDefaultValue(row.getCell(defaultValueCol).toString());
			}
			
			rowIndex++;
			bpiList.add(bpi);
		}
	}

	/**
	 * 業務項目定義のエレメントを出力する。
	 * 
	 * @param businessItemStr
	 *            業務項目定義のエレメントXML文字列
	 * @throws SSGException
	 *             出力異常
	 */
	private void writeBusinessItemsXML(String businessItemStr)
			throws SSGException {
		try {
			// 出力先要素の準備
			String outPath = SSGUtil.getProjectBasePath()
					+ Property.getSSGProperty("project.element.directory");

			// The file name is joined directly to the base path and the configured directory, and
			// its '/' meets the separator that writeXML requires.
			String fileName = "system/ssg-element-business-item.xml";

			// システムエレメントを出力する。
			XMLParse.writeXML(businessItemStr, outPath + fileName);
		} catch (SSGException e) {
			// SSGException passes through unchanged; any other exception is wrapped as
			// XMLIO.E0001.
			throw e;
		} catch (Exception e) {
			throw new SSGElementException(e, "XMLIO.E0001", "システム");
		}
	}

	/**
	 * @param args
	 *            argument of command
	 */
	public static void main(String[] args) {
		// check argument
		if (args.length != 1) {
			// Exactly one argument, the workbook path, is required; otherwise the usage text is
			// logged and nothing is read.
			logger.error("Parameter is error!");
			logger.error("Usage:");
			logger.error("    BusinessItemReader <excelFileName>");
			logger.error("\n");
			logger.error("Parameter:");
			logger
					.error("    excelFileName    the name of Excel file.");
			return;
		}
		try {
			// read Excel and write out as XML
			BusinessItemReader dkr = new BusinessItemReader();
			dkr.setExcelFileName(args[0]);
			dkr.readFromExcel();
		} catch (SSGException se) {
			// Failures are logged, not rethrown.
			logger.error(se.getMessage(), se);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	public String getExcelFileName() {
		return excelFileName;
	}

	public void setExcelFileName(String excelFileName) {
		this.excelFileName = excelFileName;
	}
}
