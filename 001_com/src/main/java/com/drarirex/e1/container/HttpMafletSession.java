/*
 * Adapts an HttpSession to the maflet session interfaces and splits its attributes into two
 * scopes. Local-scope names are stored under a fixed prefix, and global-scope names are stored as
 * given. The scoped methods add or strip that prefix, while the unscoped ones act on the raw name.
 */
package com.drarirex.e1.container;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpSession;

/**
 * The MafletSession of the Http containers, over the HttpSession. Attributes of the local scope
 * are kept under a prefix.
 */
class HttpMafletSession implements MafletSession, LoginSession
{
  private static final String PREFIX = "com.drarirex.abstractions.session.";

  private HttpSession mSession;

  HttpMafletSession(HttpSession session)
  {
    mSession = session;
  }

  private String getName(String name, int scope)
  {
    // Any scope other than LOCAL_SCOPE keeps the plain name; with LOCAL_SCOPE, "user" is stored as
    // "com.drarirex.abstractions.session.user".
    return (LOCAL_SCOPE == scope) ? PREFIX + name : name;
  }

  public String getId()
  {
    return mSession.getId();
  }

  public Object getAttribute(String name, int scope)
  {
    return mSession.getAttribute(getName(name, scope));
  }

  public Object getAttribute(String name)
  {
    return mSession.getAttribute(name);
  }

  public Enumeration getAttributeNames() throws IllegalStateException
  {
    return getAttributeNames(GLOBAL_SCOPE);
  }

  /**
   * Copies names into a snapshot Vector. For LOCAL_SCOPE, only prefixed names are returned, with
   * the prefix removed; for any other scope, only unprefixed names are returned.
   */
  public Enumeration getAttributeNames(int scope) throws IllegalStateException
  {
    Vector names = new Vector();
    for (Enumeration e = mSession.getAttributeNames(); e.hasMoreElements();)
    {
      String name = (String)e.nextElement();
      boolean local = name.startsWith(PREFIX);
      if (LOCAL_SCOPE == scope && local)
        names.add(name.substring(PREFIX.length()));
      else if (LOCAL_SCOPE != scope && !local)
        names.add(name);
    }
    return names.elements();
  }

  public void removeAttribute(String name)
  {
    mSession.removeAttribute(name);
  }

  public void removeAttribute(String name, int scope)
  {
    mSession.removeAttribute(getName(name, scope));
  }

  public void setAttribute(String name, Object value)
  {
    mSession.setAttribute(name, value);
  }

  public void setAttribute(String name, Object value, int scope)
  {
    mSession.setAttribute(getName(name, scope), value);
  }

  /**
   * The container kept under "oracle.e1.container.name", else the Servlet container.
   */
  public ContainerId getContainerId()
  {
    Object id = mSession.getAttribute(CONTAINER_ID_ATTR);
    return (id instanceof ContainerId) ? (ContainerId)id : ContainerId.Servlet;
  }

  public void invalidate()
  {
    mSession.invalidate();
  }
}
