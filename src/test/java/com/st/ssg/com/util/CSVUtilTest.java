/*
 * Round-trips a small file through CSVUtil. Built with 2 it writes a header and two rows, and
 * built with 1 it reads them back whole or line by line. Reading a missing file fails at
 * construction.
 */
package com.st.ssg.com.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CSVUtilTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void writeThenRead() throws Exception {
		String path = new File(dir.getRoot(), "out.csv").getPath();
		CSVUtil out = new CSVUtil(path, 2);
		out.csvWriteLine(new String[] {"id", "name"});
		out.csvWriteAll(Arrays.asList(new String[] {"1", "山田"}, new String[] {"2", "佐藤"}));
		out.csvClose();

		CSVUtil in = new CSVUtil(path, 1);
		List<String[]> rows = in.csvReadAll();
		in.csvClose();
		// The header counts as a row, which gives three.
		assertEquals(3, rows.size());
		assertArrayEquals(new String[] {"2", "佐藤"}, rows.get(2));

		in = new CSVUtil(path, 1);
		assertEquals("山田", in.csvReadLineColumn(2, 1));
		// line numbers count on from the last line read
		assertEquals("2,佐藤", in.csvReadLine(1));
		// Past the last line the result is null.
		assertNull(in.csvReadLineColumn(1, 0));
		in.csvClose();
	}

	@Test(expected = FileNotFoundException.class)
	public void readingAMissingFileIsRefused() throws Exception {
		new CSVUtil(new File(dir.getRoot(), "none.csv").getPath(), 1);
	}
}
