/*
 * Writes a fixed one-cell table with class pagelogo; the environment is ignored, so the instance
 * and static forms give the same markup.
 */
package com.brivoza.webgui;

public class WebPageLogo extends WebGUIObject
{
  public WebPageLogo()
  {
  }

  public StringBuffer toStringBuffer(GUIEnvironment env)
  {
     return toStringBufferStatic(env);
  }

  public static StringBuffer toStringBufferStatic(GUIEnvironment env)
  {
    StringBuffer sb = new StringBuffer(16);
    sb.append("<table class=\"pagelogo\"><tr><td>&nbsp;</td></tr></table>");
    return (sb);
  }

}
