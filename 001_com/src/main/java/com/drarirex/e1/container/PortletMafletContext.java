/*
 * Passes MafletContext calls through to the portlet's PortletContext, except dispatching and
 * logging. It returns no request dispatcher, and all logging goes to MafletUtilities without the
 * level arguments.
 */
package com.drarirex.e1.container;

import com.drarirex.e1.container.deployment.MafletApplicationDeployment;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;

import javax.portlet.PortletContext;

/**
 * The MafletContext of the portlet container, over the PortletContext. Maflets of the
 * container cannot include other resources through it.
 */
class PortletMafletContext implements MafletContext
{
  /**
   * The only state; the deployment given to the constructor is not kept.
   */
  private final PortletContext mContext;

  /**
   * @param deployment the maflets of the container; the context answers from the portlet
   *                   context alone
   */
  PortletMafletContext(PortletContext context, MafletApplicationDeployment deployment)
  {
    mContext = context;
  }

  /**
   * Attributes live in the portlet context, so they are visible to all portlets of the same
   * portlet application.
   */
  public Object getAttribute(String name) { return mContext.getAttribute(name); }

  public Enumeration getAttributeNames() { return mContext.getAttributeNames(); }

  public String getInitParameter(String name) { return mContext.getInitParameter(name); }

  public Enumeration getInitParameterNames() { return mContext.getInitParameterNames(); }

  public String getMafletContextName() { return mContext.getPortletContextName(); }

  public String getMimeType(String file) { return mContext.getMimeType(file); }

  public String getRealPath(String path) { return mContext.getRealPath(path); }

  /**
   * The portlet container gives no dispatcher to maflets: null.
   */
  public MafletRequestDispatcher getRequestDispatcher(String path) { return null; }

  /**
   * Paths go unchanged to the portlet context, which expects them to begin with "/".
   */
  public URL getResource(String path) throws MalformedURLException { return mContext.getResource(path); }

  public InputStream getResourceAsStream(String path) { return mContext.getResourceAsStream(path); }

  public Set getResourcePaths(String path) { return mContext.getResourcePaths(path); }

  public String getServerInfo() { return mContext.getServerInfo(); }

  public void removeAttribute(String name) { mContext.removeAttribute(name); }

  public void setAttribute(String name, Object value) { mContext.setAttribute(name, value); }

  /**
   * The level is dropped and only the message is logged.
   */
  public void log(String message, int level) { MafletUtilities.log(message, level); }

  /**
   * As above, the level is not passed on; only the message and the throwable reach
   * MafletUtilities.
   */
  public void log(String message, Throwable t, int level) { MafletUtilities.log(message, t); }

  public void log(String message) { MafletUtilities.log(message); }

  public void log(String message, Throwable t) { MafletUtilities.log(message, t); }

  /**
   * Only the throwable is logged; the level is ignored.
   */
  public void log(Throwable t, int level) { MafletUtilities.log(t); }

  public void log(Throwable t) { MafletUtilities.log(t); }

  /**
   * Reports every level as enabled, so callers that check before logging always go on to log.
   */
  public boolean isLogEnabled(int level) { return true; }
}
