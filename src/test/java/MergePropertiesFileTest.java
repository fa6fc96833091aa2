/*
 * Tests MergePropertiesFile.main, which takes two input paths and an output path. Inputs are
 * written into a per-test temporary folder, the printed output is captured, and the merged file is
 * read back. Keys from the second file should override the first while keeping the first file's
 * order.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MergePropertiesFileTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String file(String name, String... lines) throws Exception {
		return Files.write(folder.getRoot().toPath().resolve(name), Arrays.asList(lines)).toString();
	}

	/**
	 * System.out is restored in finally, so console output after a thrown exception still reaches
	 * the console.
	 */
	private String run(String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			MergePropertiesFile.main(args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	private List<String> lines(String path) throws Exception {
		return Files.readAllLines(new File(path).toPath());
	}

	@Test
	public void mergesSecondOverFirstInFirstOrder() throws Exception {
		// Comments, blank lines, lines without '=' and empty keys should be dropped, while url
		// keeps everything after its first '='.
		String first = file("first.properties", "a=1", "# b=0", "", "no equals", "=value", "url=jdbc:x?a=b", "b=2");
		String second = file("second.properties", "b=3", "c=4");
		String merged = folder.getRoot() + "/merged.properties";
		run(first, second, merged);
		assertEquals(Arrays.asList("a=1", "url=jdbc:x?a=b", "b=3", "c=4"), lines(merged));
		assertThrows(IOException.class, () -> run(first, second, folder.getRoot() + "/missing/merged.properties"));
		// /dev/full can be opened but fails every write, so write errors must surface as
		// IOException.
		assertThrows(IOException.class, () -> run(first, second, "/dev/full"));
	}

	@Test
	public void wrongArgumentCountWritesNothing() throws Exception {
		String merged = folder.getRoot() + "/merged.properties";
		assertTrue(run(merged).contains("Arguments length should be three"));
		assertFalse(new File(merged).exists());
	}

	@Test
	public void invalidOrMissingInputIsReportedAndOtherFileMerged() throws Exception {
		String text = file("first.txt", "a=1");
		String second = file("second.properties", "b=2");
		String merged = folder.getRoot() + "/merged.properties";
		// The .txt name is rejected, yet the valid second file is still merged.
		assertTrue(run(text, second, merged).contains("This is not a valid properties filename"));
		assertEquals(Arrays.asList("b=2"), lines(merged));

		String other = file("other.properties", "c=3");
		// A missing .properties file gets the filename message, not a read error.
		String output = run(folder.getRoot() + "/gone.properties", other, merged);
		assertTrue(output.contains("This is not a valid properties filename"));
		assertFalse(output.contains("Error while reading"));
		assertEquals(Arrays.asList("c=3"), lines(merged));
	}
}
