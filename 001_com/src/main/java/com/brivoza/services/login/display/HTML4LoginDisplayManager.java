/*
 * Renders the login, logout, login-error, Basic Authentication and environment/role pages as HTML.
 * The base class fills the request attributes, then this class includes a page under /share/
 * through dispatch. Each display method first checks processDisplay: when it is false, any given
 * exception is stored on the LoginContext with setError and nothing is written, so the caller
 * handles the outcome itself. When it is true, the super call runs before addFrameBustingSetting
 * and dispatch, because the included page reads those attributes while it renders. The login page
 * has a second path that writes a short script straight to the response instead of including a
 * page.
 */
package com.brivoza.services.login.display;

import com.brivoza.jas.JASProperty;
import com.brivoza.services.login.LoginContext;
import com.brivoza.services.login.LoginException;
import com.brivoza.services.login.UserInfo;
import com.drarirex.e1.container.MafletRequest;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ResourceBundle;

/*
 * Displays the HTML version of the login, logoff and role/environment page.
 */
public class HTML4LoginDisplayManager extends LoginDisplayManager
{

    // Construction
    // -----------------------------------------------------------------------------------------------------------------

    public HTML4LoginDisplayManager(boolean processDisplay)
    {
        // Checked at the top of every display method below; the base class methods never read this
        // field themselves, so skipping output depends on these overrides.
        this.processDisplay = processDisplay;
    }

    // Public
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Displays the logoff page.
     */
    public void displayLogoutPage(LoginContext loginContext, LoginException e)
    {
        // With display processing off, the exception is kept on the context instead of being
        // shown; a null exception leaves whatever error the context already holds untouched.
        if (!processDisplay)
        {
            if (e != null)
            {
                loginContext.setError(e);
            }
            return;
        }

        // Order matters here: the base call and the frame-busting attribute must come before
        // dispatch, since the page is included at once and reads the request attributes during
        // that include.
        super.displayLogoutPage(loginContext, e);
        MafletRequest request = loginContext.getRequest();
        addFrameBustingSetting(request);
        dispatch(request, loginContext.getResponse(), "/share/html4logout.jsp");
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
        addFrameBustingSetting(request);
        dispatch(request, loginContext.getResponse(), "/share/html4loginerr.jsp");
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

        super.displayLoginPage(loginContext, e, userInfo);
        MafletRequest request = loginContext.getRequest();
        // Read after the base class has set its attributes; the parameter's presence alone, with
        // any value, selects the script branch instead of the login page.
        String newWin = request.getParameter("e1.newWinTS");
        addFrameBustingSetting(request);

        // Without the new window parameter the regular login page is shown; otherwise a script is written that
        // alerts the user, refreshes the opener and closes the window.
        if (newWin == null)
        {
            dispatch(request, loginContext.getResponse(), "/share/html4login.jsp");
        }
        else
        {
            try
            {
                // The script goes straight to the response writer, so no content type is set on
                // this path, unlike dispatch, which sets text/html with UTF-8.
                PrintWriter writer = loginContext.getResponse().getWriter();
                // The alert text is looked up in the OWResource bundle for the request's locale,
                // so the message follows the user's language.
                ResourceBundle rb =
                        ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", request.getLocale());

                writer.print("<html><head><script>alert(\"");
                writer.print(rb.getString("TE_SILENT_ALERT_LOGIN"));
                writer.print("\");");
                writer.print("if (parent){ try {");
                // Assigning the opener's location to itself reloads the opener; errors reaching
                // the opener are swallowed by the script's catch, and the parent window is closed
                // either way, or the window itself when there is no parent.
                writer.print("if (parent.window.opener){ parent.window.opener.location = parent.window.opener.location; }");
                writer.print(" } catch (p) {} parent.window.close();  } else { window.close(); }");
                writer.println("</script></head><body></body></html>");
            }
            catch (IOException e1)
            {
                // The script could not be written; the error is ignored.
            }
        }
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
        addFrameBustingSetting(request);
        dispatch(request, loginContext.getResponse(), "/share/html4baloginerr.jsp");
    }

    /**
     * Displays the Basic Authentication logout page.
     */
    public void displayBasicAuthenticationLogoutPage(LoginContext loginContext)
    {
        // This page carries no exception, so with display processing off the method just returns
        // and leaves the context unchanged.
        if (!processDisplay)
        {
            return;
        }

        super.displayBasicAuthenticationLogoutPage(loginContext);
        MafletRequest request = loginContext.getRequest();
        addFrameBustingSetting(request);
        dispatch(request, loginContext.getResponse(), "/share/html4balogout.jsp");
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
        addFrameBustingSetting(request);
        dispatch(request, loginContext.getResponse(), "/share/html4env.jsp");
    }

    // Private
    // -----------------------------------------------------------------------------------------------------------------

    private void addFrameBustingSetting(MafletRequest request)
    {
        // Reads frameBustingForLogin from the SECURITY section, passing differentDomain as the
        // fallback value, and hands the result to the page unchanged under the same attribute
        // name.
        String frameBustingFlag =
                JASProperty.getProperty("SECURITY", "frameBustingForLogin", "differentDomain");
        request.setAttribute("frameBustingForLogin", frameBustingFlag);
    }
}
