/*
 * Tests ModuleModifier.main, which rewrites old-style module template files in place under new tag
 * names. setUp empties the copied project's template/module folder and writes one old-style
 * entity.xml that holds each old tag once. The test then checks that every tag was renamed while
 * the root and all attributes are kept.
 */
package com.st.ssg.module;

import static org.junit.Assert.assertTrue;

import com.st.ssg.TestProject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;

public class ModuleModifierTest {

	private Path file;

	@Before
	public void setUp() throws Exception {
		// the copy's module folder holds only the old-style file: a converted one would stop the run
		Path dir = new File(TestProject.copy(), "template/module").toPath();
		if (Files.exists(dir)) {
			try (Stream<Path> walk = Files.walk(dir)) {
				// Reverse order visits children before their folder, because File.delete does not
				// remove a folder that still has contents.
				walk.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		// The walk also deleted the folder itself, so it is recreated before the file is written.
		Files.createDirectories(dir);
		file = dir.resolve("entity.xml");
		Files.write(file, ("<modules type=\"SOURCE\"><include prefix=\"fmt\" src=\"formatter/java.xml\"/>"
				+ "<file-name value=\"{0}.java\"><parameter name=\"n\" value=\"'X'\"/></file-name>"
				+ "<module loop=\"$tbl:columns\" prefix=\"col\"><property name=\"p\" value=\"'v'\"/></module>"
				+ "<module formatter-id=\"$fmt:class\"/></modules>").getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void renamesTheOldTagsInPlaceAndKeepsTheRoot() throws Exception {
		ModuleModifier.main(new String[0]);

		String xml = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		assertTrue(xml, xml.contains("<modules type=\"SOURCE\">"));
		assertTrue(xml, xml.contains("<module-include prefix=\"fmt\" src=\"formatter/java.xml\"/>"));
		assertTrue(xml, xml.contains("<module-file value=\"{0}.java\">"));
		assertTrue(xml, xml.contains("<module-parameter name=\"n\" value=\"'X'\"/>"));
		// a "module" with a loop attribute becomes a loop; its attributes keep their names
		assertTrue(xml, xml.contains("<module-loop loop=\"$tbl:columns\" prefix=\"col\">"));
		assertTrue(xml, xml.contains("<module-property name=\"p\" value=\"'v'\"/>"));
		// A "module" without a loop attribute becomes module-output.
		assertTrue(xml, xml.contains("<module-output formatter-id=\"$fmt:class\"/>"));
	}
}
