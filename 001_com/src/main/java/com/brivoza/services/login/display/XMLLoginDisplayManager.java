package com.brivoza.services.login.display;

import com.brivoza.services.login.LoginContext;
import com.brivoza.services.login.LoginException;
import com.brivoza.services.login.UserInfo;

/**
 * This LoginDisplayManager implementation displays login pages suitable for XML browser devices.
 * 
 */
public class XMLLoginDisplayManager extends LoginDisplayManager 
{

	/**
	 * processDisplay false makes the login and environment pages record the error instead of
	 * rendering. The other pages render nothing for XML devices either way.
	 */
	public XMLLoginDisplayManager(boolean processDisplay) {
		super();
		this.processDisplay = processDisplay;
	}

	/**
	 * No logout page is displayed for XML devices.
	 * 
	 * @param loginContext
	 *            the LoginContext supplied by the requesting Login instance.
	 */
	public void displayLogoutPage(LoginContext loginContext, LoginException e) {
	}

	/**
	 * No login error page is displayed for XML devices.
	 * 
	 * @param loginContext
	 *            the LoginContext supplied by the requesting Login instance.
	 */
	public void displayLoginErrorPage(LoginContext loginContext, LoginException e) {
	}

	/**
	 * Return the Login Screen
	 * 
	 * @param loginContext
	 *            the LoginContext supplied by the requesting Login instance.
	 */
	public void displayLoginPage(LoginContext loginContext,
								 LoginException e,
								 UserInfo sInfo) {
		// With display off, a non-null exception is put on the context for the caller and no page
		// is dispatched.
		if (!processDisplay) { 
			if (e != null) {
				loginContext.setError(e);
			}
			return;
		}
		
		// The superclass call precedes the dispatch so the context is prepared before xmllogin.jsp
		// renders.
		super.displayLoginPage(loginContext, e, sInfo);

		dispatch(loginContext.getRequest(), loginContext.getResponse(), "/share/xmllogin.jsp");
	}

	/**
	 * Basic authentication is not supported for XML devices, so nothing is displayed.
	 * 
	 * @param loginContext
	 *            the LoginContext supplied by the requesting Login instance.
	 */
	public void displayBasicAuthenticationLoginErrorPage(LoginContext loginContext,
														 LoginException e,
														 UserInfo sInfo) {
	}

	/**
	 * Basic authentication is not supported for XML devices, so nothing is displayed.
	 * 
	 * @param loginContext
	 *            the LoginContext supplied by the requesting Login instance.
	 */
	public void displayBasicAuthenticationLogoutPage(LoginContext loginContext) {
	}



	/**
	 * Return an environment list and/or role list for user selection.
	 * 
	 * @param loginContext
	 *            the LoginContext supplied by the requesting Login instance.
	 */
	public void displayEnvRolePage(LoginContext loginContext,
								   LoginException e,
								   UserInfo sInfo) {
		// Same rule as the login page: with display off, only the error is recorded.
		if (!processDisplay) { 
			if (e != null) {
				loginContext.setError(e);
			}
			return;
		}
		super.displayEnvRolePage(loginContext, e, sInfo);

		dispatch(loginContext.getRequest(), loginContext.getResponse(), "/share/xmlenv.jsp");
	}
}
