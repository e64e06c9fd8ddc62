package com.brivoza.services.login.session;

import com.drarirex.e1.container.MafletSession;

import java.util.Enumeration;

import javax.servlet.http.HttpSession;

import oracle.portal.provider.v2.ProviderSession;

/**
 * 
 * 
 * CLASS NAME:    LoginMafletSession
 *  <div><b>Description:</b>
 *  <p>
 */
public abstract class LoginMafletSession implements MafletSession {
	/**
	 * prefix added to stringscoped to context attributes
	 */
	protected static final String PREFIX = "com.drarirex.abstractions.session.";
	
	/**
	 * creates a new LoginMafletSession
	 * @param session the http session
	 * @return a newly created LoginMafletSession
	 */
	public static LoginMafletSession createLoginMafletSession(HttpSession session) {
		// Overload is chosen by the static argument type: an HttpSession gives the
		// HttpSession-backed session. Both subclasses map scope 1 names with PREFIX, so changing
		// PREFIX makes context attributes stored under the old prefix unreachable and lists them
		// as unscoped names.
		return new LoginHttpMafletSession(session);
	}
	
	/**
	 * creates a new LoginMafletSession
	 * @param session the provider session
	 * @return a newly created LoginMafletSession
	 */
	public static LoginMafletSession createLoginMafletSession(ProviderSession session) {
		// A ProviderSession gives the JPDK-backed session, whose container id is fixed to Jpdk
		// rather than read from the session.
		return new LoginJPDKMafletSession(session);
	}
	
	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#getAttribute(java.lang.String, int)
	 */
	public abstract Object getAttribute(String key, int scope);
	
	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#getAttribute(java.lang.String)
	 */
	public abstract Object getAttribute(String key);
	
	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#removeAttribute(java.lang.String, int)
	 */
	public abstract void removeAttribute(String key, int scope);
	
	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#removeAttribute(java.lang.String)
	 */
	public abstract void removeAttribute(String key);
	
	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#setAttribute(java.lang.String, java.lang.Object, int)
	 */
	public abstract void setAttribute(String key, Object value, int scope);
	
    /* (non-Javadoc)
     * @see com.drarirex.e1.container.MafletSession#setAttribute(java.lang.String, java.lang.Object)
     */
    public abstract void setAttribute(String key, Object value);
	
	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#getAttributeNames()
	 */
	public abstract Enumeration getAttributeNames() throws IllegalStateException;
	
	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#getAttributeNames(int)
	 */
	public abstract Enumeration getAttributeNames(int scope) throws IllegalStateException;

	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#getId()
	 */
	public abstract String getId();
}
