/*
 * Renders the same set of login-related pages as the HTML4 manager, but includes the ppc-prefixed
 * pages under /share/. Every display method follows one pattern: when processDisplay is false, a
 * non-null exception is stored on the LoginContext and the method returns without output.
 * Otherwise the base class fills the request attributes first, and dispatch then includes the page
 * that reads them. Unlike the HTML4 manager, no frame-busting attribute is set and the login page
 * has no separate new-window path.
 */
package com.brivoza.services.login.display;

import com.brivoza.services.login.LoginContext;
import com.brivoza.services.login.LoginException;
import com.brivoza.services.login.UserInfo;
import com.drarirex.e1.container.MafletRequest;

/**
 * Displays the HTML version of the login, logoff and role/environment page.
 */
public class PPCLoginDisplayManager extends LoginDisplayManager
{
    // Construction
    // -----------------------------------------------------------------------------------------------------------------

    public PPCLoginDisplayManager(boolean processDisplay)
    {
        // Checked at the top of each display method here; the base class methods never read it.
        this.processDisplay = processDisplay;
    }

    // Public
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Displays the logoff page.
     */
    public void displayLogoutPage(LoginContext loginContext, LoginException e)
    {
        // With output off, the error moves to the context so the caller can report it; a null
        // exception leaves the context's error as it was.
        if (!processDisplay)
        {
            if (e != null)
            {
                loginContext.setError(e);
            }
            return;
        }

        // Must run before dispatch, because the included page reads the attributes this call sets
        // on the request.
        super.displayLogoutPage(loginContext, e);
        MafletRequest request = loginContext.getRequest();
        dispatch(request, loginContext.getResponse(), "/share/ppclogout.jsp");
    }

    /**
     * Displays the login error page.
     */
    public void displayLoginErrorPage(LoginContext loginContext, LoginException e)
    {
        if (!processDisplay)
        {
            if (e != null)
            {
                loginContext.setError(e);
            }
            return;
        }

        super.displayLoginErrorPage(loginContext, e);
        MafletRequest request = loginContext.getRequest();
        dispatch(request, loginContext.getResponse(), "/share/ppcloginerr.jsp");
    }

    /**
     * Displays the login page.
     */
    public void displayLoginPage(LoginContext loginContext, LoginException e, UserInfo userInfo)
    {
        if (!processDisplay)
        {
            if (e != null)
            {
                loginContext.setError(e);
            }
            return;
        }

        // The base method clears error code 3 before storing it, so the page can receive a null
        // error even when e was not null.
        super.displayLoginPage(loginContext, e, userInfo);
        MafletRequest request = loginContext.getRequest();
        dispatch(request, loginContext.getResponse(), "/share/ppclogin.jsp");
    }

    /**
     * Displays the Basic Authentication login error page.
     */
    public void displayBasicAuthenticationLoginErrorPage(LoginContext loginContext, LoginException e,
                                                         UserInfo userInfo)
    {
        if (!processDisplay)
        {
            if (e != null)
            {
                loginContext.setError(e);
            }
            return;
        }

        super.displayBasicAuthenticationLoginErrorPage(loginContext, e, userInfo);
        MafletRequest request = loginContext.getRequest();
        dispatch(request, loginContext.getResponse(), "/share/ppcbaloginerr.jsp");
    }

    /**
     * Displays the Basic Authentication logout page.
     */
    public void displayBasicAuthenticationLogoutPage(LoginContext loginContext)
    {
        // No exception comes with this page, so turning display off simply means returning without
        // any other effect.
        if (!processDisplay)
        {
            return;
        }

        super.displayBasicAuthenticationLogoutPage(loginContext);
        MafletRequest request = loginContext.getRequest();
        dispatch(request, loginContext.getResponse(), "/share/ppcbalogout.jsp");
    }

    /**
     * Displays the role environment page.
     */
    public void displayEnvRolePage(LoginContext loginContext, LoginException e, UserInfo userInfo)
    {
        if (!processDisplay)
        {
            if (e != null)
            {
                loginContext.setError(e);
            }
            return;
        }

        super.displayEnvRolePage(loginContext, e, userInfo);
        MafletRequest request = loginContext.getRequest();
        dispatch(request, loginContext.getResponse(), "/share/ppcenv.jsp");
    }
}
