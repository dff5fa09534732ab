/*
 * Tests DetailSpecGenerator.main for page ssg.P001: it writes a workbook named from the system and
 * the page's display name, with one sheet named after the page id. The sheet holds header rows and
 * then one row per item with display name, type, length and mapped TABLE.COLUMN, after which the
 * template's working copy is removed.
 */
package com.st.ssg.generator.spec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.st.ssg.TestProject;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;

public class DetailSpecGeneratorTest {

	@Before
	public void setUp() throws Exception {
		TestProject.copy();
	}

	/**
	 * rowNo is 1-based. Each of the first four cells must exist and hold text.
	 */
	private static String[] cells(HSSFSheet sheet, int rowNo) {
		HSSFRow row = sheet.getRow(rowNo - 1);
		String[] values = new String[4];
		for (int c = 0; c < 4; c++) {
			values[c] = row.getCell(c).getStringCellValue();
		}
		return values;
	}

	/** The sample page: one row per item with its mapped columns; the button has no rule, so no columns. */
	@Test
	public void writesItemRowsWithMappedColumns() throws Exception {
		// The arguments are the page element id and the author written into row 2.
		DetailSpecGenerator.main(new String[] { "ssg.P001", "tester" });

		// The name joins the system name, the page display name CustomerSearch and DetailSpec.
		File spec = new File("project/doc/detail/SSGSample_CustomerSearch_DetailSpec.xls");
		FileInputStream in = new FileInputStream(spec);
		HSSFWorkbook wb;
		try {
			wb = new HSSFWorkbook(in);
		} finally {
			in.close();
		}
		assertEquals(1, wb.getNumberOfSheets());
		HSSFSheet sheet = wb.getSheet("P001");
		assertNotNull(sheet);
		assertEquals("[Page, P001, Display name, CustomerSearch]", Arrays.toString(cells(sheet, 1)));
		assertEquals("[System, SSGSample, Author, tester]", Arrays.toString(cells(sheet, 2)));
		// Item rows start at row 4; the mapped column is written as table name, dot, column name.
		assertEquals("[Customer ID, TEXT, 10, CUSTOMER.CUSTOMER_ID]", Arrays.toString(cells(sheet, 4)));
		assertEquals("[Customer name, TEXT, 50, CUSTOMER.CUSTOMER_NAME]", Arrays.toString(cells(sheet, 5)));
		assertEquals("[E-mail, TEXT, 100, CUSTOMER.EMAIL]", Arrays.toString(cells(sheet, 6)));
		// An item with no rule mapping has empty length and column cells.
		assertEquals("[Search, BUTTON, , ]", Arrays.toString(cells(sheet, 7)));
		// the working copy of the template is removed after the write
		assertFalse(new File("project/doc/detail/DetailSpecTemplate.xls").exists());
	}
}
