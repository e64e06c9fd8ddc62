/*
 * Adapts an HttpSession to the MafletSession interface. Plain attribute calls go straight to the
 * session. The scoped overloads first pass the name through getName, so scope-1 attributes share
 * the same session but sit under a prefix, while any other scope uses the name as given.
 * getAttributeNames splits the session's names on that prefix, and getContainerId reads a
 * container marker from the session.
 */
package com.brivoza.webgui;

import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletSession;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpSession;

class WebGUIMafletSession implements MafletSession
{
    private HttpSession                     mSession;
    /**
     * Scope-1 attributes are stored in the plain HttpSession under this prefix, so they cannot
     * clash with unscoped names. For example, "user" in scope 1 is stored as
     * "com.drarirex.abstractions.session.user".
     */
    private static final String             PREFIX = "com.drarirex.abstractions.session.";

    WebGUIMafletSession( HttpSession sess )
    {
        super();

        mSession = sess;
    }

    public Object getAttribute( String name )
    {
        return mSession.getAttribute( name );
    }

    public Object getAttribute( String name, int scope )
    {
        // getAttribute("user", 1) reads the prefixed key, while any scope other than 1 reads the
        // bare name.
        return this.getAttribute( this.getName( name, scope ) );
    }

    public void removeAttribute( String name )
    {
        mSession.removeAttribute( name );
    }

    public void removeAttribute( String name, int scope )
    {
        this.removeAttribute( this.getName( name, scope ) );
    }

    public void setAttribute( String name, Object val )
    {
        mSession.setAttribute( name, val );
    }

    public void setAttribute( String name, Object val, int scope )
    {
        this.setAttribute( this.getName( name, scope ), val );
    }

    // Scope 1 stores the attribute under the shared prefix
    private String getName( String name, int scope )
    {
        if( 1 == scope ) {
            return( PREFIX + name );
        }
        else {
            return( name );
        }
    }

    public Enumeration getAttributeNames()
        throws IllegalStateException
    {
        // Scope 0 lists only the names without the prefix, so scope-1 entries stay hidden from the
        // unscoped listing.
        return( this.getAttributeNames( 0 ) );
    }

    public Enumeration getAttributeNames( int scope )
        throws IllegalStateException
    {
        Enumeration             ename;
        String                  name;
        Vector                  v = new Vector();

        for( ename = mSession.getAttributeNames(); ename.hasMoreElements(); ) {
            name = (String) ename.nextElement();
            if( 1 == scope ) {
                // An index of 0 means the name starts with the prefix. Stripping it returns
                // "user", the same name the caller passed to setAttribute with scope 1.
                if( 0 == name.indexOf( PREFIX ) ) {
                    v.add( name.substring( PREFIX.length() ) );
                }
            }
            else {
                if( 0 != name.indexOf( PREFIX ) ) {
                    v.add( name );
                }
            }
        }
        // The names are collected into a new Vector, so the returned enumeration walks that copy
        // rather than the session.
        return( v.elements() );
    }

    public String getId()
    {
        return( mSession.getId() );
    }

    public ContainerId getContainerId()
    {
        Object              obj;

        obj = this.getAttribute( "oracle.e1.container.name" );
        // With no marker attribute, the container defaults to Servlet. A non-null value must be a
        // ContainerId, or the cast throws ClassCastException.
        if( null == obj ) {
            return( ContainerId.Servlet );
        }
        else {
            return( (ContainerId)obj );
        }
    }
}
