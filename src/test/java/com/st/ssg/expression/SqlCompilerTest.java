/*
 * Tests SqlCompiler.check, which splits SQL into typed tokens using the loaded database keywords
 * and returns false with a logged warning for bad SQL. setUp loads the elements before SqlCompiler
 * is first used. It also adds a log4j appender to SqlCompiler's logger that records each rendered
 * message, so warnings can be compared with the expected message text.
 */
package com.st.ssg.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.st.ssg.TestProject;
import com.st.ssg.core.Message;
import com.st.ssg.element.XMLElementReader;
import com.st.ssg.expression.SqlToken.TokenType;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.BeforeClass;
import org.junit.Test;

public class SqlCompilerTest {

	/** The warnings SqlCompiler logs. */
	private static final List<String> warnings = new ArrayList<String>();

	@BeforeClass
	public static void setUp() throws Exception {
		TestProject.copy();
		// loads the system's keyword file into SSGContainer before SqlCompiler's static block runs
		new XMLElementReader().readElement();
		// getRenderedMessage already applies the message's arguments, so the appender needs no
		// layout.
		Logger.getLogger(SqlCompiler.class).addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				warnings.add(event.getRenderedMessage());
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		});
	}

	/**
	 * Clears earlier warnings so that index 0 is this SQL's first warning.
	 */
	private static void assertWarns(String sql, String key, Object... params) throws Exception {
		warnings.clear();
		assertFalse(sql, new SqlCompiler().check(sql));
		// The expected text is built with the same key and parameters through Message.getMessage,
		// so only the first warning is checked.
		assertEquals(sql, Message.getMessage(key, params), warnings.get(0));
	}

	@Test
	public void goodSqlIsTokenized() throws Exception {
		String sql = "SELECT c.CUSTOMER_ID, COUNT(*), IFNULL(c.EMAIL, 'none') FROM CUSTOMER c"
				+ " WHERE c.CUSTOMER_NAME LIKE :name GROUP BY c.CUSTOMER_ID";
		SqlCompiler compiler = new SqlCompiler();
		assertTrue(compiler.check(sql));
		StringBuilder tokens = new StringBuilder();
		for (SqlToken token : compiler.getTokenList()) {
			// SYMBOL tokens are printed bare, and every other token as TYPE:name.
			tokens.append(token.getTokenType() == TokenType.SYMBOL ? "" : token.getTokenType() + ":")
					.append(token.getName()).append(' ');
		}
		// "GROUP BY" is a single keyword token, LIKE an operator, ":name" a value, and the alias c
		// a name.
		assertEquals("KEYWORD:SELECT NAME:c.CUSTOMER_ID , KEYWORD:COUNT ( * ) , KEYWORD:IFNULL ( NAME:c.EMAIL"
				+ " , VALUE:'none' ) KEYWORD:FROM NAME:CUSTOMER NAME:c KEYWORD:WHERE NAME:c.CUSTOMER_NAME"
				+ " OPERATOR:LIKE VALUE::name KEYWORD:GROUP BY NAME:c.CUSTOMER_ID ", tokens.toString());
	}

	@Test
	public void badSqlIsReported() throws Exception {
		String unknown = "SELECT FOO(c.ID) FROM CUSTOMER c";
		assertWarns(unknown, "sql.compiler.E0005", "FOO", unknown);
		String count = "SELECT IFNULL(c.EMAIL) FROM CUSTOMER c";
		// The parameters fill the message in order: the function name, 2, 2, the single argument
		// given, then the SQL.
		assertWarns(count, "sql.compiler.E0001", "IFNULL", 2, 2, 1, count);
		String paren = "SELECT COUNT((c.ID) FROM CUSTOMER c";
		// "COUNT((" opens one more parenthesis than it closes.
		assertWarns(paren, "sql.compiler.E0004", paren);
	}
}
