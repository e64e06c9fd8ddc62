/*
 * Authenticates users and changes passwords against an AS400 host through the Toolbox AS400 class,
 * returning results as SecurityServerAS400Response objects. The host name comes from a
 * SecurityServerAS400Context, built from the passed table or from the SECURITY section of the
 * properties. All state is static. install keeps one shared instance. The constructors chain so
 * that the context is stored before the no-argument constructor reads it and opens the shared
 * AS400 object that login uses. Token and LDAP queries are not supported and throw.
 */
package com.brivoza.system.security.as400;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.security.SecurityServer;
import com.brivoza.system.security.SecurityServerException;
import com.brivoza.system.security.SecurityServerLoginContext;
import com.brivoza.system.security.SecurityServerResponse;
import com.brivoza.system.security.SecurityToken;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class provide the implement for the <code>SecurityServer</code> interface for OS400.
 * @see	com.brivoza.system.security.SecurityServer
 *
 */
public class SecurityServerAS400Impl implements SecurityServer {
	/**
	 * These fields are shared by every instance. The chained constructors fill the context and
	 * host name, and as400System is the connection that login validates against.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(SecurityServerAS400Impl.class.getName());
	static SecurityServerAS400Context ssContext = null;
	static SecurityServerAS400Impl securityServer = null;
	static String system = null;
	static AS400 as400System = null;

	/**
	 * Later calls return the existing instance and log a warning instead of replacing it, so the
	 * table passed to a second call is ignored.
	 */
	protected static SecurityServerAS400Impl install(Hashtable security) {
		if (securityServer == null) {
			securityServer = new SecurityServerAS400Impl(security);
		} else {
			sE1Logger.warn(JdeLogComponent.JAS,"SecurityServer already exists, not override allowed",null,null,null);
		}
		return securityServer;
	}

	/**
	 * Picks the context source and passes it on. The local instance built here is not kept; its
	 * effect comes only from the static fields that the chained constructors set.
	 */
	protected SecurityServerAS400Impl(Hashtable security) {
		SecurityServerAS400Context ssContext = null;
		if (security == null) {
		    ssContext = new SecurityServerAS400Context();
		} else {
		    ssContext = new SecurityServerAS400Context(security);
		}
	    SecurityServerAS400Impl ssAS400Impl = new SecurityServerAS400Impl(ssContext);
	}

	/**
	 * Stores the context in the static field before the no-argument constructor runs, because that
	 * constructor reads the host name from it.
	 */
	protected SecurityServerAS400Impl(SecurityServerAS400Context context) {
		this.ssContext = context;
		SecurityServerAS400Impl ssAS400Impl = new SecurityServerAS400Impl();
	}

	/**
	 * Opens the shared AS400 object only when a host name is known and none exists yet. Otherwise
	 * it logs a severe error and keeps the current object, which stays null if no name was found.
	 */
	protected SecurityServerAS400Impl() {
		system = ssContext.getSystemName();
		if (system == null || as400System!=null){
			sE1Logger.severe(JdeLogComponent.JAS,"Security Server: Error in installing AS400 Security Server",null,null,null);
		} else {
			as400System = new AS400(system);
		}
	}

	/**
	 * Starts from result 1, which stays for a plain rejected sign-on; only a successful
	 * validateSignon sets 0. Security exceptions with codes 7, 8, 31 and 32 map to 13, 2, 5 and 1,
	 * so code 31 returns 5. Any other code, and any IO error, is logged and thrown. The returned
	 * response holds one AS400SecurityData entry that uses the given user and password for both
	 * pairs, with an empty data source and group.
	 */
	public SecurityServerResponse login(byte loginType, String userName, String password) throws SecurityServerException {
		int returnCode = 1;
		try {
			if (as400System.validateSignon(userName,password)) {
				returnCode = 0;
			}
		} catch (AS400SecurityException assex) {
				//Map the AS400 return code to the security server result code
				if (assex.getReturnCode()==7) {
					returnCode = 13;
				} else if (assex.getReturnCode()==8) {
					returnCode = 2;
				} else if (assex.getReturnCode()==31) {
					returnCode = 5;
				} else if (assex.getReturnCode()==32) {
					returnCode = 1;
				} else {
					sE1Logger.severe(JdeLogComponent.JAS,"Error in Validating user from AS400 system",null,null,assex);
					throw new SecurityServerException(assex,"Error in Validating user from AS400 system");
				}
			} catch (IOException ioe) {
				sE1Logger.severe(JdeLogComponent.JAS,"IO Error in Validating user from AS400 system",null,null,ioe);
				throw new SecurityServerException(ioe,"IO Error in Validating user from AS400 system");
			}
		SecurityServerLoginContext loginContext = new SecurityServerLoginContext(loginType, userName, password,null);
		Vector securityEntries = new Vector(1);
		securityEntries.addElement(new AS400SecurityData(userName,password,userName,password,"",""));
		return new SecurityServerAS400Response(returnCode,loginContext,securityEntries);
	}

	/**
	 * Keeps no session state, so it only reports success, with no context or entries.
	 */
	public SecurityServerResponse logoff(SecurityServerLoginContext loginContext) throws SecurityServerException {
		return new SecurityServerAS400Response(0,null,null);
	}

