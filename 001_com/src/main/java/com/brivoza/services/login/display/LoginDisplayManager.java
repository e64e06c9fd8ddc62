/*
 * Prepares request attributes for the login, logout, login-error, Basic Authentication and
 * environment/role pages, and provides the dispatch step and factory that device-specific
 * subclasses use. Each display method reads values from the LoginContext, HTML-encodes the user,
 * environment and role names the page shows, and sets everything as request attributes; it writes
 * no output itself. Subclasses override the display methods, call these versions first and then
 * call dispatch. dispatch sets a UTF-8 HTML content type and includes a page, which reads those
 * attributes. getDisplayManager picks the subclass from the WML flag, the portal flag and the
 * device form factor, and passes processDisplay on to the instance it builds.
 */
package com.brivoza.services.login.display;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.jas.JASProperty;
import com.brivoza.services.login.EnvironmentEntry;
import com.brivoza.services.login.FormFactor;
import com.brivoza.services.login.LoginContext;
import com.brivoza.services.login.LoginException;
import com.brivoza.services.login.PasswordChangeException;
import com.brivoza.services.login.RoleEntry;
import com.brivoza.services.login.UserInfo;
import com.brivoza.services.login.util.URIUtil;
import com.drarirex.e1.container.LoginRequest;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletRenderRequest;
import com.drarirex.e1.container.MafletRenderResponse;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletRequestDispatcher;
import com.drarirex.e1.container.MafletResponse;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;
import com.drarirex.e1.container.MafletWriterResponse;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Vector;

import javax.servlet.ServletContext;

/**
 * Base class for the different types of login displays.
 */
public class LoginDisplayManager
{
    // Attributes
    // -----------------------------------------------------------------------------------------------------------------

    private static E1Logger sE1Logger = JdeLog.getE1Logger(LoginDisplayManager.class);

    // Contants representing the name of various request attributes and parameters.

    public static final String USERID = "User";
    /**
     * These names of parameters, attribute keys and action values are shared with callers and
     * pages; no method in this class reads them.
     */
    public static final String PASSWORD = "Password";
    public static final String NEWPASSWORD = "NewPassword";
    public static final String CHANGEPASSWORD = "ChangePassword";
    public static final String CONFIRMPASSWORD = "ConfirmPassword";
    public static final String ENVIRONMENT = "Environment";
    public static final String ROLE = "Role";
    public static final String AUTHENTICATE = "AUTHENTICATE";
    public static final String ROLEENV = "ROLEENV";
    public static final String LOGOUT = "LOGOUT";
    public static final String CLOSE = "CLOSE";
    public static final String NEWLOGIN = "NEWLOGIN";
    public static final String OLDLOGIN = "OLDLOGIN";
    public static final String ANONLOGIN = "ANONLOGIN";
    public static final String LOGINACTION = "jdeLoginAction";
    public static final String REMEMBERME = "rememberMe";
    public static final String YES = "YES";
    public static final String MOTEXT = "motext";
    public static final String DECRYPTOR_NAME = "jdelogindecryptor";
    public static final String DECRYPTOR_VALUE = "jdeloginvalue";

    // Constants that are used for portlet integration
    public static final String PORTLET_LOGIN = "PortletLogin";
    public static final String PORTLET_ROLE = "PortletLoginRole";
    public static final String PORTLET_ENVIRONMENT = "PortletLoginEnvironment";
    public static final String CHECK_FOR_USER_CHANGE = "checkforuserchange";
    public static final String CHECK_FOR_USER_CHANGE_TRUE = "true";

    /**
     * Set by the subclass constructors; none of the methods here reads it, so only the overrides
     * decide whether to skip display work.
     */
    protected boolean processDisplay;
    protected ServletContext servletContext;

