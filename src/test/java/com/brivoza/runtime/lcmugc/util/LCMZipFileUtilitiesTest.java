/*
 * Checks that zip packages unpack with their folder layout and that archives built from a folder
 * tree hold its files under relative names. Each test works only inside a JUnit temporary folder.
 * The first test writes an archive by hand and unpacks it. The other two build archives with the
 * two buildZipFileFromDir forms and read them back with ZipFile, whose entry names use the
 * platform's File.separator.
 */
package com.brivoza.runtime.lcmugc.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Packages are unpacked with their folders and built with every file of their folder.
 */
public class LCMZipFileUtilitiesTest
{
  /**
   * The rule gives each test a fresh folder and deletes it afterwards, so no archive or unpacked
   * file carries over between tests.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void unpackKeepsFolderEntriesAsFolders() throws Exception
  {
    File zip = tmp.newFile("package.zip");
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
    // The trailing slash marks a directory entry, which has no data and comes before the file it
    // holds.
    out.putNextEntry(new ZipEntry("docs/"));
    out.closeEntry();
    out.putNextEntry(new ZipEntry("docs/readme"));
    out.write("x".getBytes());
    out.closeEntry();
    out.close();
    File dest = tmp.newFolder("install");

    // Unpacking has to report true, and the file has to land under its folder rather than beside
    // it.
    assertTrue(LCMZipFileUtilities.unpackZipFileContents(dest.getPath(), zip.getPath()));
    assertTrue(new File(dest, "docs/readme").isFile());
  }

  @Test
  public void archiveBuiltInItsFolderHoldsEveryOtherFile() throws Exception
  {
    File src = tmp.newFolder("site");
    new File(src, "report").mkdir();
    new FileOutputStream(new File(src, "report/a.txt")).close();
    // The archive is written inside the folder it packs, so the build must leave the archive
    // itself out.
    File zip = new File(src, "report.zip");

    LCMZipFileUtilities.buildZipFileFromDir(zip.getPath(), src.getPath());

    ZipFile archive = new ZipFile(zip);
    // The name is built with File.separator, so on Windows it is "report\a.txt".
    assertNotNull(archive.getEntry("report" + File.separator + "a.txt"));
    assertNull(archive.getEntry("report.zip"));
    archive.close();
  }

  @Test
  public void recursiveBuildKeepsSameNamedFilesOfTwoFolders() throws Exception
  {
    File src = tmp.newFolder("e1page");
    new File(src, "en").mkdir();
    new File(src, "fr").mkdir();
    new FileOutputStream(new File(src, "en/home.html")).close();
    new FileOutputStream(new File(src, "fr/home.html")).close();
    // This archive lies outside the source folder, so it cannot end up among its own entries.
    File zip = new File(tmp.getRoot(), "e1page.zip");

    LCMZipFileUtilities.buildZipFileFromDir(null, zip.getPath(), src.getPath(), true);

    ZipFile archive = new ZipFile(zip);
    // Both home.html files survive because each keeps its folder prefix, en or fr.
    assertNotNull(archive.getEntry("en" + File.separator + "home.html"));
    assertNotNull(archive.getEntry("fr" + File.separator + "home.html"));
    archive.close();
  }
}
