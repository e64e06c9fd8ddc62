package com.brivoza.base.maf;

import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletSession;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpSession;

/**
 * This class simulates a MafletSession that allows storing/retrieving
 * application scope variables from HttpSession.
 *
 * This class helps us scope attributes to our session.   In our session
 * we need to be able to scope attributes as "Session" and "Application" even
 * though both of these end up getting stored within a single ServletSession.
 * Those declared as having "Application' scope are stored under a common
 * name prefix.
 */
class MAFMafletSession implements MafletSession
{
    /**
     * Application-scope names get this prefix in the same HttpSession, so they never clash with a
     * session-scope name of the same text.
     */
    private final static String PREFIX = "com.drarirex.abstractions.session.";

    private HttpSession mSession;

    MAFMafletSession(HttpSession session)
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

    public void setAttribute(String name, Object o, int scope)
    {
        setAttribute(getName(name, scope), o);
    }

    public void setAttribute(String name, Object o)
    {
        mSession.setAttribute(name, o);
    }

    private String getName(String name, int scope)
    {
        // Only scope 1 means application scope; 0 and any other value are treated as session
        // scope.
        if (1 == scope)             // application scope
            return PREFIX + name;
        else
            return name;            // default is Session Scope
    }

    public Enumeration getAttributeNames() throws IllegalStateException
    {
        // The no-argument form lists only session-scope names, i.e. those without the prefix.
        return getAttributeNames(0);
    }

    public Enumeration getAttributeNames(int scope) throws IllegalStateException
    {
        Enumeration attributeNames = mSession.getAttributeNames();
        Vector v = new Vector();

        // Unwrap the session scope names to put in the list
        while (attributeNames.hasMoreElements())
        {
            String name = (String) attributeNames.nextElement();

            if (1 == scope)         // application scope
            {
                // indexOf of 0 means the name starts with the prefix. The prefix is stripped, so
                // callers get back the names they passed in.
                if (name.indexOf(PREFIX) == 0)
                    v.add(name.substring(PREFIX.length()));
            }
            else if (name.indexOf(PREFIX) != 0)
                v.add(name);
        }

        return v.elements();
    }

    public String getId()
    {
        return mSession.getId();
    }

    public ContainerId getContainerId()
    {
        // Read by its plain name (session scope). When nothing is stored, the servlet container is
        // assumed.
        Object o = getAttribute("oracle.e1.container.name");

        if (o == null)
            return ContainerId.Servlet;
        else
            return (ContainerId) o;
    }
}