    // Public
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Displays the login page.
     */
    public void displayLoginPage(LoginContext loginContext, LoginException e, UserInfo userInfo)
    {
        // Every value is stored on this request; the user sees nothing unless a subclass
        // dispatches to a page afterwards.
        MafletRequest request = loginContext.getRequest();

        // Error code 3 is dropped before anything is stored, so the page shows no error for it and
        // the password-change test below sees null.
        if ((e != null) && (e.getErrorCode() == 3))
        {
            e = null;
        }

        // Determine if the user is trying to change passwords
        boolean passwordChangeError = (e != null) &&
                ((e.getErrorCode() == 29) || (e.getErrorCode() == 5) || (e.getErrorCode() == 11) ||
                        (e.getErrorCode() == 8) || e instanceof PasswordChangeException ||
                        (e.getErrorCode() == 41) || (e.getErrorCode() == 42) || (e.getErrorCode() == 43) ||
                        (e.getErrorCode() == 44) || (e.getErrorCode() == 45) || (e.getErrorCode() == 46));

        // Example: an exception with error code 41 gives passwordChangeError true; code 7 on an
        // exception that is not a PasswordChangeException gives false; a null error, including one
        // cleared above, always gives false.
        request.setAttribute("error", e);
        // Wrapped in a Boolean because request attributes hold objects; the page reads it to tell
        // password-change failures apart from other errors.
        request.setAttribute("passwordChangeError", new Boolean(passwordChangeError));

        // encode user info for jsp display
        UserInfo encodedUserInfo = null;
        if (userInfo != null)
        {
            // clone the object
            encodedUserInfo = (UserInfo) userInfo.clone();
            // The encoded values are set on the clone, with the raw getters of userInfo as input;
            // a null userInfo leaves the userInfo attribute null.
            encodedUserInfo.setUserId(HTMLEncoder.encode(userInfo.getUserId()));
            encodedUserInfo.setEnvironment(HTMLEncoder.encode(userInfo.getEnvironment()));
            encodedUserInfo.setRole(HTMLEncoder.encode(userInfo.getRole()));

        }

        request.setAttribute("userInfo", encodedUserInfo);

        // Url to which the user should return after login - ALWAYS use the information from the request in order
        // to support load balancers
        try
        {
            // When building the external URL throws MalformedURLException, the catch below logs a
            // warning and falls back to the container's own request URL.
            request.setAttribute("returnUrl",
                    URIUtil.getExternalRequestUrl(request, loginContext.getFormFactor()));
        }
        catch (MalformedURLException ex)
        {
            // Use the old behavior to continue the login process but log the failure
            // with level warn
            //
            StringBuffer strbuf = new StringBuffer(286);
            strbuf.append("LoginDisplayManager.displayLoginPage(): ");
            strbuf.append("\nAn error occurred while building the external url: "
                    + "Using URL on request");
            strbuf.append("\nThis may cause problems if you are using a load balancer " +
                    ex.getMessage());
            strbuf.append("\n | User id: " );
            // userInfo may be null on this path, in which case the log line shows null for user
            // id, environment and role.
            strbuf.append(userInfo != null ? userInfo.getUserId() : null);
            strbuf.append(",Environment: " );
            strbuf.append(userInfo != null ? userInfo.getEnvironment() : null);
            strbuf.append(",Role: " );
            strbuf.append(userInfo != null ? userInfo.getRole() : null);

            sE1Logger.warn(JdeLogComponent.SERVICES, strbuf.toString(), null, null, ex);

            // This fallback works only when the request is a LoginRequest; otherwise the cast
            // fails, that failure is logged too, and returnUrl stays unset for the page.
            try
            {
                request.setAttribute("returnUrl", ((LoginRequest) request).getRequestURL().toString());

            }
            catch (ClassCastException e1)
            {
                strbuf = new StringBuffer(286);
                strbuf.append("LoginDisplayManager.displayLoginPage(): ");
                strbuf.append("\nAn error occurred while building the external url: "
                        + "Using URL on request");
                strbuf.append("\ngetRequestURI is not supported by your current Maflet Container :" +
                        e1.getMessage());
                strbuf.append("\n | User id: " );
                strbuf.append(userInfo != null ? userInfo.getUserId() : null);
                strbuf.append(",Environment: " );
                strbuf.append(userInfo != null ? userInfo.getEnvironment() : null);
                strbuf.append(",Role: " );
                strbuf.append(userInfo != null ? userInfo.getRole() : null);

                sE1Logger.warn(JdeLogComponent.SERVICES, strbuf.toString(), null, null, e1);
            }
        }

        // Resource bundle containing localized strings.
        request.setAttribute("resource", loginContext.getResource());
        // Additional parameters that are passed through the login pages
        request.setAttribute("params", loginContext.getPassthroughParameters());
        // Is the remember me checkbox displayed?
        request.setAttribute("useRememberMe", new Boolean(loginContext.isRememberMeFlag()));
        // If the remember me checkbox is displayed, whether it should be checked or not
        request.setAttribute("rememberMeChecked", new Boolean(loginContext.isCookieOn()));
        // The remaining attributes are copied from the context unchanged, with booleans wrapped as
        // Boolean objects for storage.
        request.setAttribute("roleChooserOn", new Boolean(loginContext.isRoleChooserOn()));
        request.setAttribute("isEnvAndRoleHidden", new Boolean(loginContext.isEnvAndRoleHidden()));
        request.setAttribute("defaultEnvironment", loginContext.getDefaultEnvironment());
        request.setAttribute("defaultRole", loginContext.getDefaultRole());

        // The login page uses the initial right-to-left flag, as does the Basic Authentication
        // error page, while the logout, login-error, Basic Authentication logout and
        // environment/role pages use getRtlLayout.
        request.setAttribute("rtlLayout", new Boolean(loginContext.getInitialRtlLayout()));

        // For the password expiration warning
        request.setAttribute("isPasswordAboutToExpire",
                new Boolean(loginContext.isPasswordAboutToExpire()));
        // Stored as a string made by joining the day count to an empty string; for example 7
        // becomes "7".
        request.setAttribute("daysTillPasswordExpiration",
                loginContext.getNumberOfDaysTillPasswordExpiration() + "");

        request.setAttribute("largeLoginImage", loginContext.getLargeLoginImage());
        request.setAttribute("smallLoginImage", loginContext.getSmallLoginImage());

        // For client cache manager
        boolean useCacheManager = JASProperty.getProperty("OWWEB", "useCacheManager", true);
        // Read from the OWWEB section with true passed as the fallback value.
        request.setAttribute("useCacheManager", new Boolean(useCacheManager));
    }

