/*
 * Tests ClassElementReader by running its main, which writes table, sequence and database index
 * files under project/element, and then loading those files with XMLElementReader so SSGContainer
 * can be checked for column types, lengths, sequences and descriptions. setUp copies a fresh
 * project before each test, so files written by one test never reach the next. The naming rule
 * used for columns is also checked on its own through getColumnName.
 */
package com.st.ssg.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.st.ssg.TestProject;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.db.Column;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

public class ClassElementReaderTest {

	@Before
	public void setUp() throws Exception {
		TestProject.copy();
	}

	/**
	 * Reads a file under the copied project's element folder, decoding it as UTF-8.
	 */
	private static String read(String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get("project/element/" + file)), StandardCharsets.UTF_8);
	}

	/** The table of element.db.Sequence, its ID column and sequence, written and loaded back. */
	@Test
	public void writesATablePerElementClass() throws Exception {
		ClassElementReader.main(new String[0]);

		String table = read("db/SSG/tables/ssg-element-db-SEQUENCE.xml");
		assertTrue(table, table.contains("<table id=\"ssg.db.SSG.SEQUENCE\">"));
		assertTrue(read("db/SSG/ssg-element-db-sequences.xml").contains("<sequence id=\"ssg.db.SSG.SEQUENCE_ID_SEQ\">"));
		String db = read("db/ssg-element-db.xml");
		assertTrue(db, db.contains("<table src=\"db/SSG/tables/ssg-element-db-SEQUENCE.xml\"/>"));
		assertTrue(db, db.contains("<table src=\"db/SSG/tables/ssg-element-db-CUSTOMER.xml\"/>"));

		// Must run after main: the container only sees the table and sequence files once they have
		// been written.
		new XMLElementReader().readElement();
		Column id = (Column) SSGContainer.getElement("ssg.db.SSG.SEQUENCE.ID");
		assertEquals(ElementIF.SSGColumnTypes.NUMBER, id.getType());
		assertEquals(Integer.valueOf(8), id.getLength());
		assertEquals("ssg.db.SSG.SEQUENCE_ID_SEQ", id.getSequence().getId());
		Column init = (Column) SSGContainer.getElement("ssg.db.SSG.SEQUENCE.INIT_VALUE");
		assertEquals(ElementIF.SSGColumnTypes.NUMBER, init.getType());
		Column cycle = (Column) SSGContainer.getElement("ssg.db.SSG.SEQUENCE.CYCLE");
		assertEquals(ElementIF.SSGColumnTypes.CHAR, cycle.getType());
		assertEquals(Integer.valueOf(1), cycle.getLength());
		// CYCLE's description holds one line per allowed value, "0:" and "1:", joined by a
		// newline.
		assertEquals("0:\n1:", cycle.getDescription());
	}

	@Test
	public void columnNamesAreUpperSnakeCase() {
		// Traced examples: "pageID" becomes "PAGE_ID", so a trailing run of capitals stays one
		// word; "XMLFile" becomes "XML_FILE", so a run of capitals is split before its last
		// capital when a lowercase letter follows.
		assertEquals("DATA_TYPE", ClassElementReader.getColumnName("dataType"));
		assertEquals("PAGE_ID", ClassElementReader.getColumnName("pageID"));
		assertEquals("XML_FILE", ClassElementReader.getColumnName("XMLFile"));
	}
}
