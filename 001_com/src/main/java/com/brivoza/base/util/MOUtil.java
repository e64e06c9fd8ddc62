/*
 * Decides whether a file name ends, ignoring case, with any extension in the configured
 * InvalidMOExtensions list, which defaults to ".exe, .bat, .jsp".
 */
package com.brivoza.base.util;

import com.brivoza.system.lib.JdeProperty;

import java.util.StringTokenizer;

/**
 * MOUtil is the MO Utilities helper class.
 *
 */
public class MOUtil
{

  //Upper-cased, comma-separated list of file extensions that are not allowed.
  private static String types = JdeProperty.getProperty("OWWEB",
    "InvalidMOExtensions", ".exe, .bat, .jsp").toUpperCase();
  public static boolean isInvalidMOExtensions(String fileName)
  {
    String ucaseFileName;
    String ucaseToken;
    String token;
    boolean invalid = false;

    if (fileName != null)
    {
      ucaseFileName = fileName.trim().toUpperCase();
      StringTokenizer stz = new StringTokenizer(types);

      while(stz.hasMoreTokens())
      {
        // Passing "," switches the delimiters before the first token is read, so entries split on
        // commas only and trim drops the spaces; "Report.exe " becomes "REPORT.EXE", which ends
        // with ".EXE", so the method returns true.
        token = stz.nextToken(",");
        ucaseToken = token.trim();

        if (ucaseFileName.endsWith(ucaseToken))
        {
          invalid = true;
          break;
        }
      }
    }

    return invalid;
  }
}
