package com.drarirex.e1.container;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;

/**
 * The request of a maflet service of the Http container. The service is named by the request
 * attribute "maflet.name", else by the servlet path ("/Login.mafService" names "Login").
 */
class HttpMafletServiceRequest extends HttpMafletRequest implements MafletServiceRequest
{
  private final String mServiceName;

  HttpMafletServiceRequest(HttpServletRequest req)
  {
    super(req, null);
    // The attribute, when present, wins over the servlet path.
    Object name = req.getAttribute("maflet.name");
    if (name != null)
    {
      mServiceName = name.toString();
    }
    else
    {
      String path = req.getServletPath();
      // Example: "/Login.mafService" gives first 1 and last 6, so "Login"; "/Login" has no dot
      // (last -1) and gives "Login".
      int first = path.startsWith("/") ? 1 : 0;
      int last = path.lastIndexOf('.');
      // A dot at or before the first name character is not treated as an extension, so "/.x" gives
      // ".x".
      mServiceName = (last > first) ? path.substring(first, last) : path.substring(first);
    }
  }

  String getServiceName() { return mServiceName; }

  public String getCharacterEncoding() { return getRequest().getCharacterEncoding(); }

  public String getContentType() { return getRequest().getContentType(); }

  public String getAcceptLanguage() { return getRequest().getHeader("Accept-Language"); }

  public int getContentLength() { return getRequest().getContentLength(); }

  public InputStream getInputStream() throws IOException { return getRequest().getInputStream(); }

  /**
   * Standalone pages have no stored preferences.
   */
  public MafletPreferences getPreferences() { return null; }

  /**
   * Service output here is never JSON.
   */
  public boolean isJSONOutputFormat() { return false; }
}
