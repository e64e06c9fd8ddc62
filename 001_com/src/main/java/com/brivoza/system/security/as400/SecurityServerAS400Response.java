/*
 * Wraps a result code, login context and entries in the base SecurityServerResponse.
 */
package com.brivoza.system.security.as400;

import com.brivoza.system.security.SecurityEntry;
import com.brivoza.system.security.SecurityServerLoginContext;
import com.brivoza.system.security.SecurityServerResponse;

public class SecurityServerAS400Response extends SecurityServerResponse {

	public SecurityServerAS400Response(int response, SecurityServerLoginContext loginContext, Object securityEntries) {
		super(response, loginContext, securityEntries);
	}

	/**
	 * Reuses the user and password for both credential pairs, leaves the data source empty and
	 * puts the role in the user-group field.
	 */
	public SecurityEntry getDefaultSecurityEntry(String userName, String password, String role) {
		return new AS400SecurityData(userName,password,userName,password,"",role);
	}
}
