package com.brivoza.services.login.display;

import com.brivoza.services.login.LoginContext;
import com.brivoza.services.login.LoginException;
import com.brivoza.services.login.UserInfo;

/**
 * This LoginDisplayManager implementation displays login pages at resolution suitable for Windows
 * CE 2000 HPC devices.
 * 
 */
public class WINCE2000LoginDisplayManager extends LoginDisplayManager 
{

	/**
	 * processDisplay false makes every display method skip rendering. Where an exception is
	 * passed, it is stored on the context instead.
	 */
	public WINCE2000LoginDisplayManager(boolean processDisplay) {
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

		// With display off, a non-null exception is stored on the context and no page is
		// dispatched. The caller reports it from there.
		if (!processDisplay)  { 
			if (e != null) {
				loginContext.setError(e);
			}
			return;
		}

		// The superclass call comes first so its work on the context is done before the Windows CE
		// 2000 JSP renders.
		super.displayLogoutPage(loginContext, e);

		dispatch(loginContext.getRequest(), loginContext.getResponse(),
				 "/share/wince2klogout.jsp");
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

		dispatch(loginContext.getRequest(), loginContext.getResponse(), "/share/wince2kloginerr.jsp");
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

		dispatch(loginContext.getRequest(), loginContext.getResponse(), "/share/wince2klogin.jsp");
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

		// With display off, this behaves like the other methods: the error is recorded and nothing
		// is rendered.
		if (!processDisplay) { 
			if (e != null) {
				loginContext.setError(e);
			}
			return;
		}

		super.displayBasicAuthenticationLoginErrorPage(loginContext, e, sInfo);

		dispatch(loginContext.getRequest(), loginContext.getResponse(),
				 "/share/wince2kbaloginerr.jsp");
	}

	/**
	 * Return a page for basic authentication that requires the user to re-enter a
	 * username and password.
	 * 
	 * @param loginContext
	 *            the LoginContext supplied by the requesting Login instance.
	 */

	public void displayBasicAuthenticationLogoutPage(LoginContext loginContext) {

		// This method has no exception parameter, so with display off it just returns with nothing
		// recorded.
		if (!processDisplay) { return; }

		super.displayBasicAuthenticationLogoutPage(loginContext);

		dispatch(loginContext.getRequest(), loginContext.getResponse(),
				 "/share/wince2kbalogout.jsp");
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
		// Each page type maps to its own wince2k JSP. The superclass call always precedes the
		// dispatch.
		dispatch(loginContext.getRequest(), loginContext.getResponse(), "/share/wince2kenv.jsp");
	}
}
