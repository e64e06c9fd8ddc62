package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is the base class for all the servlets. It provides common functionality for all servlets.
 *
 */
public class BaseServlet extends HttpServlet
{
  private static E1Logger sE1Logger = null;
  /**
   * Static and keyed by Thread, so it is shared by all servlet instances. An entry persists until
   * unregisterServletInfo runs on the same thread.
   */
  private static Hashtable sRequestInfo = new Hashtable();

  /**
   * Returns a shallow clone, so callers can iterate over it while other threads register or
   * unregister.
   */
  public static final synchronized Hashtable getRequestInfo()
  {
    return (Hashtable)sRequestInfo.clone();
  }

  /**
   * Final so subclasses override myService instead. Exceptions are logged and swallowed, and the
   * client receives whatever response was already written.
   */
  public final void service(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // Exceptions are not propagated higher
    try
    {
      myService(request, response);
    }
    catch (Exception ex)
    {
      // Log any unexpected exceptions
      if (null == sE1Logger)
        sE1Logger = JdeLog.getE1Logger(BaseServlet.class);
      sE1Logger.severe(JdeLogComponent.JAS, "BaseServlet.service(): trying myService", null, null, ex);
    }
  } // service()

  public void doRedirect(String linkURL, HttpServletRequest req, HttpServletResponse res)
    throws IOException
  {
    // check for "://" to determine if we are going to a full URL.
    if (linkURL.indexOf("://") >= 0)
    {
      // this is a full HTTP URL, just send a redirect
      res.sendRedirect(linkURL);
      return;
    }

    // attempt to use the dispatcher fwd mechanism if this 
    // is a relative path. 
    try
    {
      ServletContext sc = getServletConfig().getServletContext();

      RequestDispatcher rd = sc.getRequestDispatcher(linkURL);
      // getRequestDispatcher returns null for a path it cannot resolve. The resulting exception is
      // caught below, and the request falls back to a redirect.
      rd.forward(req, res);
    }
    catch (Throwable ex)
    {
      String serverName = req.getServerName();
      int serverPort = req.getServerPort();
      String protocol = req.getScheme();
      String fullURL = protocol + "://" + serverName + 
                       ( (serverPort == 80) ? "" : (":" + serverPort))
                       + linkURL;
      System.err.println("Request dispatcher forward method failed.");

      // ignore exception and do a send redirect to the 
      // fully qualified path on this server
      res.sendRedirect(fullURL);
    }
  }  
  
  /**
   * The first registration on a thread wins; later calls are ignored until unregisterServletInfo
   * removes the entry.
   */
  protected synchronized void registerServletInfo(HttpServletRequest request)
  {
    Thread thr = Thread.currentThread();
    Object existing = sRequestInfo.get(thr);
    if (existing != null)
      return;
    sRequestInfo.put(thr, new ServletRequestInfo(this, request));
  }
  
  protected synchronized void registerServletInfo(long requestTime, String jsess)
  {
    // A request time of 0 or less is not recorded.
    if (requestTime <= 0)
      return;
      
    Thread thr = Thread.currentThread();
    Object existing = sRequestInfo.get(thr);
    if (existing != null)
      return;
    sRequestInfo.put(thr, new ServletRequestInfo(requestTime, jsess));
  }

  protected synchronized void unregisterServletInfo()
  {
    Thread thr = Thread.currentThread();
    Object existing = sRequestInfo.get(thr);
    if (existing == null)
      return;
    sRequestInfo.remove(thr);
  }

  // Subclasses override this instead of service(), which is final.
  protected void myService(HttpServletRequest request, HttpServletResponse response)
           throws ServletException, IOException
  {
    super.service(request, response);
  }
}
