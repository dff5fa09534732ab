/*
 * Tests MessagesReader, which writes a message bundle as message elements to
 * system/ssg-element-message.xml; XMLElementReader then loads the file back, so the container's
 * message map can be checked. The private placeholder counter is also tested directly through
 * reflection.
 */
package com.st.ssg.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.st.ssg.TestProject;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.com.Message;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

public class MessagesReaderTest {

	@Before
	public void setUp() throws Exception {
		TestProject.copy();
	}

	/** The shipped bundle resources/appmessages.properties, written and loaded back. */
	@Test
	public void writesTheBundleAsTheSystemsMessages() throws Exception {
		// "ssg" prefixes every id: the key E0002 becomes the element "ssg.E0002".
		MessagesReader.main(new String[] {"PROPERTY", "ssg"});

		String xml = new String(Files.readAllBytes(Paths.get("project/element/system/ssg-element-message.xml")),
				StandardCharsets.UTF_8);
		assertTrue(xml, xml.contains("<message id=\"ssg.E0002\">"));

		new XMLElementReader().readElement();
		Message e1 = SSGContainer.getMessageMap().get("ssg.E0001");
		assertEquals("E0001", e1.getKey());
		assertEquals("{0} is required.", e1.getContent());
		// The parameter count is the number of placeholders: "{0}" gives 1, "{0}" with "{1}" gives
		// 2, and text without any gives 0.
		assertEquals(1, e1.getParamCount());
		Message e2 = SSGContainer.getMessageMap().get("ssg.E0002");
		assertEquals("{0} must be {1} characters or less.", e2.getContent());
		assertEquals(2, e2.getParamCount());
		Message i1 = SSGContainer.getMessageMap().get("ssg.I0001");
		assertEquals("\u767b\u9332\u3057\u307e\u3057\u305f\u3002", i1.getContent());
		assertEquals(0, i1.getParamCount());
	}

	@Test
	public void placeholdersAreCountedUpToTheFirstGap() throws Exception {
		Method count = MessagesReader.class.getDeclaredMethod("getMessageParametersCnt", String.class);
		count.setAccessible(true);
		// Counting checks {0}, {1}, ... in order and stops at the first index that is missing:
		// "{0} and {2}" gives 1 because {1} is absent, and "only {1}" gives 0 because {0} is
		// absent.
		assertEquals(1, count.invoke(new MessagesReader(), "{0} and {2}"));
		assertEquals(0, count.invoke(new MessagesReader(), "only {1}"));
	}
}
