package com.brivoza.services.login.session;

import com.drarirex.e1.container.ContainerId;

import java.util.Enumeration;
import java.util.Vector;

import oracle.portal.provider.v2.ProviderSession;

/**
 * 
 * 
 * CLASS NAME:    LoginJPDKMafletSession
 *  <div><b>Description:</b>
 *  <p>
 *  maps MafletSession to ProviderSession
 */
public class LoginJPDKMafletSession extends LoginMafletSession {
	
	/**
	 * the ProviderSession
	 */
	private ProviderSession mSession = null;
	
	/**
	 * constructor
	 * @param session the provider session
	 */
	public LoginJPDKMafletSession(ProviderSession session) {
		// No null check on the provider session, so a null session surfaces only on the first
		// attribute or id call.
		mSession = session;
	}

	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#getAttribute(java.lang.String, int)
	 */
	public Object getAttribute(String key, int scope) {
		// Scope 1 keys are stored as PREFIX + key in the same ProviderSession, so scoped and
		// unscoped entries share one namespace and differ only by the prefix.
		return this.getAttribute(this.getName(key, scope));
	}
	
	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#getAttribute(java.lang.String)
	 */
	public Object getAttribute(String key) {
		return mSession.getAttribute(key);
	}

	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#removeAttribute(java.lang.String, int)
	 */
	public void removeAttribute(String key, int scope) {
		this.removeAttribute(this.getName(key, scope));
	}
	
	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#removeAttribute(java.lang.String)
	 */
	public void removeAttribute(String key) {
		mSession.removeAttribute(key);
	}

	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#setAttribute(java.lang.String, java.lang.Object, int)
	 */
	public void setAttribute(String key, Object value, int scope) {
		this.setAttribute(this.getName(key, scope), value);
	}
	
    /* (non-Javadoc)
     * @see com.drarirex.e1.container.MafletSession#setAttribute(java.lang.String, java.lang.Object)
     */
    public void setAttribute(String key, Object value) {
		mSession.setAttribute(key, value);
	}
	
	/**
	 * maps a scoped attribute name to a session key 
	 * @param name the name of the attribute
	 * @param scope the scope of the attribute, 0 for none or 1 for context
	 * @return the mapped attribute mame
	 */
	private String getName(String name, int scope) {
		String retVar = name;
		if (1 == scope) {
			 // Only scope 1 gets the prefix; 0 or any other value maps to the bare name. Example:
			 // "user" in scope 1 is stored as "com.drarirex.abstractions.session.user".
			 retVar = PREFIX + name;
		}
		return retVar;
	}
	
	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#getAttributeNames()
	 */
	public Enumeration getAttributeNames() throws IllegalStateException {
		// Without a scope, names are listed as for scope 0, so context-scoped entries are left
		// out.
		return this.getAttributeNames(0);
	}
	
	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#getAttributeNames(int)
	 */
	public Enumeration getAttributeNames(int scope) throws IllegalStateException {
		Enumeration baseNames = mSession.getAttributeNames();
		Vector scopedNames = new Vector();
		while (true == baseNames.hasMoreElements()) {
			String name = (String) baseNames.nextElement();
			if (1 == scope) {
				// Only names starting with the prefix are listed, with the prefix stripped, so
				// each can be passed back with scope 1.
				if (0 == name.indexOf(PREFIX)) {
					scopedNames.add(name.substring(PREFIX.length()));
				}
			} else {
				// Names starting with the prefix are skipped here, which hides context-scoped
				// entries from the unscoped view.
				if (0 != name.indexOf(PREFIX)) {
					scopedNames.add(name);
				}
			}
		}
		return scopedNames.elements();
	}

	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletSession#getId()
	 */
	public String getId() {		
		return mSession.getId();
	}
	
	/* (non-Javadoc)
	 * @see com.brivoza.services.login.session.LoginMafletSession#getContainerId()
	 */
	public ContainerId getContainerId() {
		// Always Jpdk, not read from the session as the HttpSession variant does.
		return ContainerId.Jpdk;
	}
}