    /**
     * Displays the logoff page.
     */
    public void displayLogoutPage(LoginContext loginContext, LoginException exception)
    {

        MafletRequest request = loginContext.getRequest();

        // Unlike the login and environment/role pages, no error code is cleared here; the
        // exception is stored as given, null included.
        request.setAttribute("error", exception);

        try
        {
            request.setAttribute("returnUrl",
                    URIUtil.getExternalRequestUrl(request, loginContext.getFormFactor()));
        }
        catch (MalformedURLException ex)
        {
            // Use the old behavior to continue the login process but log the failure
            // with level warn
            //
            StringBuffer strbuf = new StringBuffer(286);
            strbuf.append("LoginDisplayManager.displayLogoutPage(): ");
            strbuf.append("\nAn error occurred building the external url: " +
                    "Using URL on request");
            strbuf.append("\nThis may cause problems if you are using a load balancer" +
                    ex.getMessage());
            sE1Logger.warn(JdeLogComponent.SERVICES, strbuf.toString(), null, null, ex);
            try
            {
                // Same fallback as on the login page, but the warning logged here carries no user
                // details; on a failed cast returnUrl is left unset.
                request.setAttribute("returnUrl",
                        ((LoginRequest) request).getRequestURL().toString());

            }
            catch (ClassCastException e1)
            {
                strbuf = new StringBuffer(286);
                strbuf.append("LoginDisplayManager.displayLogoutPage()");
                strbuf.append("\nAn error occurred while setting the returnUrl on request" +
                        e1.getMessage());
                strbuf.append("getRequestURI is not supported by your current Maflet Container ");
                sE1Logger.warn(JdeLogComponent.SERVICES, strbuf.toString(), null, null, e1);
            }
        }

        request.setAttribute("resource", loginContext.getResource());
        request.setAttribute("anonymousUser", new Boolean(loginContext.isAnonOn()));

        request.setAttribute("params", loginContext.getPassthroughParameters());
        request.setAttribute("rtlLayout", new Boolean(loginContext.getRtlLayout()));
        request.setAttribute("largeLoginImage", loginContext.getLargeLoginImage());
    }

