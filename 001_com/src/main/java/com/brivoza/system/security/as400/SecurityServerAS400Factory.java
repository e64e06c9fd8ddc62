/*
 * Creates the AS400 security server by delegating to install, which returns the single shared
 * instance.
 */
package com.brivoza.system.security.as400;

import com.brivoza.system.security.SecurityServer;
import com.brivoza.system.security.SecurityServerFactory;

import java.util.Hashtable;

public class SecurityServerAS400Factory implements SecurityServerFactory {
	public SecurityServer create(Hashtable security) {
		return SecurityServerAS400Impl.install(security);
	}
}
