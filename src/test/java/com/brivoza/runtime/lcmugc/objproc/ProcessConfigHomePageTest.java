/*
 * Writes throwaway zip files with chosen entry names and checks ProcessConfigHomePage's zip
 * content check and upload extension check against them.
 */
package com.brivoza.runtime.lcmugc.objproc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/**
 * An uploaded page zip holds only page resources and at least one page.
 */
public class ProcessConfigHomePageTest
{
  /**
   * Each entry holds the single byte "x". The file is deleted when the JVM exits, and its path is
   * returned.
   */
  private static String zip(String[] entries) throws Exception
  {
    File file = File.createTempFile("e1page", ".zip");
    file.deleteOnExit();
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
    for (int i = 0; i < entries.length; i++)
    {
      out.putNextEntry(new ZipEntry(entries[i]));
      out.write("x".getBytes());
      out.closeEntry();
    }
    out.close();
    return file.getPath();
  }

  @Test
  public void zipMustHoldOnlyPageResourcesAndAPage() throws Exception
  {
    ProcessConfigHomePage proc = new ProcessConfigHomePage(null, "E1PAGE");

    assertTrue(proc.validateZipFileContents(zip(new String[] { "HOME.html", "img/logo.png", "style.css" })));
    // Rejected for the .exe entry, even though a page is present.
    assertFalse(proc.validateZipFileContents(zip(new String[] { "HOME.html", "run.exe" })));
    // Rejected because no page is present, although the only entry is a resource.
    assertFalse(proc.validateZipFileContents(zip(new String[] { "style.css" })));
    // The extension check accepts .ZIP in upper case.
    assertTrue(proc.isUploadFileExtensionValid("/tmp/HOME.ZIP"));
    assertFalse(proc.isUploadFileExtensionValid("/tmp/HOME.doc"));
  }
}