    /**
     * Displays the login error page.
     */
    public void displayLoginErrorPage(LoginContext loginContext, LoginException exception)
    {

        // Sets only the error, return URL, resource, layout flag and large image; no user
        // information or passthrough parameters are stored for this page.
        MafletRequest request = loginContext.getRequest();

        request.setAttribute("error", exception);

        try
        {
            request.setAttribute("returnUrl",
                    URIUtil.getExternalRequestUrl(request, loginContext.getFormFactor()));
        }
        catch (MalformedURLException ex)
        {
            StringBuffer strbuf = new StringBuffer(286);
            strbuf.append("LoginDisplayManager.ddisplayLoginErrorPage(): ");
            strbuf.append("\nAn error occurred building the external url: " +
                    "Using URL on request");
            strbuf.append("\nThis may cause problems if you are using a load balancer" +
                    ex.getMessage());
            sE1Logger.warn(JdeLogComponent.SERVICES, strbuf.toString(), null, null, ex);
            try
            {
                // Falls back to the container URL only for a LoginRequest; any other request type
                // leaves returnUrl unset after the warning.
                request.setAttribute("returnUrl",
                        ((LoginRequest) request).getRequestURL().toString());

            }
            catch (ClassCastException e1)
            {
                strbuf = new StringBuffer(286);
                strbuf.append("LoginDisplayManager.displayLoginErrorPage()");
                strbuf.append("\nAn error occurred while setting the returnUrl on request" +
                        e1.getMessage());
                strbuf.append("getRequestURI is not supported by your current Maflet Container ");

                sE1Logger.warn(JdeLogComponent.SERVICES, strbuf.toString(), null, null, e1);
            }
        }

        request.setAttribute("resource", loginContext.getResource());
        request.setAttribute("rtlLayout", new Boolean(loginContext.getRtlLayout()));
        request.setAttribute("largeLoginImage", loginContext.getLargeLoginImage());
    }

    /**
     * Displays the Basic Authentication login error page.
     */
    public void displayBasicAuthenticationLoginErrorPage(LoginContext loginContext, LoginException e,
                                                         UserInfo userInfo)
    {
        // No returnUrl or passthrough parameters are set for this page; the user info is encoded
        // the same way as on the login page.
        MafletRequest request = loginContext.getRequest();

        // The exception is stored as given; no error code is filtered out for this page.
        request.setAttribute("error", e);

        // encode user info for jsp display
        UserInfo encodedUserInfo = null;
        if (userInfo != null)
        {
            // clone the object
            encodedUserInfo = (UserInfo) userInfo.clone();
            encodedUserInfo.setUserId(HTMLEncoder.encode(userInfo.getUserId()));
            encodedUserInfo.setEnvironment(HTMLEncoder.encode(userInfo.getEnvironment()));
            encodedUserInfo.setRole(HTMLEncoder.encode(userInfo.getRole()));
        }

        request.setAttribute("userInfo", encodedUserInfo);
        request.setAttribute("resource", loginContext.getResource());
        request.setAttribute("smallLoginImage", loginContext.getSmallLoginImage());
        // Uses the initial right-to-left flag and the small login image, matching the values the
        // login page receives.
        request.setAttribute("rtlLayout", new Boolean(loginContext.getInitialRtlLayout()));
    }

    /**
     * Displays the Basic Authentication logout page.
     */
    public void displayBasicAuthenticationLogoutPage(LoginContext loginContext)
    {
        // Only the resource bundle and the current layout flag are set; this page receives no
        // error, user data or return URL.
        MafletRequest request = loginContext.getRequest();

        request.setAttribute("resource", loginContext.getResource());
        request.setAttribute("rtlLayout", new Boolean(loginContext.getRtlLayout()));
    }

