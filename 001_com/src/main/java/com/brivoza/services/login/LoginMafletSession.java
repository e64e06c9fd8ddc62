/*
 * Adapts a servlet HttpSession to the MafletSession interface so login code can keep its state
 * there. Attributes set with scope 1 are stored under a fixed prefix in the same HttpSession.
 * Scoped and unscoped names therefore share one store but are listed separately.
 */
package com.brivoza.services.login;

import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletSession;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpSession;

class LoginMafletSession implements MafletSession
{
	private static final String PREFIX = "com.drarirex.abstractions.session.";
	private HttpSession mSession;
	LoginMafletSession(HttpSession aSession) 
    {
        mSession = aSession;
    }

	public Object getAttribute(String name, int scope)
	{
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
	// Scope 1 names are stored with PREFIX in the underlying HttpSession
	private String getName(String aName, int aConstant)
	{
		// Every scope other than 1, including the 0 used by getAttributeNames(), leaves the name
		// unchanged.
		if( 1 == aConstant)
		{
			return PREFIX + aName;
		}
		return aName;
	}
	public Enumeration getAttributeNames()
            throws IllegalStateException
    {
		return getAttributeNames(0);
    }

	public Enumeration getAttributeNames(int scope)
            throws IllegalStateException
    {
		Enumeration nativeNames = mSession.getAttributeNames();
		Vector names = new Vector();
		while( nativeNames.hasMoreElements())
		{
			String name = (String)nativeNames.nextElement();
			// Scope 1 lists only prefixed names, with the prefix stripped, so PREFIX + "x" is
			// listed as "x". Any other scope lists only names without the prefix, so each stored
			// name appears in exactly one of the two listings.
			if( 1 == scope)
			{
				if( name.indexOf(PREFIX) == 0)
				{
					names.add(name.substring(PREFIX.length()));
				}
			}
			else
			{
				if( name.indexOf(PREFIX) != 0)
				{
					names.add(name);
				}
				
			}
		}
		return names.elements();
    }
	public String getId()
    {
		return mSession.getId();
    }
	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#getContainerId()
	 */
	public ContainerId getContainerId() {
		Object containerId = getAttribute("oracle.e1.container.name");
		// An absent attribute defaults to ContainerId.Servlet; otherwise the stored object is cast
		// to ContainerId.
		if (containerId == null) {
			return ContainerId.Servlet;
		}
		return (ContainerId)containerId;
	}
}
