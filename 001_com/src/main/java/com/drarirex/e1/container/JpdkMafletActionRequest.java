/*
 * Wraps the servlet request of a JPDK action for a maflet, handing encoding and content-type calls
 * straight to that HttpServletRequest and building preferences over itself.
 */
package com.drarirex.e1.container;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

/**
 * The action request of a maflet in the JPDK container.
 */
class JpdkMafletActionRequest extends JpdkMafletRequest implements MafletActionRequest
{
  JpdkMafletActionRequest(HttpServletRequest req)
  {
    super(req);
  }

  public void setCharacterEncoding(String encoding) throws UnsupportedEncodingException
  {
    getHttpServletRequest().setCharacterEncoding(encoding);
  }

  public String getCharacterEncoding() { return getHttpServletRequest().getCharacterEncoding(); }

  public String getContentType() { return getHttpServletRequest().getContentType(); }

  /**
   * Each call builds a new preferences object bound to this request, so nothing is cached between
   * calls.
   */
  public MafletPreferences getPreferences() { return new MafletPreferencesJpdkImpl(this); }
}