    /**
     * Displays the role environment page.
     */
    public void displayEnvRolePage(LoginContext loginContext, LoginException e, UserInfo userInfo)
    {
        // Error code 2 is cleared so this page shows no error for it; any other code is stored
        // unchanged.
        if ((e != null) && (e.getErrorCode() == 2))
        {
            e = null;
        }

        MafletRequest request = loginContext.getRequest();

        request.setAttribute("error", e);
        // encode user info for jsp display
        UserInfo encodedUserInfo = null;
        if (userInfo != null)
        {
            // clone the object
            encodedUserInfo = (UserInfo) userInfo.clone();
            encodedUserInfo.setUserId(HTMLEncoder.encode(userInfo.getUserId()));
            encodedUserInfo.setEnvironment(HTMLEncoder.encode(userInfo.getEnvironment()));
            encodedUserInfo.setRole(HTMLEncoder.encode(userInfo.getRole()));
        }
        request.setAttribute("userInfo", encodedUserInfo);

        // Url to which the user should return after login - ALWAYS use the information from the request in order
        // to support load balancers
        try
        {
            request.setAttribute("returnUrl",
                    URIUtil.getExternalRequestUrl(request, loginContext.getFormFactor()));
        }
        catch (MalformedURLException ex)
        {
            StringBuffer strbuf = new StringBuffer(286);
            strbuf.append("LoginDisplayManager.displayEnvRolePage()");
            strbuf.append("\nAn error occurred building the external url: " +
                    "Using URL on request" +
                    ex.getMessage());
            strbuf.append("\nThis may cause problems if you are using a load balancer");
            strbuf.append("\n | User id: " );
            strbuf.append(userInfo != null ? userInfo.getUserId() : null);
            strbuf.append(",Environment: " );
            strbuf.append(userInfo != null ? userInfo.getEnvironment() : null);
            strbuf.append(",Role: " );
            strbuf.append(userInfo != null ? userInfo.getRole() : null);

            sE1Logger.warn(JdeLogComponent.SERVICES, strbuf.toString(), null, null, ex);

            try
            {
                // As on the other pages, the container URL is used only when the request is a
                // LoginRequest; otherwise returnUrl stays unset.
                request.setAttribute("returnUrl",
                        ((LoginRequest) request).getRequestURL().toString());

            }
            catch (ClassCastException e1)
            {
                strbuf = new StringBuffer(286);
                strbuf.append("LoginDisplayManager.displayEnvRolePage()");
                strbuf.append("\nAn error occurred building the external url: " +
                        "Using URL on request" +
                        e1.getMessage());
                strbuf.append("getRequestURI is not supported by your current Maflet Container. ");
                strbuf.append("\n | User id: " );
                strbuf.append(userInfo != null ? userInfo.getUserId() : null);
                strbuf.append(",Environment: " );
                strbuf.append(userInfo != null ? userInfo.getEnvironment() : null);
                strbuf.append(",Role: " );
                strbuf.append(userInfo != null ? userInfo.getRole() : null);

                sE1Logger.warn(JdeLogComponent.SERVICES, strbuf.toString(), null, null, e1);
            }
        }

        // Encode the environment and role names and descriptions
        Vector encodedEnvs = encodeEnvironments(loginContext.getEnvironmentList());

        request.setAttribute("resource", loginContext.getResource());
        request.setAttribute("params", loginContext.getPassthroughParameters());
        // The encoded copies are exposed rather than the context's own list, so the page sees
        // encoded names, descriptions and path codes.
        request.setAttribute("environments", encodedEnvs);
        request.setAttribute("roleChooserOn", new Boolean(loginContext.isRoleChooserOn()));
        request.setAttribute("rtlLayout", new Boolean(loginContext.getRtlLayout()));
        request.setAttribute("largeLoginImage", loginContext.getLargeLoginImage());
    }

    // Private
    // -----------------------------------------------------------------------------------------------------------------

    // HTML-encode environment and role names and descriptions
    // for jsp display
    private Vector encodeEnvironments(Vector envList)
    {
        // Builds a new list of clones in the same order and size as envList; each clone gets its
        // name, description and path code HTML-encoded.
        Vector v = new Vector(envList.size());
        for (int i = 0; i < envList.size(); i++)
        {
            EnvironmentEntry e = (EnvironmentEntry) envList.get(i);
            EnvironmentEntry env = (EnvironmentEntry) e.clone();
            env.setEnvironmentName(HTMLEncoder.encode(e.getEnvironmentName()));
            env.setDescription(HTMLEncoder.encode(e.getDescription()));
            env.setPathCode(HTMLEncoder.encode(e.getPathCode()));
            // Roles are read from the original entry and written into the clone's role list at the
            // same index, so this relies on the clone's list holding at least as many RoleEntry
            // objects as the original.
            Vector roles = e.getRoles();
            Vector encodedRoles = env.getRoles();
            // An entry whose role list is null is still added, with only its own three fields
            // encoded.
            if (roles != null)
            {
                for (int j = 0; j < roles.size(); j++)
                {
                    ((RoleEntry) encodedRoles.elementAt(j)).setRoleName(
                            HTMLEncoder.encode(((RoleEntry) roles.elementAt(j)).getRoleName()));
                    ((RoleEntry) encodedRoles.elementAt(j)).setRoleDesc(
                            HTMLEncoder.encode(((RoleEntry) roles.elementAt(j)).getRoleDescription()));
                }
            }
            v.add(env);
        }
        return v;
    }

