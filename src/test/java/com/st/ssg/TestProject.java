/*
 * Gives each test a fresh project folder in the working directory. copy deletes any existing
 * ./project and then copies the tree found under basedir, which defaults to ../.., so edits made
 * by one test never reach the next.
 */
package com.st.ssg;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Tests run in target/test-run (surefire's working directory), where resources/ssg.properties
 * finds "project/": this lays a fresh copy of the repository's project/ folder there.
 */
public final class TestProject {

	private TestProject() {
	}

	/** Replaces ./project with a copy of the shipped project data; returns its folder. */
	public static File copy() throws IOException {
		Path source = Paths.get(System.getProperty("basedir", "../.."), "project");
		Path target = Paths.get("project");
		if (Files.exists(target)) {
			try (Stream<Path> walk = Files.walk(target)) {
				// Reverse order visits children before their parents, so each directory is empty
				// when it is deleted.
				walk.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		try (Stream<Path> walk = Files.walk(source)) {
			// Files.walk lists a directory before its contents, so folders exist before files are
			// copied into them.
			for (Path p : (Iterable<Path>) walk::iterator) {
				Path dest = target.resolve(source.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(dest);
				} else {
					Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		return target.toFile();
	}
}
