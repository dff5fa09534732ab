/*
 * Tests ExpressionCompiler: text is parsed into an ExpressionIF and then evaluated against a
 * ModuleDescriptorHelper whose prefix "p" is bound to the CUSTOMER table. setUp runs once and must
 * load the elements before binding the prefix, because getElement reads the loaded container.
 * Compile failures surface as SSGCompileException subclasses with error ids, and assertFails
 * checks both.
 */
package com.st.ssg.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.st.ssg.TestProject;
import com.st.ssg.core.SSGCheckParamException;
import com.st.ssg.core.SSGCompileException;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.SSGMethodException;
import com.st.ssg.core.SSGTokenException;
import com.st.ssg.element.XMLElementReader;
import com.st.ssg.module.ModuleDescriptorHelper;

import org.junit.BeforeClass;
import org.junit.Test;

public class ExpressionCompilerTest {

	/**
	 * Shared by every test, so the prefix bound in setUp is seen by all of them.
	 */
	private static ModuleDescriptorHelper helper = new ModuleDescriptorHelper();

	@BeforeClass
	public static void setUp() throws Exception {
		TestProject.copy();
		new XMLElementReader().readElement();
		// as <module-loop prefix="p"> binds a table of the schema
		helper.addPrefix("p", SSGContainer.getElement("ssg.db.SSG.CUSTOMER"));
	}

	/** As a module descriptor compiles an attribute: one compiler, setExpression, parse. */
	private static ExpressionIF compile(String expression) throws SSGCompileException {
		ExpressionCompiler compiler = new ExpressionCompiler();
		compiler.setExpression(expression);
		// A fresh compiler per expression. parse returns null for blank text, as the test asserts.
		return compiler.parse();
	}

	private static Object eval(String expression) throws Exception {
		return compile(expression).getResult(helper);
	}

	@Test
	public void nestedMethodCallsOnAPrefixProperty() throws Exception {
		assertEquals("Customer-cust",
				eval("#STRCAT('-', #UPFIRST(#LOWER($p:name)), #LOWER(#SUBSTR($p:name, 0, 4)))"));
		assertEquals("Customer", eval("$p:display-name"));
		assertNull(compile("  "));
	}

	@Test
	public void operatorsFollowParenthesesAndPrecedence() throws Exception {
		assertEquals(7, eval("1 + 2 * 3"));
		assertEquals(9, eval("(1 + 2) * 3"));
		// left-associative
		assertEquals(3, eval("10 - 4 - 3"));
		// && before ||
		assertEquals(Boolean.TRUE, eval("1 == 1 || 1 == 2 && 1 == 2"));
		// CUSTOMER has three columns, so 3 * (2 + 1) = 9 > 3 is true. The negation makes it false,
		// so the && yields false without needing 1 < 2.
		assertEquals(Boolean.FALSE, eval("!(#SIZE($p:columns) * (2 + 1) > 3) && 1 < 2"));
	}

	/** A method argument that reads a prefix is evaluated with the caller's helper. */
	@Test
	public void argumentsSeeThePrefixes() throws Exception {
		// #SIZE sees the three columns through the caller's helper, and #TAB(3) gives three tabs.
		assertEquals("\t\t\t", eval("#TAB(#SIZE($p:columns))"));
	}

	private static void assertFails(String expression, Class<?> type, String key) {
		try {
			compile(expression);
			fail(expression);
		} catch (SSGCompileException ex) {
			// The exact exception class is compared, so a subclass or superclass of the expected
			// type fails.
			assertEquals(expression, type, ex.getClass());
			assertEquals(expression, key, ex.getErrorId());
		}
	}

	@Test
	public void tokenizerErrors() {
		// The cases are: an unbalanced parenthesis, an unterminated quote, an unknown method name,
		// and too many arguments for UPPER.
		assertFails("#UPPER((1 + 2)", SSGTokenException.class, "compile.E0007");
		assertFails("#UPPER('abc)", SSGTokenException.class, "compile.E0011");
		assertFails("#FOO('abc')", SSGMethodException.class, "method.E0004");
		assertFails("#UPPER('a', 'b')", SSGCheckParamException.class, "method.E0001");
	}
}
