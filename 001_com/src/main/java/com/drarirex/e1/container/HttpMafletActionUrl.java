package com.drarirex.e1.container;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The URL an action request of the Http maflet container is redirected to: the same maflet and
 * parameters, stamped with the time of the action, so that reloading the page does not repeat
 * the action.
 */
class HttpMafletActionUrl extends HttpMafletUrl
{
  private HttpMafletActionUrl(String contextPath, HttpServletRequest request)
  {
    // The servlet path without its leading "/": "/Foo" gives "Foo". An empty servlet path makes
    // substring throw.
    super(contextPath, request.getServletPath().substring(1), null, null, null, null, false, false);
    for (Iterator it = request.getParameterMap().entrySet().iterator(); it.hasNext();)
    {
      Map.Entry e = (Map.Entry)it.next();
      setParameter((String)e.getKey(), (String[])e.getValue());
    }
    // Milliseconds since 1970, so each action gets a new stamp.
    setParameter(PARAM_ACTION_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
  }

  /**
   * The stamped URL of the action request, under the request's context path.
   */
  static HttpMafletActionUrl valueOf(HttpServletRequest request)
  {
    return valueOf(request, request.getContextPath());
  }

  /**
   * The stamped URL of the action request, under the given context path.
   */
  static HttpMafletActionUrl valueOf(HttpServletRequest request, String contextPath)
  {
    return new HttpMafletActionUrl(contextPath, request);
  }
}