	/**
	 * Uses a new AS400 object for the given user, not the shared one. A rejected change gives
	 * result 3 and is logged, not thrown; an IO error is thrown. The response carries the old
	 * password, not the new one.
	 */
	public SecurityServerResponse changePassword(SecurityServerLoginContext loginContext, byte loginType, String userName, String oldPassword, String newPassword) throws SecurityServerException {
		int returnCode;
		try {
			AS400 as400CPpassword = new AS400(system,userName);
			as400CPpassword.changePassword(oldPassword,newPassword);
			returnCode = 0;
		} catch (AS400SecurityException assex) {
			returnCode = 3;
			sE1Logger.severe(JdeLogComponent.JAS,"Error in Changing Password from AS400 system",null,null,assex);
		} catch (IOException ioe) {
			sE1Logger.severe(JdeLogComponent.JAS,"IO Error in Change password from AS400 system",null,null,ioe);
			throw new SecurityServerException(ioe,"IO Error in Change password from AS400 system");
		}
		SecurityServerLoginContext slogincontext = new SecurityServerLoginContext(loginType,userName,oldPassword,null);
		Vector ssSECEntry = new Vector(1);
		ssSECEntry.addElement(new AS400SecurityData(userName,oldPassword,userName,oldPassword,"",""));
		return new SecurityServerAS400Response(returnCode,slogincontext,ssSECEntry);
	}

	/**
	 * Goes through the installed shared instance, not this object. It logs in with type 0, logs
	 * off at once, and returns the login response whatever its result code.
	 */
	public SecurityServerResponse InteropLogin(String userName, String password) throws SecurityServerException {
		if (securityServer == null) {
			throw new SecurityServerException("Security Server has not been installed");
		}
		byte loginType = 0;
		SecurityServerResponse ssResponse = securityServer.login(loginType,userName,password);
		securityServer.logoff(ssResponse.getLoginContext());
		return ssResponse;
	}

	/**
	 * This method and the token and LDAP methods below are unsupported: each logs a severe error
	 * and throws SecurityServerException.
	 */
	public boolean isLDAPAuthenticationEnabled(String userName, String password) throws SecurityServerException {
		String errorMessage = "isLDAPAuthenticationEnabled from Security Kernel is not supported";
		sE1Logger.severe(JdeLogComponent.JAS,errorMessage,null,null,null);
		throw new SecurityServerException(errorMessage);
	}

	public boolean isRoleRelationshipInLDAP(String userName, String password) throws SecurityServerException {
		String errorMessage = "isRoleRelationshipInLDAP from Security Kernel is not supported";
		sE1Logger.severe(JdeLogComponent.JAS,errorMessage,null,null,null);
		throw new SecurityServerException(errorMessage);
	}

	public boolean isLanguageInLDAP(String userName, String password) throws SecurityServerException {
		String errorMessage = "isLanguageInLDAP from Security Kernel is not supported";
		sE1Logger.severe(JdeLogComponent.JAS,errorMessage,null,null,null);
		throw new SecurityServerException(errorMessage);
	}

	public SecurityServerResponse validateToken(SecurityToken token) throws SecurityServerException {
		String errorMessage = "validateToken from Security Kernel is not supported";
		sE1Logger.severe(JdeLogComponent.JAS,errorMessage,null,null,null);
		throw new SecurityServerException(errorMessage);
	}

	public SecurityServerResponse validateInteropToken(SecurityToken token) throws SecurityServerException {
		String errorMessage = "validateInteropToken from Security Kernel is not supported";
		sE1Logger.severe(JdeLogComponent.JAS,errorMessage,null,null,null);
		throw new SecurityServerException(errorMessage);
	}

	public boolean isLDAPAuthenticationEnabled(SecurityToken token) throws SecurityServerException {
		String errorMessage = "isLDAPAuthenticationEnabled from Security Kernel is not supported";
		sE1Logger.severe(JdeLogComponent.JAS,errorMessage,null,null,null);
		throw new SecurityServerException(errorMessage);
	}

	public boolean isRoleRelationshipInLDAP(SecurityToken token) throws SecurityServerException {
		String errorMessage = "isRoleRelationshipInLDAP from Security Kernel is not supported";
		sE1Logger.severe(JdeLogComponent.JAS,errorMessage,null,null,null);
		throw new SecurityServerException(errorMessage);
	}

	public boolean isLanguageInLDAP(SecurityToken token) throws SecurityServerException {
		String errorMessage = "isLanguageInLDAP from Security Kernel is not supported";
		sE1Logger.severe(JdeLogComponent.JAS,errorMessage,null,null,null);
		throw new SecurityServerException(errorMessage);
	}

	/**
	 * The OCM entry vector is not read before the exception is thrown.
	 */
	public SecurityServerResponse validateSignOnToken(SecurityToken sectoken, Vector vecOCMEntry) throws SecurityServerException {
		String errorMessage = "validateSignOnToken from Security Kernel is not supported";
		sE1Logger.severe(JdeLogComponent.JAS,errorMessage,null,null,null);
		throw new SecurityServerException(errorMessage);
	}

}
