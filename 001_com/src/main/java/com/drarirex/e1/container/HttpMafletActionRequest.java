package com.drarirex.e1.container;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

/**
 * The action request of a maflet of the Http container.
 */
class HttpMafletActionRequest extends HttpMafletRequest implements MafletActionRequest
{
  HttpMafletActionRequest(HttpServletRequest req)
  {
    super(req, null);
  }

  /**
   * Under the servlet rules this has no effect once parameters or the body have been read.
   */
  public void setCharacterEncoding(String encoding) throws UnsupportedEncodingException
  {
    getRequest().setCharacterEncoding(encoding);
  }

  public String getCharacterEncoding() { return getRequest().getCharacterEncoding(); }

  public String getContentType() { return getRequest().getContentType(); }

  /**
   * Standalone pages have no stored preferences.
   */
  public MafletPreferences getPreferences() { return null; }
}
