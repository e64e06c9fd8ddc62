/*
 * Wraps a portal ProviderSession for maflet code, keeping two attribute scopes in one namespace.
 * Scope 1 names are stored with PREFIX in front, and any other scope uses the name unchanged. The
 * scoped getters and setters rewrite the name and then delegate to the unscoped ones. Listing
 * names filters the session's names by whether they start with PREFIX.
 */
package com.drarirex.e1.container;

import java.util.Enumeration;
import java.util.Vector;

import oracle.portal.provider.v2.ProviderSession;

class JpdkMafletSession implements MafletSession
{

  /**
   * A scope-1 name that starts with this prefix is stored with the prefix doubled, and the scope-1
   * listing returns it still starting with one copy.
   */
  private static final String PREFIX = "com.drarirex.abstractions.session.";

  //------------------------------------------------------------------------
  // CONSTRUCTORS
  //------------------------------------------------------------------------

  /**
   * Creates a <code>JpdkMafletSession</code> object.
   * 
   *  @param session The ProviderSession to wrap
   */
  JpdkMafletSession(ProviderSession session)
  {
    super();
    mSession = session;
  }

  //------------------------------------------------------------------------
  // METHODS
  //------------------------------------------------------------------------

  public Object getAttribute(String name, int scope)
  {
    // Each scoped method maps the name through getName first, so scope 1 and scope 0 can each hold
    // their own "x".
    return getAttribute(getName(name, scope));
  }

  public Object getAttribute(String name)
  {
    return mSession.getAttribute(name);
  }

  public void removeAttribute(String name, int scope)
  {
    removeAttribute(getName(name, scope));
  }

  public void removeAttribute(String name) 
  {
    mSession.removeAttribute(name);
  }
  
  public void setAttribute(String name, Object value, int scope)
  {
    setAttribute(getName(name, scope), value);
  }
  
  public void setAttribute(String name, Object value)
  {
    mSession.setAttribute(name, value);
  }
  
  //Scope 1 attributes are stored under PREFIX
  private String getName(String name, int scope)
  {
      // Name "x" in scope 1 is stored as "com.drarirex.abstractions.session.x". Any other scope
      // keeps "x".
      if (1 == scope) 
      { 
        return PREFIX + name; 
      }
      else 
      { 
        return name; 
      }
  }
  
  
  public java.util.Enumeration getAttributeNames() throws java.lang.IllegalStateException
  {
    // The default listing is scope 0, so scope-1 entries stored under PREFIX are left out.
    return getAttributeNames(0);
  }
  
  public java.util.Enumeration getAttributeNames(int scope) throws java.lang.IllegalStateException
  {
   // The names are copied into a new Vector, so the returned enumeration is not affected by later
   // session changes.
   Enumeration rootEnum = mSession.getAttributeNames(); 
   Vector namesV = new Vector();
    while (rootEnum.hasMoreElements())
    {
      // The session's attribute names must be Strings, or this cast throws ClassCastException.
      String name = (String)rootEnum.nextElement();
      if (1 == scope)
      {
        // indexOf == 0 means the name starts with PREFIX; "com.drarirex.abstractions.session.x" is
        // listed as "x". A name with PREFIX somewhere later counts as unscoped.
        if (name.indexOf(PREFIX) == 0)
        {
          namesV.add(name.substring(PREFIX.length()));
        }
      }
      else
      {
        if (name.indexOf(PREFIX) != 0)
        {
          namesV.add(name);
        }
      }
    }
   return namesV.elements();
  }
  
  public String getId()
  {
    return mSession.getId();
  }
  
  public ContainerId getContainerId()
  {
    return ContainerId.Jpdk;
  }
  

  //------------------------------------------------------------------------
  // INSTANCE VARIABLES
  //------------------------------------------------------------------------

  private ProviderSession mSession;
  
  
}
