/*
 * Tests DBSpecGenerator, which writes project/doc/db/SSGSample_DBSpec.xls from a template with one
 * sheet per table and one row per column. ExcelUtil.createExcelFile is tested separately for
 * dropping every sheet whose name starts with tem_. A missing spec setting file raises
 * SSGSpecException and leaves no workbook behind.
 */
package com.st.ssg.generator.spec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.st.ssg.TestProject;
import com.st.ssg.com.util.ExcelUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;

public class DBSpecGeneratorTest {

	@Before
	public void setUp() throws Exception {
		TestProject.copy();
	}

	private static HSSFWorkbook open(String file) throws Exception {
		FileInputStream in = new FileInputStream(file);
		try {
			return new HSSFWorkbook(in);
		} finally {
			in.close();
		}
	}

	/**
	 * rowNo is 1-based, as a spreadsheet shows it. Every one of the first six cells must exist and
	 * hold text, even numbers such as "10".
	 */
	private static String[] cells(HSSFSheet sheet, int rowNo) {
		HSSFRow row = sheet.getRow(rowNo - 1);
		String[] values = new String[6];
		for (int c = 0; c < 6; c++) {
			values[c] = row.getCell(c).getStringCellValue();
		}
		return values;
	}

	/** The sample system: a sheet per table, a row per column, the template sheet gone. */
	@Test
	public void writesASheetPerTable() throws Exception {
		DBSpecGenerator.main(new String[] { "ssg", "SSGDBSpecOutput.xml", "tester" });

		HSSFWorkbook wb = open("project/doc/db/SSGSample_DBSpec.xls");
		assertEquals(2, wb.getNumberOfSheets());
		assertEquals("CUSTOMER", wb.getSheetName(0));
		assertEquals("ORDERS", wb.getSheetName(1));
		HSSFSheet sheet = wb.getSheet("ORDERS");
		// Row 1 holds label and value pairs: system, schema and the author passed to main.
		assertEquals("[System, SSGSample, Schema, SSG, Author, tester]", Arrays.toString(cells(sheet, 1)));
		assertEquals("[Table, ORDERS, Display name, Order, , ]", Arrays.toString(cells(sheet, 2)));
		// Column rows start at row 4: number, name, display name, type, length, nullable.
		assertEquals("[1, ORDER_ID, Order ID, NUMBER, 10, false]", Arrays.toString(cells(sheet, 4)));
		// A DATETIME column is written with an empty length.
		assertEquals("[3, ORDER_DATE, Order date, DATETIME, , false]", Arrays.toString(cells(sheet, 6)));
		assertEquals("[4, AMOUNT, Amount, NUMBER, 12, true]", Arrays.toString(cells(sheet, 7)));
		// getLastRowNum is 0-based: 6 means row 7 is last, so ORDERS has four columns in rows 4–7,
		// and CUSTOMER's 5 means three columns.
		assertEquals(6, sheet.getLastRowNum());
		assertEquals(5, wb.getSheet("CUSTOMER").getLastRowNum());
		// the working copy of the template is removed after the write
		assertFalse(new File("project/doc/db/DBSpecTemplate.xls").exists());
	}

	/** Every tem_ sheet goes, the last one too, in a workbook without named ranges. */
	@Test
	public void dropsOnlyTemplateSheets() throws Exception {
		// tem_ sheets sit at both ends, so removing the last sheet is covered too.
		HSSFWorkbook wb = new HSSFWorkbook();
		wb.createSheet("tem_A");
		wb.createSheet("B");
		wb.createSheet("tem_C");
		ExcelUtil excel = new ExcelUtil();
		excel.setWorkbook(wb);
		excel.createExcelFile("sheets.xls");

		HSSFWorkbook written = open("sheets.xls");
		assertEquals(1, written.getNumberOfSheets());
		assertEquals("B", written.getSheetName(0));
	}

	@Test
	public void missingSpecioFileIsReported() throws Exception {
		try {
			// The error comes from generator, not the constructor.
			new DBSpecGenerator("ssg", "NoSuchSpec.xml").generator();
			fail();
		} catch (SSGSpecException e) {
			assertEquals("specRead.E0001", e.getErrorId());
		}
		// No output workbook is created when the setting file is missing.
		assertFalse(new File("project/doc/db/SSGSample_DBSpec.xls").exists());
	}
}
