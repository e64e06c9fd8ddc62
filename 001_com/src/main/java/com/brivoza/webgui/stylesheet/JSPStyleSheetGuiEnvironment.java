package com.brivoza.webgui.stylesheet;

import com.brivoza.webgui.WebAppEnvironment;

/**
 * JSPStyleSheetGuiEnvironment is an implementation of WebAppEnvironment
 * specifically for use in CSS (cascading stylesheet) files that are used by
 * the VA WebGUI in JSP files.  The most important part of this
 * functionality is to override createWebGUIImageUrl and change every image
 * name to use the webgui:resourceUrl tag.
 *
 * @see com.brivoza.webgui.WebAppEnvironment
 */
public class JSPStyleSheetGuiEnvironment implements WebAppEnvironment
{
  public JSPStyleSheetGuiEnvironment()
  {
    // Does nothing.
  }

  /**
   * Create a URL for an image using the file name of
   * <code>fileName</code>.
   */
  public String createWebGUIImageUrl(String fileName)
  {
    // This returns a JSP custom tag, not a URL. For example, "a.gif" gives <webgui:resourceUrl
    // resourceUrl="a.gif"/>, and the file name is inserted as is.
    return ("<webgui:resourceUrl resourceUrl=\"" + fileName + "\"/>");
  }

  /**
   * Create a URL for an JavaScript using the file name of <code>fileName</code>.
   */
  public String createWebGUIJavaScriptUrl(String fileName)
  {
    // Always returns null, the same as the JDE stylesheet environment.
    return (null);
  }

  public static void main(String[] arg)
  {
  }
}
