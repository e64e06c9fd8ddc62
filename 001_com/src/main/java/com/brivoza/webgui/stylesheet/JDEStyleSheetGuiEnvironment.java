package com.brivoza.webgui.stylesheet;

import com.brivoza.webgui.WebAppEnvironment;

/**
 * JDEStyleSheetGuiEnvironment is an implementation of WebAppEnvironment
 * specifically for use in CSS (cascading stylesheet) files that are used by
 * the VA WebGUI from the JDE directory.  The most important part of this
 * functionality is to override createWebGUIImageUrl and prefix every image
 * name with /jde/.
 *
 * @see com.brivoza.webgui.WebAppEnvironment
 */
public class JDEStyleSheetGuiEnvironment implements WebAppEnvironment
{
  public JDEStyleSheetGuiEnvironment()
  {
  }

  /**
   * Create a URL for an image using the file name of <code>fileName</code>.
   */
  public String createWebGUIImageUrl(String fileName)
  {

    /**
     * The file name is placed under /jde, adding the separating "/"
     * only when the file name does not already start with one.
     */
    if (fileName.startsWith("/"))
    {
      // The separating "/" is added only when missing, so "/img/a.gif" and "img/a.gif" both become
      // "/jde/img/a.gif". A null fileName throws NullPointerException from startsWith.
      return ("/jde" + fileName);
    }
    else
    {
      return ("/jde/" +  fileName);
    }
  }

  /**
   * Create a URL for an JavaScript using the file name of <code>fileName</code>.
   */
  public String createWebGUIJavaScriptUrl(String fileName)
  {
    // Always returns null, so callers get no JavaScript URL from this environment and must handle
    // null.
    return (null);
  }

  public static void main(String[] arg)
  {
  }
}
