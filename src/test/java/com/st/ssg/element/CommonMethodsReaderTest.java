/*
 * Tests CommonMethodsReader, which writes method elements for a list of classes to
 * system/ssg-element-common-method.xml. XMLElementReader then loads that file, so
 * SSGContainer.getMethod can be checked for parameter types, return type, static flag and class
 * path. The first test takes its class list from the shipped properties through main. The second
 * test builds a reader directly on java.lang.Runnable.
 */
package com.st.ssg.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.st.ssg.TestProject;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.com.Method;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class CommonMethodsReaderTest {

	@Before
	public void setUp() throws Exception {
		TestProject.copy();
	}

	/**
	 * Reads the output again on each call, so an assertion always sees the file as it stands after
	 * the last write.
	 */
	private static String written() throws Exception {
		return new String(Files.readAllBytes(Paths.get("project/element/system/ssg-element-common-method.xml")),
				StandardCharsets.UTF_8);
	}

	/** The check classes of resources/commonmethod.properties, written and loaded back. */
	@Test
	public void writesTheMethodsOfTheConfiguredClasses() throws Exception {
		CommonMethodsReader.main(new String[] {"ssg"});

		String xml = written();
		assertTrue(xml, xml.contains("<method id=\"com.st.ssg.com.check.CheckText.chkBlank\">"));

		new XMLElementReader().readElement();
		Method text = SSGContainer.getMethod("com.st.ssg.com.check.CheckText.chkChar");
		// Parameter types are keyed by their 1-based position as a string and keep primitive names
		// such as "char". Return types load back as classes, and a boolean result comes back as
		// Boolean.class.
		assertEquals("java.lang.String", text.getTypeParameters().get("1").getValue());
		assertEquals("char", text.getTypeParameters().get("2").getValue());
		assertEquals(Boolean.class, text.getReturnType());
		Method comm = SSGContainer.getMethod("com.st.ssg.com.check.CheckComm.chkZipCode");
		assertEquals(Boolean.class, comm.getReturnType());
		assertEquals(Boolean.TRUE, comm.getStaticType());
		Method date = SSGContainer.getMethod("com.st.ssg.com.check.CheckDate.chkDateRange");
		assertEquals("com.st.ssg.com.check.CheckDate", date.getClassPath());
		assertEquals(Boolean.class, date.getReturnType());
	}

	/** A void method is written with the return type java.lang.Void, which loads back. */
	@Test
	public void aVoidMethodReturnsVoid() throws Exception {
		CommonMethodsReader reader = new CommonMethodsReader(new ArrayList<String>(Arrays.asList("java.lang.Runnable")));
		// The constructor takes only the class list, so the private baseElementId is set to "ssg"
		// by reflection before read runs.
		Field base = CommonMethodsReader.class.getDeclaredField("baseElementId");
		base.setAccessible(true);
		base.set(reader, "ssg");
		reader.read();

		// A void method has no return class of its own, so it is written as java.lang.Void and
		// loads back as Void.class.
		assertTrue(written(), written().contains("<return-type>java.lang.Void</return-type>"));
		new XMLElementReader().readElement();
		assertEquals(Void.class, SSGContainer.getMethod("java.lang.Runnable.run").getReturnType());
	}
}
