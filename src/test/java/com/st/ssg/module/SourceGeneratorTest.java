/*
 * Runs SourceGenerator over the copied project and checks the Java sources it writes under
 * project/gen/src by matching text. Each test first changes project XML where it needs to: the
 * join test adds a column and a two-column foreign key to ORDERS and an output rule on
 * ORDERS.AMOUNT to page P001, so the search query must join CUSTOMER. The last test adds a page
 * pattern whose modules file lists one .property output and calls generator directly instead of
 * main.
 */
package com.st.ssg.module;

import static org.junit.Assert.assertTrue;

import com.st.ssg.TestProject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

public class SourceGeneratorTest {

	@Before
	public void setUp() throws IOException {
		TestProject.copy();
	}

	private static String read(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}

	/** README run: an entity per table (a field per column) and a DAO per event with its SQL. */
	@Test
	public void mainWritesEntitiesAndEventSql() throws IOException {
		// The first argument is what appears after @author in the output; the second and third
		// name the system and the pattern.
		SourceGenerator.main(new String[] { "Tester", "ssg", "ssg.ALL" });

		String customer = read("project/gen/src/com/example/ssg/entity/Customer.java");
		assertTrue(customer, customer.contains("public class Customer {"));
		// Entity fields keep the column name in lower case, e.g. CUSTOMER_ID becomes customer_id
		// of type Long.
		assertTrue(customer, customer.contains("private Long customer_id;"));
		assertTrue(customer, customer.contains("private String customer_name;"));
		assertTrue(customer, customer.contains("private String email;"));
		assertTrue(customer, customer.contains("@author Tester"));

		String orders = read("project/gen/src/com/example/ssg/entity/Orders.java");
		assertTrue(orders, orders.contains("private Long order_id;"));
		assertTrue(orders, orders.contains("private Long customer_id;"));
		assertTrue(orders, orders.contains("private java.util.Date order_date;"));
		assertTrue(orders, orders.contains("private java.math.BigDecimal amount;"));

		String dao = read("project/gen/src/com/example/ssg/dao/CustomerSearchSearchDao.java");
		// In the SQL each column gets an alias with underscores dropped, e.g. CUSTOMER_NAME as
		// CUSTOMERNAME, and the two conditions are joined by AND.
		assertTrue(dao, dao.contains("\"SELECT CUSTOMER.CUSTOMER_ID CUSTOMERID, CUSTOMER.CUSTOMER_NAME CUSTOMERNAME,"
				+ " CUSTOMER.EMAIL EMAIL FROM CUSTOMER CUSTOMER WHERE CUSTOMER.CUSTOMER_ID = :customerId"
				+ " AND CUSTOMER.CUSTOMER_NAME LIKE :customerName\""));
		assertTrue(dao, dao.contains("CONDITION customerId (Customer ID)"));
	}

	/** A join on two referencing columns: one ON clause, its conditions joined by AND. */
	@Test
	public void joinConditionsOnTwoReferencingColumns() throws IOException {
		String orders = "project/element/db/SSG/tables/ssg-element-db-ORDERS.xml";
		// replaceFirst adds the new column before the first closing columns tag, then puts the
		// constraint block right after it.
		Files.write(Paths.get(orders), read(orders).replaceFirst("</columns>",
				"<column id=\"ssg.db.SSG.ORDERS.CUSTOMER_EMAIL\"><name>CUSTOMER_EMAIL</name><type>VARCHAR</type></column>"
						+ "</columns><constraints><constraint id=\"ssg.db.SSG.ORDERS.FK1\"><name>FK1</name><columns>"
						+ "<column ref-id=\"ssg.db.SSG.ORDERS.CUSTOMER_ID\"><ref-column ref-id=\"ssg.db.SSG.CUSTOMER.CUSTOMER_ID\"/></column>"
						+ "<column ref-id=\"ssg.db.SSG.ORDERS.CUSTOMER_EMAIL\"><ref-column ref-id=\"ssg.db.SSG.CUSTOMER.EMAIL\"/></column>"
						+ "</columns></constraint></constraints>").getBytes(StandardCharsets.UTF_8));
		String page = "project/element/pages/ssg-element-P001.xml";
		// The added rule reads ORDERS.AMOUNT, so the query has to reach ORDERS from CUSTOMER.
		Files.write(Paths.get(page), read(page).replace("<output-rules>", "<output-rules><rule id=\"ssg.P001.V01.search.select.outAmount\">"
				+ "<name>outAmount</name><expression><expression>ORDERS.AMOUNT</expression></expression></rule>")
				.getBytes(StandardCharsets.UTF_8));

		SourceGenerator.main(new String[] { "Tester", "ssg", "ssg.ALL" });

		String dao = read("project/gen/src/com/example/ssg/dao/CustomerSearchSearchDao.java");
		// The expected text is exact, including the three spaces after ON, and each foreign-key
		// column pair yields one equality.
		assertTrue(dao, dao.contains(" JOIN CUSTOMER CUSTOMER ON   CUSTOMER.CUSTOMER_ID = ORDERS.CUSTOMER_ID"
				+ " AND CUSTOMER.EMAIL = ORDERS.CUSTOMER_EMAIL WHERE"));
	}

	/** A *.property output is not handed to native2ascii where no such tool file exists. */
	@Test
	public void propertyOutputWithoutToolFile() throws Exception {
		String patterns = "project/element/system/ssg-element-source-pattern.xml";
		// The new pattern is appended as the last entry of page-patterns.
		Files.write(Paths.get(patterns), read(patterns).replace("</page-patterns>",
				"<page-pattern id=\"ssg.PROP\" modules-file=\"prop.xml\"/></page-patterns>")
				.getBytes(StandardCharsets.UTF_8));
		// The modules file is written where the pattern's modules-file attribute points, relative
		// to project/template/modules.
		Files.write(Paths.get("project/template/modules/prop.xml"),
				"<modules type=\"SOURCE\"><module-file value=\"msg/messages.property\"/></modules>"
						.getBytes(StandardCharsets.UTF_8));

		new SourceGenerator("ssg", "ssg.PROP").generator();

		// The output path is project/gen/src followed by the module-file value.
		assertTrue(new File("project/gen/src/msg/messages.property").isFile());
	}
}
