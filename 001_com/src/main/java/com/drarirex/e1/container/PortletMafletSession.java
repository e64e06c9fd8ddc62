/*
 * Adapts a PortletSession to the container's MafletSession and LoginSession, and turns the
 * maflet's two scopes into portlet session scopes on every read, write and removal. Overloads
 * without a scope use GLOBAL_SCOPE, so the attributes they touch are shared by all portlets of the
 * application.
 */
package com.drarirex.e1.container;

import java.util.Enumeration;

import javax.portlet.PortletSession;

/**
 * The MafletSession of the portlet container, over the PortletSession: the global scope is the
 * application scope, the local scope the portlet's.
 */
class PortletMafletSession implements MafletSession, LoginSession
{
  private final PortletSession mSession;

  PortletMafletSession(PortletSession session)
  {
    mSession = session;
  }

  private static int toPortletScope(int scope)
  {
    // Only LOCAL_SCOPE maps to the portlet's private scope; GLOBAL_SCOPE and any other integer
    // fall through to APPLICATION_SCOPE.
    return (LOCAL_SCOPE == scope) ? PortletSession.PORTLET_SCOPE : PortletSession.APPLICATION_SCOPE;
  }

  public String getId() { return mSession.getId(); }

  public Object getAttribute(String name, int scope) { return mSession.getAttribute(name, toPortletScope(scope)); }

  public Object getAttribute(String name) { return getAttribute(name, GLOBAL_SCOPE); }

  public Enumeration getAttributeNames() { return getAttributeNames(GLOBAL_SCOPE); }

  public Enumeration getAttributeNames(int scope) { return mSession.getAttributeNames(toPortletScope(scope)); }

  public void removeAttribute(String name) { removeAttribute(name, GLOBAL_SCOPE); }

  public void removeAttribute(String name, int scope) { mSession.removeAttribute(name, toPortletScope(scope)); }

  public void setAttribute(String name, Object value) { setAttribute(name, value, GLOBAL_SCOPE); }

  public void setAttribute(String name, Object value, int scope) { mSession.setAttribute(name, value, toPortletScope(scope)); }

  /**
   * The container kept under "oracle.e1.container.name", else the JSR 168 container.
   */
  public ContainerId getContainerId()
  {
    // Read in the global scope; an absent attribute, or one of another type, yields the default
    // below.
    Object id = getAttribute(CONTAINER_ID_ATTR);
    return (id instanceof ContainerId) ? (ContainerId)id : ContainerId.Jsr168;
  }

  public void invalidate() { mSession.invalidate(); }
}
