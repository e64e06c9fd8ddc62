package com.brivoza.runtime.lcmugc.util;

import com.brivoza.system.lib.JdeProperty;


/**
 * The constants of life cycle management of user generated content (E1PAGE pages, One View
 * reports): process types and statuses stored in the LCM tables, the names of the files in a
 * package, and the folders of the web server in which content is unpacked, shown and packaged.
 * The root folder is the [LCM] RootDirectory setting, or the folder the LCM system function
 * sets. The view and install folders are worked out on first use.
 */
public class LCMConstants
{
  // Process types (UGCPRCTP).
  public static final String PROC_TYPE_TRANSFER = "01";
  /**
   * These values are stored in the LCM tables, so changing one breaks the rows already written.
   * "01" is reused across columns.
   */
  public static final String PROC_TYPE_PACKAGE = "02";
  public static final String PROC_TYPE_INSTALL = "03";

  // Object status (UGCACTST) and package status.
  public static final String STATUS_DEVELOPMENT = "01";
  public static final String PK_STATUS_COMPLETE = "05";
  public static final String PK_STATUS_REMOVE = "06";

  // Line types of a project line: authored, published.
  public static final char LINETYPE_AUTHOR = '1';
  /**
   * These are chars, not strings.
   */
  public static final char LINETYPE_PUBLISH = '2';

  // The security object type that stands for pages (E1PAGE).
  public static final String SECURITY_TYPE_HOME = "HOMEPAGE";

  // Files of a package.
  public static final String PK_NAME_E1PAGE = "e1page.xml";
  public static final String PK_NAME_ONEVIEW = "oneview.xml";
  public static final String PK_NAME_MANIFEST = "manifest.xml";
  public static final String PK_NAME_README = "readme.txt";
  public static final String PK_NAME_NOTES = "notes.txt";

  public static final String CONTENT_EXT_HTM = ".htm";
  public static final String CONTENT_EXT_HTML = ".html";
  // Extensions a zip file uploaded as a page may hold.
  public static final String[] E1PAGE_VALID_UPLDEXT = { ".htm", ".html", ".css", ".js", ".gif", ".jpg",
      ".jpeg", ".png", ".bmp", ".xml", ".txt" };

  // How a page is fetched: to view, from a remote instance, or for the helper.
  public static final int DOWNLOAD_VIEW = 0;
  public static final int DOWNLOAD_REMOTE = 1;
  public static final int DOWNLOAD_HELPER = 2;

  /**
   * Root of the package and install folders: the [LCM] RootDirectory setting, or null until the
   * LCM system function sets it once through LCMRequestManager.setRooDir.
   */
  public static String PATH_ROOTDIR = JdeProperty.getProperty("LCM", "RootDirectory", null);
  /**
   * The leading and trailing slashes differ between these folders and are part of each value. Code
   * that joins paths relies on them as written.
   */
  public static final String PATH_WEBTEMP = "/webtemp/";
  public static final String PATH_E1PACKAGE = "e1package/";
  public static final String PATH_E1INSTALL = "/e1install/";
  public static final String PATH_HOMEPAGE = "homepage/";
  public static final String PATH_DOWNLOAD = "download/";
  public static final String PATH_DISPLAY = "display/";
  // Set on first use by LCMUtilities.
  public static String PATH_E1PAGEVIEW = null;
  public static String PATH_INIT_INTALL = null;

  private LCMConstants()
  {
  }
}
