/*
 * Adapts a servlet HttpSession to the MafletSession interface, keeping every attribute in that one
 * HttpSession. The scoped methods rename the attribute through getName and then call the unscoped
 * overloads, so scope 1 lives under a fixed prefix and every other scope lives under the bare
 * name. getAttributeNames undoes that split when listing names.
 */
package com.brivoza.jas.maf;

import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletSession;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpSession;

class JASMAFMafletSession implements MafletSession
{
    private HttpSession mSession;

    /**
     * This prefix keeps scope 1 names apart from the other scopes inside the shared HttpSession
     * namespace.
     */
    private static final String PREFIX =
        "com.drarirex.abstractions.session.";
    
    JASMAFMafletSession( HttpSession session )
    {
        mSession = session;
    }

    public Object getAttribute( String theName, int theScope )
    {
        // The name is rewritten before delegating, so scope 1 reads the prefixed key.
        theName = getName( theName, theScope );
        return getAttribute( theName );
    }

    public Object getAttribute( String theName )
    {
        return( mSession.getAttribute( theName ) );
    }

    public void removeAttribute( String theName, int theScope )
    {
        theName = getName( theName, theScope );
        removeAttribute( theName );
    }

    public void removeAttribute( String theName )
    {
        mSession.removeAttribute( theName );
    }

    public void setAttribute( String theName, Object theValue, int theScope )
    {
        theName = getName( theName, theScope );
        setAttribute( theName, theValue );
    }

    public void setAttribute( String theName, Object theValue )
    {
        mSession.setAttribute( theName, theValue );
    }

    // scope 1 names are stored with the PREFIX, all others as given
    private String getName( String theName, int theScope )
    {
        String name;

        // Only scope 1 is prefixed, e.g. "foo" becomes "com.drarirex.abstractions.session.foo".
        // All other scopes share the unprefixed namespace.
        if( 1 == theScope )
        {
            name = PREFIX + theName;
        }
        else
        {
            name = theName;
        }

        return( name );
    }

    public Enumeration getAttributeNames( )
        throws IllegalStateException
    {
        // The unscoped listing uses scope 0, so it shows only unprefixed names and leaves out
        // scope 1 attributes.
        return( getAttributeNames( 0 ) );
    }

    public Enumeration getAttributeNames( int theScope )
        throws IllegalStateException
    {
        Enumeration origNames = mSession.getAttributeNames( );
        Vector newNames = new Vector( );
        while( origNames.hasMoreElements( ) )
        {
            String name = (String)origNames.nextElement( );
            if( 1 == theScope )
            {
                if( 0 == name.indexOf( PREFIX ) )
                {
                    // The prefix is stripped so the listed name matches the one passed to the
                    // scoped setAttribute.
                    newNames.add( name.substring( PREFIX.length( ) ) );
                }
            }
            else
            {
                // Any scope other than 1 skips prefixed names, mirroring getName.
                if( 0 != name.indexOf( PREFIX ) )
                {
                    newNames.add( name );
                }
            }
        }

        // The names are collected into a new Vector, so the returned enumeration does not walk the
        // live session.
        return( newNames.elements( ) );
    }

    public String getId( )
    {
        return( mSession.getId( ) );
    }
    
    public ContainerId getContainerId( )
    {
        Object cobj = getAttribute( "oracle.e1.container.name" );
        if( cobj == null )
        {
            // default to the servlet container when none is recorded
            return ContainerId.Servlet;
        }
        else
        {
            // A stored value that is not a ContainerId makes this cast throw ClassCastException.
            return (ContainerId)cobj;
        }
    }
}
