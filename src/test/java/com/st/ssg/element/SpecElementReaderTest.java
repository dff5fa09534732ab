/*
 * Tests SpecElementReader, which reads a DB spec workbook back into the table element files. Each
 * round-trip test first runs DBSpecGenerator to write project/doc/db/SSGSample_DBSpec.xls, edits
 * the workbook with POI and saves it. It then runs the reader and inspects
 * ssg-element-db-CUSTOMER.xml. That order is required, because the spec must exist before the
 * reader opens it. A third test checks that an unknown base element id is rejected in the
 * constructor.
 */
package com.st.ssg.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.st.ssg.TestProject;
import com.st.ssg.com.SSGException;
import com.st.ssg.core.XMLParse;
import com.st.ssg.generator.spec.DBSpecGenerator;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.dom4j.Document;
import org.junit.Before;
import org.junit.Test;

public class SpecElementReaderTest {

	private static final String SPEC = "project/doc/db/SSGSample_DBSpec.xls";

	@Before
	public void setUp() throws Exception {
		TestProject.copy();
	}

	/**
	 * Reads the whole workbook into memory and closes the stream, so saveSpec can later overwrite
	 * the same file.
	 */
	private static HSSFWorkbook openSpec() throws Exception {
		FileInputStream in = new FileInputStream(SPEC);
		try {
			return new HSSFWorkbook(in);
		} finally {
			in.close();
		}
	}

	private static void saveSpec(HSSFWorkbook wb) throws Exception {
		FileOutputStream out = new FileOutputStream(SPEC);
		try {
			wb.write(out);
		} finally {
			out.close();
		}
	}

	/** A DB spec written by DBSpecGenerator, edited, reads back into the table's element file. */
	@Test
	public void readsTheDBSpecBackIntoTheTable() throws Exception {
		DBSpecGenerator.main(new String[] { "ssg", "SSGDBSpecOutput.xml", "tester" });

		// a new display name for one column and a new column under the last one
		HSSFWorkbook wb = openSpec();
		HSSFSheet sheet = wb.getSheet("CUSTOMER");
		// Index 4 is the fifth row, CUSTOMER's second column (CUSTOMER_NAME); cell 2 holds its
		// display name.
		sheet.getRow(4).getCell(2).setCellValue("Customer full name");
		// CUSTOMER's last row index is 5, so index 6 adds a column below it. The values follow the
		// spec's cell order: number, name, display name, type, length, nullable.
		HSSFRow row = sheet.createRow(6);
		String[] phone = { "4", "PHONE", "Phone", "VARCHAR", "20", "true" };
		for (int c = 0; c < phone.length; c++) {
			row.createCell(c).setCellValue(phone[c]);
		}
		saveSpec(wb);

		// The arguments are the base element id, the reader's setting file, and the spec path
		// relative to project/doc.
		SpecElementReader.main(new String[] { "ssg", "SSGDBElementRead.xml", "db/SSGSample_DBSpec.xls" });

		String xml = new String(Files.readAllBytes(
				Paths.get("project/element/db/SSG/tables/ssg-element-db-CUSTOMER.xml")), StandardCharsets.UTF_8)
				.replaceAll(">\\s+<", "><");
		assertTrue(xml, xml.contains("<display-name>Customer full name</display-name>"
				+ "<description/><name>CUSTOMER_NAME</name>"));
		assertTrue(xml, xml.contains("<column id=\"ssg.db.SSG.CUSTOMER.PHONE\"><display-name>Phone</display-name>"
				+ "<description/><name>PHONE</name><type>VARCHAR</type><length>20</length>"));
		// The added column is the last one in columns; its unique and constraint entries are
		// written empty.
		assertTrue(xml, xml.contains("<nullable>true</nullable><unique/><constraint/></column></columns>"));
		// the primary key, which the spec does not show, is kept
		assertTrue(xml, xml.contains("<column ref-id=\"ssg.db.SSG.CUSTOMER.CUSTOMER_ID\"/>"));
	}

	/** Text that XML marks up, such as '&', is written so that the table file reads back. */
	@Test
	public void markupCharactersRoundTrip() throws Exception {
		DBSpecGenerator.main(new String[] { "ssg", "SSGDBSpecOutput.xml", "tester" });
		HSSFWorkbook wb = openSpec();
		wb.getSheet("CUSTOMER").getRow(4).getCell(2).setCellValue("Name & kana");
		saveSpec(wb);

		SpecElementReader.main(new String[] { "ssg", "SSGDBElementRead.xml", "db/SSGSample_DBSpec.xls" });

		// Parsing the written text would fail on a raw '&'. getText returns the unescaped value,
		// so "Name & kana" proves it was escaped on write.
		Document doc = XMLParse.getDocument(new String(Files.readAllBytes(
				Paths.get("project/element/db/SSG/tables/ssg-element-db-CUSTOMER.xml")), StandardCharsets.UTF_8));
		assertEquals("Name & kana", doc.selectSingleNode("//column[name='CUSTOMER_NAME']/display-name").getText());
	}

	@Test
	public void unknownBaseElementIsReported() throws Exception {
		try {
			// The constructor checks the base id itself, so the error comes before any reading.
			// The fourth argument is null here.
			new SpecElementReader("nosuch", "SSGDBElementRead.xml", "db/SSGSample_DBSpec.xls", null);
			fail();
		} catch (SSGException e) {
			assertEquals("specRead.E0002", e.getErrorId());
		}
	}
}
