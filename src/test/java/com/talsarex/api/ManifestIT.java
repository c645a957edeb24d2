/*
 * Checks that showManifest, run from the packaged jar, prints the jar's attributes, each as name,
 * slash and value. System.out is redirected into a buffer and restored in a finally block, so a
 * failed call never leaves output captured.
 */
package com.talsarex.api;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** Runs against the packaged jar (failsafe), where showManifest finds the jar's manifest. */
public class ManifestIT {

	@Test
	public void showManifestPrintsTheJarsAttributes() {
		assertTrue(APICommandLib.class.getResource("APICommandLib.class").toString().startsWith("jar"));
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			APICommandLib.showManifest();
		} finally {
			System.setOut(console);
		}
		assertTrue(printed.toString().contains("Implementation-Title/Security API"));
		assertTrue(printed.toString().contains("Implementation-Version/1.0"));
	}
}