    /**
     * This method handles servlet to jsp communication.
     */
    protected void dispatch(MafletRequest MafletRequest, MafletResponse MafletResponse, String path)
    {
        // The casts and the dispatcher lookup all sit inside the try, so a request or response of
        // an unexpected type is logged as a ClassCastException and nothing is included.
        try
        {
            ((MafletWriterResponse) MafletResponse).setContentType("text/html; charset=UTF-8");
            // path is the page to include, as passed by the subclasses, for example
            // /share/html4login.jsp or /share/ppclogin.jsp.
            MafletRequestDispatcher dispatcher = ((LoginRequest) MafletRequest).getRequestDispatcher(path);
            // Service and render requests are included through their own overloads
            if (MafletRequest instanceof MafletServiceRequest)
            {
                dispatcher.include((MafletServiceRequest) MafletRequest, (MafletServiceResponse) MafletResponse);
            }
            else
            {
                // Any request that is not a service request is cast to a render request, so other
                // request types fail here and reach the ClassCastException handler.
                dispatcher.include((MafletRenderRequest) MafletRequest, (MafletRenderResponse) MafletResponse);
            }
        }
        catch (ClassCastException e)
        {
            StringBuffer strBuffer = new StringBuffer(286);
            strBuffer.append("LoginDisplayManager.dispatch(): ");
            strBuffer.append("Error while including the jsp file: " + path);
            strBuffer.append("ClassCastException: " + e.getMessage());
            strBuffer.append("getRequestURI is not supported by your current Maflet Container ");
            sE1Logger.warn(JdeLogComponent.SERVICES, strBuffer.toString(), null, null, e);
        }
        catch (MafletException e)
        {
            StringBuffer strBuffer = new StringBuffer(286);
            strBuffer.append("LoginDisplayManager.dispatch(): ");
            strBuffer.append("Error while including the jsp file: " + path);
            strBuffer.append("MafletException: " + e.getMessage());
            // Every failure is only logged as a warning and dispatch returns normally, so callers
            // cannot tell whether the page was included.
            sE1Logger.warn(JdeLogComponent.SERVICES, strBuffer.toString(), null, null, e);
        }
        catch (IOException e)
        {
            StringBuffer strBuffer = new StringBuffer(286);
            strBuffer.append("LoginDisplayManager.dispatch(): ");
            strBuffer.append("Error while including the jsp file: " + path);
            strBuffer.append("IOException: " + e.getMessage());
            sE1Logger.warn(JdeLogComponent.SERVICES, strBuffer.toString(), null, null, e);
        }
    }

    // Statics
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Builds the necessary LoginDisplayManager based on the given device
     */
    public static LoginDisplayManager getDisplayManager(FormFactor formFactor, boolean processDisplay,
                                                        boolean isWml, boolean usePortalLogin)
    {
        // Conditions are tested in order and the first match wins.
        LoginDisplayManager tempDisMgr = null;
        // WML alone is not enough: with processDisplay false a WML request falls through to the
        // portal and platform checks.
        if (isWml && processDisplay)
        {
            tempDisMgr = new XMLLoginDisplayManager(processDisplay);
        }
        else if (usePortalLogin)
        {
            // The portal flag takes precedence over the form factor, so formFactor is not
            // consulted on this branch or on the WML branch.
            tempDisMgr = new PortletLoginDisplayManager(processDisplay);
        }
        else if (formFactor.getPlatform() == FormFactor.WIN)
        {
            // Desktop Windows gets the HTML4 manager, the same one used for unknown platforms at
            // the end.
            tempDisMgr = new HTML4LoginDisplayManager(processDisplay);
        }
        else if (formFactor.getPlatform() == FormFactor.PPC)
        {
            tempDisMgr = new PPCLoginDisplayManager(processDisplay);
        }
        else if ((formFactor.getPlatform() == FormFactor.WINCE) && (formFactor.getBrowserLevel() > 4.0f))
        {
            // The browser level must be strictly above 4.0: a WINCE device reporting 5.0 gets the
            // 2000 manager, while one reporting exactly 4.0 falls to the next branch.
            tempDisMgr = new WINCE2000LoginDisplayManager(processDisplay);
        }
        else if (formFactor.getPlatform() == FormFactor.WINCE)
        {
            tempDisMgr = new WINCELoginDisplayManager(processDisplay);
        }
        else
        {
            // Every other platform gets the HTML4 manager, so each path assigns a new instance and
            // the method never returns null.
            tempDisMgr = new HTML4LoginDisplayManager(processDisplay);
        }
        return tempDisMgr;
    }
}
