/*
 * Tests DatabaseKeywordReader by writing a workbook whose sheet is named after a database type and
 * running the reader's main on it. The written XML file name and root element come from the sheet
 * name. The first test rewires the copied system file so its keywords block loads only that file,
 * then checks each keyword group through SSGContainer. The second shows that one badly named sheet
 * stops the whole run, even when a valid sheet follows it.
 */
package com.st.ssg.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.st.ssg.TestProject;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.com.DatabaseFunction;
import com.st.ssg.element.com.DatabaseKeyword;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;

public class DatabaseKeywordReaderTest {

	private static final String WRITTEN = "project/element/system/ssg-element-keyword-mysql.xml";

	@Before
	public void setUp() throws Exception {
		TestProject.copy();
	}

	/** Cells by 0-based column: A/B reserved word and type, E data type, I SQL statement,
	 * M multi-word keyword, Q operator, U/V/W function with min/max argument counts. */
	private static void row(HSSFSheet sheet, int index, String... cells) {
		HSSFRow row = sheet.createRow(index);
		// Argument i is placed at columns[i], e.g. the seventh argument goes to column 20 (U) and
		// the ninth to column 22 (W).
		int[] columns = {0, 1, 4, 8, 12, 16, 20, 21, 22};
		for (int i = 0; i < cells.length; i++) {
			if (cells[i] != null) {
				row.createCell(columns[i]).setCellValue(cells[i]);
			}
		}
	}

	@Test
	public void readsASheetPerDatabaseAndTheSystemLoadsItsKeywords() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		// the sheet name is matched to a database type ignoring case
		HSSFSheet sheet = wb.createSheet("mysql");
		// Row 0 is a heading row; the keyword assertions show it is not read as data.
		row(sheet, 0, "reserved", "type", "data type", "sql", "multi", "operator", "function", "min", "max");
		row(sheet, 1, "SELECT", "R", "VARCHAR", "SELECT", "ORDER BY", "<=", "IFNULL", "2", "2");
		// The max count is left null here so the numeric cell set below can take column 22.
		row(sheet, 2, "FROM", null, "INT", null, null, null, "CONCAT", "1", null);
		// a count typed as a number is a numeric cell
		sheet.getRow(2).createCell(22).setCellValue(255);
		FileOutputStream out = new FileOutputStream("kw.xls");
		try {
			wb.write(out);
		} finally {
			out.close();
		}

		DatabaseKeywordReader.main(new String[] {"kw.xls"});

		String xml = new String(Files.readAllBytes(Paths.get(WRITTEN)), StandardCharsets.UTF_8);
		assertTrue(xml, xml.contains("<database type=\"MYSQL\">"));
		// The match depends on exact layout: a newline and three tabs before name.
		assertTrue(xml, xml.contains("<datatype>\n\t\t\t<name>VARCHAR</name>"));
		// "<=" is wrapped in CDATA so the markup characters stay literal.
		assertTrue(xml, xml.contains("<name><![CDATA[<=]]></name>"));

		// let the copied system's <database><keywords> load the written file, as the system does
		Path sys = Paths.get("project/element/system/ssg-element.xml");
		String sysXml = new String(Files.readAllBytes(sys), StandardCharsets.UTF_8);
		// The lazy [\s\S]*? spans line breaks but stops at the first closing tag, so each keywords
		// block is replaced on its own.
		Files.write(sys, sysXml.replaceAll("<keywords>[\\s\\S]*?</keywords>",
				"<keywords><keyword src=\"system/ssg-element-keyword-mysql.xml\"/></keywords>")
				.getBytes(StandardCharsets.UTF_8));
		new XMLElementReader().readElement();

		DatabaseKeyword keywords = SSGContainer.getKeywords();
		// The expected strings also fix key order: the keys appear in sheet row order.
		assertEquals("[VARCHAR, INT]", keywords.getDataTypes().keySet().toString());
		assertEquals("[SELECT]", keywords.getSqlStatements().keySet().toString());
		// FROM has a blank type cell yet still counts as a base keyword.
		assertEquals("[SELECT, FROM]", keywords.getBases().keySet().toString());
		assertEquals("R", keywords.getBases().get("SELECT").getType());
		assertEquals("[<=]", keywords.getOperators().keySet().toString());
		DatabaseFunction concat = keywords.getFunctions().get("CONCAT");
		assertEquals(1, concat.getMinParamCount());
		// The numeric cell 255 reads back as the same count as a text cell would.
		assertEquals(255, concat.getMaxParamCount());
	}

	@Test
	public void aSheetNamedAfterNoDatabaseTypeStopsTheRun() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		wb.createSheet("POSTGRES").createRow(0);
		// The valid MYSQL sheet comes second, after a sheet whose name the test expects to match
		// no type.
		wb.createSheet("MYSQL").createRow(0);
		FileOutputStream out = new FileOutputStream("kw2.xls");
		try {
			wb.write(out);
		} finally {
			out.close();
		}

		// Removing any earlier output means the check below sees only what this run wrote.
		new File(WRITTEN).delete();
		DatabaseKeywordReader.main(new String[] {"kw2.xls"});

		assertFalse(new File(WRITTEN).exists());
	}
}
