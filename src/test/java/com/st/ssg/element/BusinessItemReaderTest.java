/*
 * Tests BusinessItemReader by building .xls workbooks with Apache POI, running the reader's main
 * on them and checking the XML it writes to ITEMS. The first test then points the copied system
 * file at that XML and loads it through XMLElementReader, so the items are checked again as
 * SSGContainer holds them. The other two tests show the failure paths: a misspelled display type
 * leaves no output file, and a missing workbook raises SSGException with id error.E0002.
 */
package com.st.ssg.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.st.ssg.TestProject;
import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.page.BusinessPageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;

public class BusinessItemReaderTest {

	private static final Path ITEMS = Paths.get("project/element/system/ssg-element-business-item.xml");

	/**
	 * Each test rewrites files under project/ and reads them back, so TestProject.copy runs before
	 * every test.
	 */
	@Before
	public void setUp() throws Exception {
		TestProject.copy();
	}

	/** Text cells; a length may also be a numeric cell. */
	private static void row(HSSFSheet sheet, int index, String... cells) {
		HSSFRow row = sheet.createRow(index);
		for (int i = 0; i < cells.length; i++) {
			// A null argument creates no cell at all, so that column reads as blank rather than as
			// an empty string.
			if (cells[i] != null) {
				row.createCell(i).setCellValue(cells[i]);
			}
		}
	}

	private static HSSFWorkbook workbook(String[]... rows) {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet("items");
		// Row 0 holds the 15 column headings; data row i goes to sheet row i + 1, so a column
		// index in a data row matches a heading here, e.g. column 10 is "max length".
		row(sheet, 0, "name", "display name", "description", "display type", "read only", "required",
				"entry type", "format", "ime mode", "min length", "max length", "decimal length",
				"data type", "data pattern", "default value");
		for (int i = 0; i < rows.length; i++) {
			row(sheet, i + 1, rows[i]);
		}
		return wb;
	}

	private static void save(HSSFWorkbook wb, String file) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		// The stream is closed in finally so a failed write does not leave the file open.
		try {
			wb.write(out);
		} finally {
			out.close();
		}
	}

	@Test
	public void readsItemsAndTheSystemLoadsThemByName() throws Exception {
		// The second row passes fewer cells than there are headings; its trailing columns stay
		// blank.
		HSSFWorkbook wb = workbook(
				new String[] {"userName", "User name", null, "TEXT", "false", "true", "HALFCHAR", null,
						"INACTIVE", "1", "20", null, "STRING"},
				new String[] {"age", "Age", null, "TEXT", null, null, null, null, null, null, null});
		// a length typed as a number is a numeric cell
		wb.getSheetAt(0).getRow(2).createCell(10).setCellValue(3);
		// Sheet row 2 is the "age" row and column 10 its max length, so the numeric 3 becomes
		// age's maxLength, checked at the end.
		save(wb, "items.xls");
		// Deleting first proves the XML read below was written by this run.
		Files.deleteIfExists(ITEMS);

		BusinessItemReader.main(new String[] {"items.xls"});

		String xml = new String(Files.readAllBytes(ITEMS), StandardCharsets.UTF_8);
		assertTrue(xml, xml.contains("<business-item id=\"userName\">"));
		assertTrue(xml, xml.contains("<business-item id=\"age\">"));
		assertTrue(xml, xml.contains("<data-type ref-id=\"STRING\"/>"));

		// let the copied system file point at the written items, then load it as the system does
		Path sys = Paths.get("project/element/system/ssg-element.xml");
		String sysXml = new String(Files.readAllBytes(sys), StandardCharsets.UTF_8);
		// The business-items element is inserted just before the closing system tag, with src
		// relative to the element folder.
		Files.write(sys, sysXml.replace("</system>",
				"<business-items src=\"system/ssg-element-business-item.xml\"/></system>")
				.getBytes(StandardCharsets.UTF_8));
		new XMLElementReader().readElement();

		Map<String, BusinessPageItem> items = SSGContainer.getSystem("ssg").getBusinessPageItemAll()
				.getBusinessPageItems();
		assertEquals(2, items.size());
		BusinessPageItem user = items.get("userName");
		assertEquals("User name", user.getDisplayName());
		// "20" was a text cell in column 10 and still arrives as the Integer 20.
		assertEquals(Integer.valueOf(20), user.getMaxLength());
		assertEquals(ElementIF.PageItemType.HALFCHAR, user.getEntryType());
		// what a page item's business-item/@ref-id resolves through
		assertSame(user, SSGContainer.getBusinessPageItem("userName"));
		assertEquals(Integer.valueOf(3), items.get("age").getMaxLength());
	}

	@Test
	public void aDisplayTypeNotSpelledAsItsConstantStopsTheRunBeforeWriting() throws Exception {
		// The display type column holds "text" in lower case, where the first test used "TEXT".
		save(workbook(new String[] {"userName", "User name", null, "text"}), "bad.xls");
		Files.deleteIfExists(ITEMS);

		BusinessItemReader.main(new String[] {"bad.xls"});

		assertFalse(new File(ITEMS.toString()).exists());
	}

	@Test
	public void aMissingWorkbookIsReportedAsAFileError() {
		BusinessItemReader reader = new BusinessItemReader();
		reader.setExcelFileName("missing.xls");
		try {
			// No workbook named missing.xls is written, so reading must fail.
			reader.readFromExcel();
			fail();
		} catch (SSGException e) {
			assertEquals("error.E0002", e.getErrorId());
		}
	}
}
