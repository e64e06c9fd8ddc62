package com.brivoza.services.login.display;

import com.brivoza.services.login.LoginContext;
import com.brivoza.services.login.LoginException;
import com.brivoza.services.login.UserInfo;

/**
 * This LoginDisplayManager implementation displays login pages at resolution
 * suitable for Windows CE HPC devices.
 * 
 */
public class WINCELoginDisplayManager extends LoginDisplayManager
{
	/**
	 * processDisplay false turns every display method into a no-render path. Where an exception is
	 * given, it is stored on the context.
	 */
	public WINCELoginDisplayManager(boolean processDisplay) {
		super();
		this.processDisplay = processDisplay;
	}

	/**
	 * Return the Login Logout page.
	 *
	 * @param loginContext
	 *            the LoginContext supplied by the requesting Login instance.
	 */
	public void displayLogoutPage(LoginContext loginContext, LoginException e) {

		// With display off, the exception, if any, goes onto the context and no page is
		// dispatched.
		if (!processDisplay) { 

			if (e != null) {
				loginContext.setError(e);
			}
			return;
		}

		// The superclass runs before the dispatch so the context is prepared before
		// wincelogout.jsp renders.
		super.displayLogoutPage(loginContext, e);

		dispatch(loginContext.getRequest(), loginContext.getResponse(),
				 "/share/wincelogout.jsp");
	}

	/**
	 * Return a page with login error information on it.
	 *
	 * @param loginContext
	 *            the LoginContext supplied by the requesting Login instance.
	 */
	public void displayLoginErrorPage(LoginContext loginContext, LoginException e) {

		if (!processDisplay) {
			if (e != null) {
				loginContext.setError(e);
			}
			return;
		}

		super.displayLoginErrorPage(loginContext, e);

		dispatch(loginContext.getRequest(), loginContext.getResponse(),
				 "/share/winceloginerr.jsp");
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

		if (!processDisplay) {
			if (e != null) {
				loginContext.setError(e);
			}
			return;
		}

		super.displayLoginPage(loginContext, e, sInfo);

		dispatch(loginContext.getRequest(), loginContext.getResponse(),
				 "/share/wincelogin.jsp");
	}

	/**
	 * Return a page with login error information on it.
	 *
	 * @param loginContext
	 *            the LoginContext supplied by the requesting Login instance.
	 */
	public void displayBasicAuthenticationLoginErrorPage(LoginContext loginContext,
														 LoginException e,
														 UserInfo sInfo) {

		// With display off, the basic authentication error is recorded like the others and no page
		// is shown.
		if (!processDisplay) {
			if (e != null) {
				loginContext.setError(e);
			}
			return;
		}

		super.displayBasicAuthenticationLoginErrorPage(loginContext, e, sInfo);

		dispatch(loginContext.getRequest(), loginContext.getResponse(),
				 "/share/wincebaloginerr.jsp");
	}

	/**
	 * Return a page for basic authentication that requires the user to re-enter a
	 * username and password.
	 *
	 * @param loginContext
	 *            the LoginContext supplied by the requesting Login instance.
	 */

	public void displayBasicAuthenticationLogoutPage(LoginContext loginContext) {

		// No exception parameter here, so with display off nothing is recorded and the method
		// simply returns.
		if (!processDisplay) {
			return;
		}

		super.displayBasicAuthenticationLogoutPage(loginContext);

		dispatch(loginContext.getRequest(), loginContext.getResponse(),
				 "/share/wincebalogout.jsp");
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

		if (!processDisplay) {
			if (e != null) {
				loginContext.setError(e);
			}
			return;
		}

		super.displayEnvRolePage(loginContext, e, sInfo);

		// Every page type follows the same order: superclass call, then dispatch to its wince JSP.
		dispatch(loginContext.getRequest(), loginContext.getResponse(),
				 "/share/winceenv.jsp");
	}

}
