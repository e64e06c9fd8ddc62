package com.brivoza.services.login;

import com.drarirex.e1.container.MafletRenderable;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletSession;
import com.drarirex.e1.container.MafletWriterResponse;

import javax.servlet.http.HttpServletRequest;

/**
 * The starting point for integrating with the WebGUI Login services.  Call the 
 * arguments of the processLogin method to quickly begin and customize the Login
 * process.  If the user has not successfully logged in already or is re-directed
 * directed from a previous page, it will supply the regular JDE look-and-feel 
 * Login page.  You may choose to throw exceptions if errors occur or ones that
 * simply get displayed as an error on the login page.  The return value is an 
 * instance of Login which is wrapped around the logged in LoginEnvironment.  Or 
 * if anything bad has happened, this method will throw an LoginException with the 
 * errorCode corresponding to the error that occured so you can decide what to do
 * with it.
 *
 */
public class Login {
    /**
     * Session attribute key for the per-session LoginContext, read by processLogin,
     * quickProcessLogin and isLoggedIn.
     */
    public static final String LOGIN_CONTEXT = "LoginContext";
    private LoginEnvironment loginEnvironment;
    /**
     * Instances come only from the static methods, and only after the context reaches a logged-on
     * state.
     */
    private Login() {}

    /**
     * Main method to start the login process.  If the user is already logged in and 
     * trying to access a service, the LoginEnvironment will be obtained from the session.  
     * If there is no LoginEnvironment available in the session, then the login page will
     * appear.  If there are errors when trying to login in this method, an LoginException 
     * will be thrown with the error code.  Switch the errorCode to to determine what sort of 
     * action you want to do.
     * @param maflet for the login.  This allows the user to create a more portable login
     * mechanism extended from Maflet or HttpServlet.
     * @return Login object if the user is logged on
     */
    static public Login processLogin(MafletRenderable maflet) throws LoginException
    {
        // Defaults catchExceptions to true, so an error stored on the context is not thrown from
        // here.
        return processLogin(maflet, true);
    }
    
    static public Login processLogin(MafletRenderable maflet, boolean catchExceptions) throws LoginException
    {
        if(maflet == null)
        {
            throw new IllegalArgumentException("MafletRenderable is NULL.  Your project might be missing a MAF jar file (Maf2Base?)");
        }
        return processLogin(maflet.getRenderRequest(), maflet.getRenderResponse(), catchExceptions);
    }

    static public Login processLogin(MafletRequest request, MafletWriterResponse response, boolean catchExceptions) throws LoginException
    {
        Login login = new Login();
        LoginContext lc = null;
        // One LoginContext per session. Later requests advance it through changeState instead of
        // creating a new one.
        lc = (LoginContext)request.getSession().getAttribute(LOGIN_CONTEXT);
        
        if(lc == null)
        {
            // First time accessed - this should happen once per session
            lc = new LoginContext(request, response, catchExceptions);
            // The context is stored before any state check, so the next request in this session
            // takes the changeState branch.
            request.getSession().setAttribute(LOGIN_CONTEXT, lc);
        }
        else
        {
            // Not the first time the login page was accessed - continue working
            // with the existing context
            lc.changeState(request, response);
        }
        
        // Check if there is an error or not.  If there is an error, stop processing
        if(!catchExceptions)
        {
            // A stored error is thrown only when the caller asked not to catch exceptions.
            LoginException le = lc.getError();
            if(le != null)
            {
                lc.setError(null);  // Only throw the exception once. this is so if the user refreshes
                // after an exception was thrown, Login will work properly.
                throw le;
            }
        }
        // This check must come before the LoggedOnState check. LoggedOnPasswordAboutToExpireState
        // subclasses LoggedOnState, so with the order swapped the warning would never be thrown
        // and the login would be returned as successful.
        if (lc.getState() instanceof LoggedOnPasswordAboutToExpireState)
        {
            // Thrown whatever the value of catchExceptions.
            throw new LoginException(LoginException.PASSWORD_ABOUT_TO_EXPIRE, lc.getResource());
        }
        else if(lc.isSendException())
        {
            // The flag is cleared before throwing, so the same request state does not throw again
            // on the next call.
            lc.setSendException(false);
            throw new LoginException();
        }
        if(lc.getState() instanceof LoggedOnState)
        {
            //  Login was successful.  Return the loginEnvironment
            login.loginEnvironment = lc.getLoginEnvironment();
            return login;
        }
        // Every state that is not logged on ends here, including the request that only displayed
        // the login page.
        throw new LoginException(LoginException.ENVROLE_RETURNED, lc.getResource());
    }

    public LoginEnvironment getLoginEnvironment()
    {
        return loginEnvironment;
    }
    
    /**
     * Method used to quickly determine if the user can be kicked out of the login to a specific
     * context or not.
     * @param request pass the HttpServletRequest
     * @return a Login instance that has a LoginEnvironment available for the user.
     * @throws LoginException if the user is not logged in
     */
    public static Login quickProcessLogin(HttpServletRequest request) throws LoginException
    {
        // Create a session from an HttpServletRequest and call quickProcessLogin to
        // determine if the user should be redirected to the login page or his requesting resource.
        return quickProcessLogin(com.brivoza.services.login.session.LoginMafletSession.createLoginMafletSession(request.getSession()));
    }
    /**
     * Method used to quickly determine if the user can be kicked out of the login to a specific
     * context or not.
     * @param session the MafletSession containing the LoginContext
     * @return a Login instance that has a LoginEnvironment available for the user.
     * @throws LoginException if the user is not logged in
     */
    public static Login quickProcessLogin(MafletSession session) throws LoginException
    {
        // If there is already a LoginContext in the session, then we are probably logged in.
        if(isLoggedIn(session))
        {
            // isLoggedIn returned true, so the attribute is a non-null LoginContext in a
            // LoggedOnState. That includes the password-about-to-expire subclass.
            LoginContext lc = null;
            lc = (LoginContext)session.getAttribute(LOGIN_CONTEXT);
            Login login = new Login();
            login.loginEnvironment = lc.getLoginEnvironment();
            return login;
        }
        else
        {
            // Carries no code or message: getErrorCode() is 0 and getErrorMessage() is null.
            throw new LoginException();
        }
    }
    /**
     * Simple method to determine if a HttpServletRequest is logged in.  
     * This should be NEVER called in regular portlets.  It exists so
     * that login can be a proper service.
     * @param request 
     * @return boolean true if the user is logged in
     */
    public static boolean isLoggedIn(HttpServletRequest request)
    {
        return isLoggedIn(com.brivoza.services.login.session.LoginMafletSession.createLoginMafletSession(request.getSession()));
    }
    /**
     * Simple method to determine if a MafletSession is logged in.  
     * This should be NEVER called in regular portlets.  It exists so
     * that login can be a proper service.
     * @param session the session containing the LoginContext information
     * @return boolean true if the user is logged in
     */
    public static boolean isLoggedIn(MafletSession session)
    {
        LoginContext lc = null;
        lc = (LoginContext)session.getAttribute(LOGIN_CONTEXT);
        if(lc != null)
        {
            // instanceof also accepts LoggedOnPasswordAboutToExpireState.
            if(lc.getState() instanceof LoggedOnState)
            {
                return true;
                
            }
        }
        return false;
    }
}
