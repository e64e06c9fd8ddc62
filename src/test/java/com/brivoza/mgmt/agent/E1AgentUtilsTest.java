/*
 * Covers the agent's static helpers. One compares the targetType key of an object name by prefix.
 * One converts text to a named type. Others pack a directory into an archive, extract it whole or
 * by entry prefix, and delete trees. The last runs a command and keeps its output and exit code.
 * The archive test builds its own temporary tree, so the jar helpers are checked against files the
 * test wrote.
 */
package com.brivoza.mgmt.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class E1AgentUtilsTest {

	@Test
	public void targetTypeIsComparedByPrefixOfTheNameKey() {
		// "was7" starts with "was" and so matches; "owl_1031" does not, and text that is not an
		// object name yields false rather than an exception.
		assertTrue(E1AgentUtils.compareTargetType("jde:targetType=was7,instanceName=w1,metricName=was_component", "was"));
		assertFalse(E1AgentUtils.compareTargetType("jde:targetType=owl_1031,instanceName=o1", "was"));
		assertFalse(E1AgentUtils.compareTargetType("not a name", "was"));
	}

	@Test
	public void textIsConvertedToTheNamedType() throws Exception {
		// The leading blank in " 42" is accepted, so the text is trimmed before parsing; both
		// primitive names and full class names are understood.
		assertEquals(Integer.valueOf(42), E1AgentUtils.castToObject(" 42", "int"));
		assertEquals(Boolean.TRUE, E1AgentUtils.castToObject("true", "boolean"));
		assertEquals(Long.valueOf(7), E1AgentUtils.castToObject("7", "java.lang.Long"));
		assertEquals("x", E1AgentUtils.castToObject("x", "java.lang.String"));
	}

	@Test
	public void jarRoundTripKeepsTheTreeAndPrefixExtractionSelects() throws Exception {
		File src = Files.createTempDirectory("jarsrc").toFile();
		new File(src, "META-INF").mkdirs();
		Files.write(new File(src, "META-INF/application.xml").toPath(), "<application/>".getBytes());
		Files.write(new File(src, "a.txt").toPath(), "hello".getBytes());
		// The archive is written next to the source directory, not inside it, so packing does not
		// include the archive itself.
		File jar = new File(src.getParentFile(), src.getName() + ".ear");
		E1AgentUtils.createJarFile(jar.getAbsolutePath(), src.getAbsolutePath(), true);

		File all = Files.createTempDirectory("jarall").toFile();
		E1AgentUtils.extractJarFile(jar.getAbsolutePath(), all.getAbsolutePath(), true);
		assertEquals("hello", new String(Files.readAllBytes(new File(all, "a.txt").toPath())));

		File meta = Files.createTempDirectory("jarmeta").toFile();
		// Only entries whose names start with "META-INF/" are extracted; a.txt at the root is left
		// out.
		E1AgentUtils.extractJarFileEntry(jar.getAbsolutePath(), meta.getAbsolutePath(), "META-INF/", true);
		assertTrue(new File(meta, "META-INF/application.xml").isFile());
		assertFalse(new File(meta, "a.txt").exists());

		assertTrue(E1AgentUtils.recursiveDelete(src));
		assertFalse(src.exists());
	}

	@Test
	public void deletingATreeLeavesTheDirectoryALinkPointsTo() throws Exception {
		File outside = Files.createTempDirectory("linked").toFile();
		Files.write(new File(outside, "keep.txt").toPath(), "kept".getBytes());
		File tree = Files.createTempDirectory("tree").toFile();
		// The tree holds only a symbolic link to a directory outside it; deleting the tree must
		// remove the link and leave the target's file in place.
		Files.createSymbolicLink(new File(tree, "link").toPath(), outside.toPath());
		assertTrue(E1AgentUtils.recursiveDelete(tree));
		assertFalse(tree.exists());
		assertTrue(new File(outside, "keep.txt").isFile());
		E1AgentUtils.recursiveDelete(outside);
	}

	@Test
	public void commandOutputAndExitCodeAreKept() {
		// The command runs to its end before getInstance returns; java -version writes its version
		// text to standard error, which is kept apart from standard output.
		E1AgentUtils.CommandLineReader r = E1AgentUtils.CommandLineReader.getInstance(new String[] {
				E1AgentUtils.getJavaExe(), "-version" });
		assertEquals(0, r.getExitCode());
		assertTrue(r.getStderr().indexOf("version") >= 0);
		// A command that cannot be started reports exit code -1 instead of throwing.
		assertEquals(-1, E1AgentUtils.CommandLineReader.getInstance(new String[] {"/no/such/command"}).getExitCode());
	}
}
