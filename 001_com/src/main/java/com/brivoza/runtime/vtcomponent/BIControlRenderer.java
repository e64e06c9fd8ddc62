package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.runtime.base.BIConnectionInfo;
import com.brivoza.runtime.model.BIRequest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Renders a business intelligence control: a frame showing a report or dashboard page of the
 * analytics server named by the connection info, or a message when the control cannot be shown.
 */
public class BIControlRenderer
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(BIControlRenderer.class);

  private BIControlRenderer()
  {
  }

  private static String baseURL(BIConnectionInfo ci, String command)
  {
    // The user and password travel as query parameters, each URL-encoded, with null sent as empty.
    return "http://" + ci.getServer() + ":" + ci.getPort() + "/analytics/saw.dll?" + command
        + "&NQUser=" + encode(ci.getUser()) + "&NQPassword=" + encode(ci.getPassword());
  }

  private static String encode(String value)
  {
    try
    {
      // Every Java platform supports UTF-8, so the catch branch is not expected to run.
      return URLEncoder.encode((value == null) ? "" : value, "UTF-8");
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      return value;
    }
  }

  /**
   * The address that opens a report (answer) of the catalog.
   */
  public static String getOBIEEReportURL(BIConnectionInfo ci, String path)
  {
    return baseURL(ci, "Go") + "&Path=" + encode(path);
  }

  /**
   * The address that opens a dashboard page.
   */
  public static String getOBIEEDashboardPageURL(BIConnectionInfo ci, String pagePath)
  {
    return baseURL(ci, "Dashboard") + "&PortalPath=" + encode(pagePath);
  }

  /**
   * Writes the control: the object in a frame, or the message for an unsupported browser or a
   * missing connection.
   */
  public static void renderBIControl(StringBuffer buf, BIRequest request)
  {
    // The two message actions write only the message; every other action renders the frame.
    switch (request.getAction())
    {
      case BIRequest.UNSUPPORTED:
        buf.append("<DIV>The business intelligence control is not supported here.</DIV>");
        return;
      case BIRequest.MISSING_CONFIGURATION:
        buf.append("<DIV>No business intelligence server is configured.</DIV>");
        return;
      default:
        break;
    }
    // Filters are appended in array order as Filter0, Filter1 and so on, each URL-encoded.
    String url = getOBIEEReportURL(request.getConnInfo(), request.getPath());
    String[] filters = request.getFiltersInXML();
    for (int i = 0; i < filters.length; i++)
    {
      url = url + "&Filter" + i + "=" + encode(filters[i]);
    }
    if (request.getDisplayedTitle() != null)
    {
      buf.append("<DIV>").append(HTMLEncoder.encode(request.getDisplayedTitle())).append("</DIV>");
    }
    // The address holds '&' separators, so it is HTML-encoded to sit inside the attribute.
    buf.append("<IFRAME SRC=\"").append(HTMLEncoder.encode(url)).append("\" FRAMEBORDER=0");
    if (request.isMaximized())
    {
      buf.append(" style='width:100%;height:100%;'");
    }
    else
    {
      buf.append(" WIDTH=").append(request.getWidth()).append(" HEIGHT=").append(request.getHeight());
    }
    buf.append("></IFRAME>");
  }

  /**
   * Ends the user's session on the analytics server.
   */
  public static void notifyLogout(BIConnectionInfo ci)
  {
    if (ci == null || !ci.isValid())
    {
      return;
    }
    try
    {
      HttpURLConnection connection = (HttpURLConnection) new URL(baseURL(ci, "Logoff")).openConnection();
      // Each timeout is 5000 ms, so a logout waits at most about 5 s to connect and 5 s for the
      // reply.
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(5000);
      // Reading the response code is what sends the request; the body is never read.
      connection.getResponseCode();
      connection.disconnect();
    }
    catch (Exception e)
    {
      // Any failure is only logged, so the user's logout is never stopped by the analytics server.
      sE1Logger.warn(JdeLogComponent.RUNTIME, "BIControlRenderer.notifyLogout(): the analytics server could not be told of the logout",
          null, null, e);
    }
  }

  /**
   * An empty proxy host set for the virtual machine stops every connection; it is removed.
   */
  public static void fixEmptyProxy()
  {
    String[] keys = { "http.proxyHost", "https.proxyHost" };
    for (int i = 0; i < keys.length; i++)
    {
      String host = System.getProperty(keys[i]);
      // Only a blank or whitespace-only host is cleared; a real host stays. The change affects the
      // whole virtual machine.
      if (host != null && host.trim().length() == 0)
      {
        System.clearProperty(keys[i]);
      }
    }
  }
}
