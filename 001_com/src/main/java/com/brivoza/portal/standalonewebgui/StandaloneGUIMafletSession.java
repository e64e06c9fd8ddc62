/*
 * Adapts an HttpSession to the MafletSession interface so the GUI environment can keep its state
 * in the servlet session. Attributes for scope 1 are stored under a name carrying PREFIX, and
 * every other scope uses the plain name. Listing by scope applies the same split in reverse.
 */
package com.brivoza.portal.standalonewebgui;

import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletSession;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpSession;

class StandaloneGUIMafletSession implements MafletSession
{
	private static final String PREFIX = "com.drarirex.abstractions.session.";

	private HttpSession mSession;

	StandaloneGUIMafletSession(HttpSession session)
	{
		mSession = session;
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
    
    // Scope 1 keeps its attributes under PREFIX in the HTTP session
    private String getName(String name, int scope)
    {
    	// For example, "foo" in scope 1 becomes "com.drarirex.abstractions.session.foo", while in
    	// scope 0 it stays "foo".
    	if (1 == scope)
    		return PREFIX + name;
    	else
    		return name;
    }
    
    public Enumeration getAttributeNames() throws IllegalStateException
    {
    	return getAttributeNames(0);
    }
    
    public Enumeration getAttributeNames(int scope) throws IllegalStateException
    {
    	Enumeration sessionAttributeNames = mSession.getAttributeNames();
    	// The names are copied into a new Vector, so the returned enumeration is not affected by
    	// later changes to the session. Scope 1 names come back with PREFIX removed.
    	Vector v = new Vector();
    	
    	String name;
    	
    	while (sessionAttributeNames.hasMoreElements())
    	{
    		name = (String)sessionAttributeNames.nextElement();
    		
    		if (1 == scope)
    		{
    			if (0 == name.indexOf(PREFIX))
    				v.add(name.substring(PREFIX.length()));
    		}
    		else // any other scope: names without the prefix
    		{
    			if (0 != name.indexOf(PREFIX))
    				v.add(name);
    		}
    	}
    	
        return v.elements();
    }
    
    public String getId()
    {
    	return mSession.getId();
    }
    
    public ContainerId getContainerId()
    {
    	Object containerId = getAttribute("oracle.e1.container.name");
    	// This reads the plain, unprefixed attribute. Any stored value must be a ContainerId, or
    	// the cast throws ClassCastException.
    	if (containerId == null)
    		return ContainerId.Servlet;
    	else
    		return (ContainerId)containerId;
    }

}
