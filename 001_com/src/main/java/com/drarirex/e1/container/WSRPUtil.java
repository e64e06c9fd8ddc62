package com.drarirex.e1.container;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Helpers of the requests that reach the Http containers on behalf of a WSRP consumer, that is
 * for a session the WSRP container runs (session attribute "oracle.e1.container.name").
 */
class WSRPUtil
{
  private WSRPUtil()
  {
  }

  static boolean isWSRP(HttpServletRequest req)
  {
    HttpSession session = req.getSession(false);
    // getSession(false) creates no session, so a request without one never counts as WSRP.
    return session != null && ContainerId.Wsrp.equals(session.getAttribute(MafletSession.CONTAINER_ID_ATTR));
  }

  /**
   * Returns the URL in the form the WSRP consumer rewrites: a resource URL that the consumer
   * proxies to the absolute form of the given URL.
   */
  static String rewrite(String url, HttpServletRequest req)
  {
    String absolute = url;
    if (url.indexOf("://") < 0)
      absolute = req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort() + (url.startsWith("/") ? "" : "/") + url;
    try
    {
      return "wsrp_rewrite?wsrp-urlType=resource&wsrp-url=" + URLEncoder.encode(absolute, "UTF-8")
        + "&wsrp-requiresRewrite=true/wsrp_rewrite";
    }
    catch (UnsupportedEncodingException e)
    {
      // Every Java platform supports UTF-8, so this branch is not expected to run.
      throw new IllegalStateException(e.toString());
    }
  }
}
