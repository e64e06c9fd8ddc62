package com.brivoza.services.login;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.services.login.display.LoginDisplayManager;
import com.brivoza.services.login.util.CookieUtility;
import com.brivoza.services.login.util.URIUtil;
import com.brivoza.system.security.SecurityToken;
import com.drarirex.e1.container.LoginResponse;
import com.drarirex.e1.container.LoginSession;
import com.drarirex.e1.container.MafletRenderable;
import com.drarirex.e1.container.MafletRenderableFactory;
import com.drarirex.e1.container.MafletRenderableFactoryHome;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletSession;
import com.drarirex.e1.container.MafletWriterResponse;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * 
 * This class contains the information from the login and basic
 * login servlets.  It also acts as the bean that the JSP's
 * access to present the display on the form factor.  It has states
 * to determine what the servlet should do.
 */

public class LoginContext implements HttpSessionBindingListener, Observer {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(LoginContext.class);
    private static LogoutCleanupThread logoutCleanupThread = null;
    
    private SecurityToken drariRexToken;
    private Boolean drariRexSecurityCheck = null;

	private String userId = null;
	private boolean drariRexSecurity = false;
	private boolean userIdOnly = false;
	private boolean sendException = false;
	private boolean processDisplay = true;

    private BasicAuthenticationManager basicAuthenticationManager;
    private LoginCookieManager cookieManager;
    private boolean cookieOn = false;
    private Boolean cookieOnCheck = null;
    private boolean anonOn = false;
    private Boolean anonOnCheck = null;
    private FormFactor formFactor;
    private LoginEnvironment loginEnvironment;
    private LoginState state;

    private LoginDisplayManager displayManager;
    private MafletRequest request;
    private MafletWriterResponse response;
    private JASLoginWrapper loginWrapper;
    private Vector environmentList;
    private Hashtable passthroughParameters;
    private LoginException error;
    private boolean anonUser;
    private UserInfo changeRoleInfo;
    private long accessTime;
    private String redirectorUrl;
    private boolean parameterLoginOn;
    private boolean checkForUserChange;
    private boolean externalLogoutCalled;
    private boolean portletLogin;
    private boolean xmlLogin = false;
    private boolean migratingLoginContextToNewSession = false;
    private boolean parameterLoginOnAllowed;
        
    /**
     * Constructs the context from the servlet request and response and
     * the display processing flag.
     */
	public LoginContext (MafletRequest request, MafletWriterResponse response, boolean processDisplay) {
       
        // Parameter login is allowed for a new context; logout turns it off, so a context reused
        // after a logout reports it as not allowed.
        parameterLoginOnAllowed = true;
        
        // Add itself to the observable
        LogoutObservableFactory.getInstance().addObserver(this);
        
        // Sets the request and response from the servlet
        this.request = request;
        this.response = response;
        
        //Creates the Initial State Object
        state = new InitialState();
            
        //Check XMLLogin.  Note that if the XMLLogin is set to true for the current request.  For now
        //just set xmlLogin to be true.  Since a user is not used indepedently between successive
		// servlet request, XMLLogin needs to be stored to a SessionContext.

        Boolean XMLLogin = (Boolean)request.getAttribute("com.drarirex.e1.XMLLogin");
		// The attribute is optional; when it is absent xmlLogin keeps its false default.
		if ( XMLLogin != null ){
			this.setXMLLogin( XMLLogin.booleanValue() );			
		}

        // Any non-null value of the PortletLogin request attribute turns portlet login on; the
        // value itself is not examined, and getAttribute casts it to String.
        String portLogin = this.getAttribute("PortletLogin");
        if ( portLogin != null ){
        	this.setPortletLogin(true);
        }

        setProcessDisplay (processDisplay);
                
        // Initialize our cookie flag
        initializeCookieFlag ();
        
        // Initialize our anonymous flag
        initializeAnonymousFlag ();

		// Build the form factor bean
		initializeFormFactorBean (request);

        // The first state transition runs only after the XML, portlet, display and form factor
        // settings are in place, since the initial state and the display manager read them.
        state.changeState (this);
	}

    /**
     * This observable is to receive external logouts
     */
    public synchronized void update(Observable obj, Object arg) {

        //Make sure we are the only one logging out this user
        //Note: I am using the LoggedOnState to determine whether 
        // or not a logout needs to occur here.  
        if ((getState() instanceof LoggedOnState) &&
            ((String)arg).equalsIgnoreCase(getLoginEnvironment().getUserId())){
           
            // Set before the transition so the state can tell this logout came from outside rather
            // than from the user.
            externalLogoutCalled = true;                    
            state.changeState(this);            
        }
    }              
    
    /**
     * During an external logout this method is called upon from
     * the Http Session to update this method when the value has been
     * unbounded
     * 
     */
    public void valueUnbound(HttpSessionBindingEvent event) {
        // migrateLoginContextToNewSession invalidates the old session, which unbinds this context.
        // Without this return the context would log itself out and leave the observable while
        // being moved.
        if(migratingLoginContextToNewSession){
            return;
        }
        // Deregistering stops external logout notices from reaching a context whose session is
        // gone and lets the shared observable drop its reference.
        LogoutObservableFactory.getInstance().deleteObserver(this);
        // Passing true marks the session as expired, so logout leaves session attributes and
        // cookies alone while the session is being torn down.
        logout(true);
    }

    /**
     * During a bounding this method is called to change the binding if
     * needed
     * 
     */
    public void valueBound(HttpSessionBindingEvent event) {
        //Do nothing
    }

    
    /**
     * Used when a password has expired or about to expire.
     */
    public void saveCurrentUserAndPassword() {
        // Environment and role are stored as empty strings. After a successful login the
        // environment password is null, so this only captures a password kept on the failed-login
        // path.
        changeRoleInfo = new UserInfo (loginEnvironment.getUserId(), loginEnvironment.getPassword(), "", "");
    }

    /**
     * Used when a password has expired or about to expire to get the
     * the proper resources from the correct environment
     */
    public UserInfo retrieveCurrentUserAndPassword() {
        return changeRoleInfo;
    }
    
    /**
     * Returns the ResourceBundle that contains all the localized strings.
     */
    public ResourceBundle getResource() {
        // The bundle is chosen from whatever the login cookie holds for this request.
        return getLoginWrapper().getResource(getCookieManager().retrieveCookieInformation (getRequest()));
    }

    /**
     * Returns to the calling method if the user has registered the login with cookie information.
     */    
    public boolean isRememberMeFlag() {
        // Uses the field directly, so the wrapper must already have been created by a login or by
        // an earlier getLoginWrapper call.
        return loginWrapper.isRememberMeFlag();
    }
    

    /**
     * Does nothing; the cookie flag is resolved lazily in isCookieOn.
     */
    private void initializeCookieFlag () {
    }

    /**
     * Does nothing; the anonymous flag is resolved lazily in isAnonOn.
     */
    private void initializeAnonymousFlag () {
    }    
    /**
     * Used to build the form factor bean to be used by the JSP's.
     */
    private void initializeFormFactorBean (MafletRequest request) {
        formFactor = new FormFactor (request);
    }
    
    /**
     * This method is used to change the state of the login context.  
     * It calls the current state that has been set and determines 
     * what to do next.
     */
    
    public void changeState(MafletRequest requestObject, MafletWriterResponse responseObject) {
        
        // Sets the request and response objects that were from the servlet
        request = requestObject;
        // Request and response are swapped in before the state runs so the state works on the
        // current servlet call.
        response = responseObject;
        changeState();
        // accessTime is stamped after the transition finishes; with the inner changeState it is
        // set twice, and the later value wins.
        accessTime = System.currentTimeMillis();
    }
    
    
    /**
     * This method is used to change the state of the login context.  
     * It calls the current state that has been set and determines 
     * what to do next.
     */
    public void changeState() {
        state.changeState(this);
        accessTime = System.currentTimeMillis();
    }



	public boolean getProcessDisplay () {
		return processDisplay;
	}

	public void setProcessDisplay (boolean processDisplay) {
		this.processDisplay = processDisplay;
	}

    /**
     * Returns the BasicAuthenticationManager that will be used
     * to store all the information regarding the
     * on / off status of basic authentication and if it has been
     * used or not.
     */   
    public BasicAuthenticationManager getBasicAuthenticationManager () {
         if (basicAuthenticationManager == null){ 
             basicAuthenticationManager = new BasicAuthenticationManager();
         }
        
        return basicAuthenticationManager;
    }

    /**
     * Returns the cookie manager for the login context.
     */
    public LoginCookieManager getCookieManager () {
         if (cookieManager == null){ 
             cookieManager = new LoginCookieManager ();
         }
        
        return cookieManager;
    }

    /**
     * Returnes if the anonymous flag has been turned on.
     */
    public boolean isAnonOn () {
        // anonOnCheck records that the wrapper was asked. A value passed to setAnonOn before the
        // first isAnonOn call is replaced by the wrapper's answer.
        if (anonOnCheck == null) {
            anonOn = getLoginWrapper().isAnonymousUserEnabled();
            anonOnCheck = new Boolean (anonOn);
        }
        return anonOn;
    }

    /**
     * Sets the flag to turn on anonymouse user.
     */
    public void setAnonOn (boolean anonOn) {
        this.anonOn = anonOn;
    }

    /**
     * Returns if the cookie flag has been set by the user.
     */
    public boolean isCookieOn () {
        // Cookie availability is read once per context and is not reset by logout. The remember-me
        // and login-direct part is checked again on every call.
        if (cookieOnCheck == null) {
            cookieOn = getCookieManager().isCookieAvailable (getRequest());
            cookieOnCheck = new Boolean (cookieOn);
        }
        // The cookie flag is only on if the rememberMe checkbox has been set and is not using loginDirect
        return (cookieOn && ((getLoginWrapper().isRememberMeFlag()) || (getLoginWrapper().isLoginDirect())));
    }

    /**
     * Sets the cookie flag to on.
     */
    public void setCookieOn (boolean cookieOn) {
        this.cookieOn = cookieOn;
    }

    /**
     * Returns the Login environment that has been
     * pre-fetched to be used by other servlets and
     * by the JSP display.
     */
    public LoginEnvironment getLoginEnvironment () {
        return loginEnvironment;
    }


    /**
     * Sets the Login environment that will be used.
     * 
     */
    public void setLoginEnvironment ( LoginEnvironment loginEnvironment ) {
       this.loginEnvironment = loginEnvironment;
    }
    
    public LoginState getState () {
        return state;
    }

    public void setState (LoginState state) {
        this.state = state;
    }

    private void migrateLoginContextToNewSession(){
       
       MafletSession mafletSession = request.getSession();
       // Only a LoginSession that already holds a LoginContext is migrated; other sessions are
       // left untouched.
       boolean loginContext = mafletSession.getAttribute("LoginContext") != null;
       
       //Migrate the loginContext to a new Session to doing this remove the existing session...
       //Make sure this is not LoginSession, For every loginContext there should always be
       //a session in place, otherwise this isn't a user.
       if((mafletSession instanceof LoginSession) && loginContext){
           
           //Prevents the unbind event from logging out this context while the session is replaced
           migratingLoginContextToNewSession = true;
           ((LoginSession)mafletSession).invalidate();
          
           // After invalidate, getSession gives the new session, which receives this same context.
           request.getSession ().setAttribute("LoginContext",this);           
           migratingLoginContextToNewSession = false;
       }                            
    }

   /**
    * Returns the display manager.  Currently only used by the JSP's
    * to determine what display instance they should be calling.
    */
    public LoginDisplayManager getDisplayManager () {
         if (displayManager == null){ 
             initializeDisplayManager (); 
         }
        return displayManager;
    }

    /**
     * Sets the display manager for the context to access.
     */
    public void setDisplayManager (LoginDisplayManager displayManager) {
        this.displayManager = displayManager;
    }

    /**
     * Initializes the display manager to get the proper instance.
     */
    private void initializeDisplayManager () {
        // Built once from the current flags. Later changes to processDisplay, xmlLogin or portlet
        // login do not reach it unless setDisplayManager replaces it, and logout does not clear
        // it.
        displayManager = LoginDisplayManager.getDisplayManager (formFactor, processDisplay, xmlLogin, isPortletLogin());
        
    }
    /**
     * Calls the actual service to log off the user from JAS. 
     * But first calls state to change the internal state to initial. 
     */
    public void logout() {
        logout(false);
    }

    public boolean logoutWSRP(HttpServletRequest httpreq) {
    	boolean logged_out = true;
    	Object r = null;
      	
        getLoginEnvironment().setContainerType((byte) 3);
    	try {
    		// need to copy the request, we do not have access to the original request!
    		MafletRenderableFactory factory = MafletRenderableFactoryHome.create();
    		MafletRenderable renderable = factory.newInstance(httpreq,null);
    		if ( null != factory ){
    			// The rebuilt render request replaces the stored one, so logout clears attributes
    			// on that request's session. The response is not replaced.
    			request = renderable.getRenderRequest();
    			sE1Logger.debug(JdeLogComponent.SERVICES, "LoginContext.releaseSessionsLogout - logging out user: "  + loginEnvironment.getUserId(), null, null, null);
    			logout();	
    		}
    		else {
    			sE1Logger.debug(JdeLogComponent.SERVICES, "LoginContext.releaseSessionsLogout - no renderable created for user: "  + loginEnvironment.getUserId(), null, null, null);
    			logged_out = false;
    		}
    	} catch (Exception e) {
    		// Any exception gives false, even if logout had already partly run.
    		logged_out = false;
    	}    	
    	return logged_out;
    }
    
    public void logout(boolean sessionExpired) {
        
        //Only logout if the current state is logged on
        if (!(state instanceof LoggedOnState)) {
            if (sE1Logger.isDebug() && getLoginEnvironment().isEnvInWSRP()) { sE1Logger.debug(JdeLogComponent.SERVICES, "LoginContext.releaseSessionsLogout - not LoggedOnState", null, null, null); } 
            return;
        }
        
        if (sE1Logger.isDebug() && getLoginEnvironment().isEnvInWSRP()) {
        	sE1Logger.debug(JdeLogComponent.SERVICES, "LoginContext.releaseSessionsLogout - expiring", null, null, null);
        }

        // The flag is set on the environment that goes to the cleanup thread, before it is
        // replaced below.
        getLoginEnvironment().setSessionExpired(sessionExpired);
        
        //Create the logoutCleanup thread if required
        if (logoutCleanupThread == null) {
            // One cleanup thread is shared by every context and is created by the first logout.
            logoutCleanupThread = new LogoutCleanupThread();
        }        
        String sess = null;
        if (sE1Logger.isDebug() && getLoginEnvironment().isEnvInWSRP() ) {
        	sess = String.valueOf(getLoginEnvironment().getNetManager().getNetConnection().getSessionID());
        	sE1Logger.debug(JdeLogComponent.SERVICES, "LoginContext.releaseSessionsLogout cleanup: "  + sess , null, null, null);
        }
        //Add the login environment for cleanup when the session is destroyed
        logoutCleanupThread.addLoginEnvironmentForCleanup(getLoginEnvironment());


        // Attributes and cookies are cleared only on a user logout. On expiry, which comes from
        // valueUnbound, the session is already being discarded.
        boolean bClearSession = !sessionExpired;
        
        if (bClearSession)
		{
        	if (sE1Logger.isDebug() && getLoginEnvironment().isEnvInWSRP() ) {
        		sE1Logger.debug(JdeLogComponent.SERVICES, "LoginContext.releaseSessionsLogout clear attribs: "  + sess, null, null, null);
        	}
        	// remove any session attributes that may be lying around.
			getRequest().getSession().removeAttribute( "JDE_MAF_WINDOWS_TRACKER_MAP" );
			getRequest().getSession().removeAttribute( "JDE_MAF_OPEN_COMPONENTS_MAP" );
			getRequest().getSession().removeAttribute( "jdeLogoutOnBrowserClose" );
			getRequest().getSession().removeAttribute( "mafRefreshUrl" );
			getRequest().getSession().removeAttribute( "InitialRenderUrl" );
			getRequest().getSession().removeAttribute( "Maf.WrapUrl" );
			getRequest().getSession().removeAttribute( "PortletRuntimeState" );
			getRequest().getSession().removeAttribute( "real.context.path" );

			if (sE1Logger.isDebug() && getLoginEnvironment().isEnvInWSRP() ) {
				sE1Logger.debug(JdeLogComponent.SERVICES, "LoginContext.releaseSessionsLogout removing: "  + sess, null, null, null);
			}
			// remove any e1menu and e1appstate cookies...
			CookieUtility.removeCookie( getResponse(), "e1MenuState", "/" );
			CookieUtility.removeCookie( getResponse(), "e1AppState", "/" );
			Boolean bIdent = (Boolean)getRequest().getSession().getAttribute("SCR_FIRST");
			if ( null != bIdent ){
				getRequest().getSession().removeAttribute( "SCR_FIRST" );
			}
			
        }
        
        //Remove all attributes from the login context
        drariRexToken = null;
		userId = null;
		userIdOnly = false;		
		sendException = false;
		processDisplay = true;	        
        
        if(sE1Logger.isDebug() && getLoginEnvironment().isEnvInWSRP() ) {
        	sE1Logger.debug(JdeLogComponent.SERVICES, "LoginContext.releaseSessionsLogout new env: "  + sess, null, null, null);
        }
		// From here on, getLoginEnvironment returns the new empty environment, including in the
		// debug checks below.
		loginEnvironment = new LoginEnvironment();
        
		parameterLoginOnAllowed = false;
        
        if(sE1Logger.isDebug() && getLoginEnvironment().isEnvInWSRP() ) {
        	sE1Logger.debug(JdeLogComponent.SERVICES, "LoginContext.releaseSessionsLogout initialize: "  + sess, null, null, null);
        }
		state = new InitialState();

		// The form factor survives logout and is carried into the new environment.
		loginEnvironment.setFormFactor (formFactor);
		// These are dropped so the next getter builds fresh ones; getLoginWrapper recreates the
		// wrapper on demand.
		basicAuthenticationManager = null;
		cookieManager = null;
		loginWrapper = null;;
		environmentList = null;
		passthroughParameters = null;
		// Back to unchecked, so isTokenSecurity asks TokenSecurityManager again.
		drariRexSecurityCheck = null;
		drariRexSecurity = false;
        
        //This is used only for when the logout JSP is shown to know
        //to troubleshoot the logout error.  Just set it here to null.
        if(sessionExpired){
            error = null;    
        }
        else{
            error = null;            
        }
        		
		anonUser = false;

        if(sE1Logger.isDebug() && getLoginEnvironment().isEnvInWSRP() ) {
            sE1Logger.debug(JdeLogComponent.SERVICES, "LoginContext.releaseSessionsLogout exit: "  + sess, null, null, null);
        }
    }

    /**
     * Calls the actual service to log on the user in JAS. 
     * But first calls state to ensure the internal state is the proper one.
     */
    public void login() throws LoginException {

        //Calls the loginWrapper to perform all the operations to get it logon with no arguments
        //calls the loginWrapper service to login in the user
        loginWrapper = getLoginWrapper();
        // The wrapper performs the anonymous login with no credentials, and the anonymous id,
        // password, environment and role are read only afterwards.
        loginWrapper.login();
        
        //Obtain the anonymous user id from JAS
        UserInfo userInfo = new UserInfo(loginWrapper.getAnonUserId(), loginWrapper.getAnonPassword(), loginWrapper.getAnonEnvironment(), loginWrapper.getAnonRole());
    
        loginWrapper.registerUser(getRequest(), this);
       
        // Must come before updateLoginEnvironment, which copies isAnonUser into the environment.
        setAnonUser(true);
        
        //Update the information from the anonymous login
        updateLoginEnvironment(userInfo);
        
        //Move the session information to the login file
        migrateLoginContextToNewSession();
    }

    /**
    
     * Provides a safe method to obtain the JASLoginWrapper.  If this is being accessed
     * for the first time it constructs the object.
     */
    private JASLoginWrapper getLoginWrapper () {
        if ( loginWrapper == null ) loginWrapper = new JASLoginWrapper();

        return  loginWrapper;
    }
    
    /**
     * Obtains the information from the Login Wrapper and places it into the Login Environment.
     */
    private void updateLoginEnvironment( UserInfo userInfo ){
                
        // A null or empty id in userInfo falls back to the id the wrapper reports.
        if ((userInfo.getUserId() != null) && (!"".equals(userInfo.getUserId()))) {
           loginEnvironment.setUserId(userInfo.getUserId());
        }
        else {
            loginEnvironment.setUserId(loginWrapper.getUserId());    
        }
        
        // The password is never kept in the environment after a successful login; only the
        // failed-login path stores it.
        loginEnvironment.setPassword(null);
        loginEnvironment.setRole(loginWrapper.getCurrentRole());
        // The environment name is upper-cased, so "dev" becomes "DEV"; null stays null. The
        // failed-login path stores it unchanged.
        loginEnvironment.setEnvironment((userInfo.getEnvironment() != null ? userInfo.getEnvironment().toUpperCase() : null));
        loginEnvironment.setNetManager(loginWrapper.getNetManager());
        loginEnvironment.setRoles(loginWrapper.getRoles());
        loginEnvironment.setAddressNumber(loginWrapper.getAddressNumber());
        loginEnvironment.setUserName(loginWrapper.getUserName());
        loginEnvironment.setAnonymousUser(isAnonUser());

        // The net manager, its connection and the user preference must all be non-null after a
        // successful login, or this throws.
        loginEnvironment.setLanguagePreference(loginWrapper.getNetManager().getNetConnection().getUserPreference().getLanguagePreference());

        
        loginEnvironment.setBundle(loginWrapper.getResource(userInfo));
        loginEnvironment.setRoleChooserOn(loginWrapper.isRoleChooserOn());
        loginEnvironment.setMenuRoleChooserOn(loginWrapper.isMenuRoleChooserOn());
        loginEnvironment.setLocale(loginWrapper.getNetManager().getNetConnection().getUserPreference().getLocale());
        loginEnvironment.setInitialToken(userInfo.getToken());
        loginEnvironment.setActiveXSupported(loginWrapper.isActiveXSupportedIE());
        // Both ActiveX flags take the same wrapper value.
        loginEnvironment.setActiveX(loginWrapper.isActiveXSupportedIE());
        loginEnvironment.setIsOLESupported(loginWrapper.isOLESupported());
    }
    /**
     * Logs on a single user into JAS
     * 
     * @param userInfo
     * @return
     * @throws com.brivoza.services.login.LoginException
     */
     public boolean login(UserInfo userInfo) throws LoginException{
        //calls the loginWrapper service to login in the user
        loginWrapper = getLoginWrapper();
        
        int fullLogin = 0;
        
        boolean check = loginWrapper.login(userInfo);
        
        //then update the LoginEnvironment with all the necessary information.
        //Obtains the UserId, LoginEnvironment, Role, NetManager.
        
        //Need to update everything because if it is an expired password,
        //role chooser, etc. we still want the information.
        if (check) {
            // The environment is filled before registerUser and before the cookie is written,
            // because the cookie reads the bundle locale and the RTL preference from it.
            updateLoginEnvironment(userInfo);
        }
        
        if (check) {
            
            //Always register the user if it's a successful login
            loginWrapper.registerUser(getRequest(), this);
            
            //then store the information that is basically needed for the cookie information
            //regardless if the cookie flag is checked or not
            //Resets all the fields because this may be first it is used at the login screen
            
            if (isCookieOn()) {
                userInfo.setLocale(loginEnvironment.getBundle().getLocale());
                userInfo.setRtlLayout(loginEnvironment.getNetManager().getUserPreference().getRtlLayout());
                getCookieManager().saveCookieInformation(getResponse(), userInfo, getRequest());
                // The caller's UserInfo loses its password once the cookie is written. The
                // two-argument login does not do this.
                userInfo.setPassword(null);
            }
        }

        else {
            
            //In the case of a failed login
            loginEnvironment.setUserId(userInfo.getUserId());
            // On failure the entered id, token and password are kept so the login page can show
            // them again. The environment is only overwritten when one was entered, and the list
            // of environments is loaded for the selector.
            loginEnvironment.setInitialToken(userInfo.getToken());

            //Currently used to store information when a login
            //fails for a user
            if ((userInfo.getEnvironment() != null) && (!userInfo.getEnvironment().equals(""))) {
                loginEnvironment.setEnvironment(userInfo.getEnvironment());
            }

            loginEnvironment.setPassword(userInfo.getPassword());
            environmentList = loginWrapper.getEnvironments();
        }
        
        //Move the session information to the login file
        migrateLoginContextToNewSession();
        
        return check;
    }

   /**
    * Returns the Decryptor List String to be to be used in the JSP's
    * 
    * @return
    */
    public String getDecryptorList () {
        return getLoginWrapper().getDecryptorString();
    }


   /**
    * Returns the Default Role to be to be used in the JSP's
    * 
    * @return
    */
    public String getDefaultRole () {
        return getLoginWrapper().getDefaultRole();
    }

   /**
    * Returns the Default Environment to be to be used in the JSP's
    * 
    * @return
    */
    public String getDefaultEnvironment () {
        return  getLoginWrapper().getDefaultEnvironment();
    }  
    
   /**
    * If a cookie has been set normal, we will get the RtlLayout from 
    * the cookie. If no cookie has been set we will use the RtlLayout
    * from the client Locale.
    * 
    * @return
    */ 
    public boolean getInitialRtlLayout(){
        boolean rtlLayout = false;
        UserInfo cookie = getCookieManager().retrieveCookieInformation (getRequest());
        
        // The cookie's RTL value is used only when the cookie flag is on and a cookie was found;
        // otherwise the client locale decides.
        if(isCookieOn() && cookie != null){
            rtlLayout = cookie.getRtlLayout();             
        }
        else{
            rtlLayout = InitialLanguageUtilities.getInitialRtlLayout();
        }
        
        return rtlLayout;        
    }

   /**
    * Returns the current Rtl Layout preference to be to be used in the JSP's
    * 
    * @return
    */
    public boolean getRtlLayout() {
        return getLoginWrapper().getRtlLayout();
    }
    
    
    public String getLargeLoginImage(){
       
        //Generate the external resource URL through the request
        StringBuffer largeImageURL = new StringBuffer(getRequest().createResourceUrl(getLoginWrapper().getLargeLoginImage()).toString());
        
        return largeImageURL.toString();
    }

    public String getSmallLoginImage(){
       
        //Generate the external resource URL through the request
        StringBuffer smallImageURL = new StringBuffer(getRequest().createResourceUrl(getLoginWrapper().getSmallLoginImage()).toString());
        
        return smallImageURL.toString();
    }

    public boolean isRoleChooserOn(){
        return getLoginWrapper().isRoleChooserOn();
    }

    public boolean isActiveXSupportedIE(){
        return getLoginWrapper().isActiveXSupportedIE();
    }

    /**
     * Logs on a single user into JAS by passing in a password and new password.
     * If the user ends up changing a password, then sa it was expired.  Expires
     * the cookie if it exists for the user.
     * 
     * @param userInfo
     * @param password
     * @return
     * @throws com.brivoza.services.login.LoginException
     */
     public boolean login(UserInfo userInfo, String password) throws LoginException{
        loginWrapper = getLoginWrapper();
        
        boolean check = loginWrapper.login(userInfo, password);

         //then update the LoginEnvironment with all the necessary information.  
         //Obtains the UserId, LoginEnvironment, Role, NetManager.

         //Need to update everything because if it is an expired password,
         //role chooser, etc. we still want the information.

        
        if (check) {
            
            updateLoginEnvironment(userInfo);
            
            //Always register the user just in case the user is going to call the service
            loginWrapper.registerUser(getRequest(), this);

             //then store the information that is basically needed for the cookie information
             //regardless if the cookie flag is checked or not Resets all the fields because 
             //this may be first it is used at the login screen

            if (isCookieOn()) {
                userInfo.setLocale(loginEnvironment.getBundle().getLocale());
                userInfo.setRtlLayout(loginEnvironment.getNetManager().getUserPreference().getRtlLayout());
                getCookieManager().saveCookieInformation(getResponse(), userInfo, getRequest());
            }
            
        }
        
        else {
            //If a normal login did fail with an exception
            
            loginEnvironment.setUserId(userInfo.getUserId());
            loginEnvironment.setInitialToken(userInfo.getToken());
            
            //Currently used to store information when a login
            //fails for a user
            if ((userInfo.getEnvironment() != null) && (!userInfo.getEnvironment().equals(""))) {
                loginEnvironment.setEnvironment(userInfo.getEnvironment());
            }

            loginEnvironment.setPassword(userInfo.getPassword());
            environmentList = loginWrapper.getEnvironments();
        }
        
        //Move the session information to the login file
        migrateLoginContextToNewSession();
        
        return check;
    }

    /**
     * Returns the form factor information bean if it has been created.
     * If it has not, then it creates it.
     * 
     * @return
     */
    public FormFactor getFormFactor () {

		//Sometimes becase of constructor initialization order, the form factor
		//can be null.  This fixes it.
		if ( formFactor == null ) {
			// Built from whatever request is current when it is first needed.
			initializeFormFactorBean (getRequest());
		}
		
        return formFactor;
    }   
    

   /**
    * Returns if the login is direct to E1 or though a servlet.
    * 
    * @return
    */ 
    public boolean isLoginDirect () {
        return getLoginWrapper().isLoginDirect();
    }


   /**
    * Returns if basic authentication is enabled.
    * 
    * @return
    */ 
    public boolean isBasicAuthenticationOn () {
        return getLoginWrapper().isBasicAuthenticationEnabled();
    }

   /**
    * Returns if the simpleLogin process is currently active.
    * 
    * @return
    */ 
    public boolean isParameterLoginOn () {
        return parameterLoginOn;
    }

   /**
    * Sets the flag for the simpleLogin to be set if the login process is currently active.
    * 
    * @return
    */ 
    public void setParameterLoginOn (boolean parameterLoginOn) {
        this.parameterLoginOn = parameterLoginOn;
    }
        
    
   /**
    * Checks if the environment an role have been hidden by the administrator.
    * 
    * @return
    */
    public boolean isEnvAndRoleHidden () {
        return getLoginWrapper().isEnvAndRoleHidden();
    }


   /**
    * Obtains the servlet request to perform other operations.  Used primarily
    * when constructing the URL to set the location to the redirector.
    * 
    * @return
    */
    public MafletRequest getRequest () {
        return request;
    }

   /**
    * Obtains the vector contained with all the environments for the given user.
    * 
    * @return
    */
    public Vector getEnvironmentList () {
        return environmentList;
    }


   /**
    * Obtains a parameter from the request.
    * 
    * @return
    */
    public String getParam (String parameter) {
        return request.getParameter(parameter);
    }


   /**
    * This is here for the extra labels needed for simple login.  It removes the parameter
    * from the underlying parameter map. This is a safety net because if a 
    * user was to re-enter they would sometimes receive the label with the user id inside the
    * environment selector.
    */
    public void removeParam (String parameter) {
        request.removeParameter(parameter);
    }


   /**
    * Obtains the servlet response to perform other operations.  Used primarily
    * when constructing the URL to set the location to the redirector.
    * 
    * @return
    */
    public MafletWriterResponse getResponse () {
        return response;
    }


   /**
    * Retreives the passthrough parameters that are passed back to the main
    * launcher to be placed in the constructed URL.
    * 
    * @return
    */
    public Hashtable getPassthroughParameters () {
        
        // A new table is built on every call and replaces anything given to
        // setPassthroughParameters. Login actions, credentials, environment, role and the
        // remember-me flag are left out so they never reach the redirect URL.
        passthroughParameters = new Hashtable ();
        MafletRequest request = getRequest();
        Enumeration parameterNames = request.getParameterNames();
    
        while (parameterNames.hasMoreElements()) {
          String parameterName = (String) parameterNames.nextElement();
          
          if (( !(parameterName.equals("jdeLoginAction"))) &&
              ( !(parameterName.equals("ANONLOGIN"))) &&
              ( !(parameterName.equals("ConfirmPassword"))) &&
              ( !(parameterName.equals("Environment"))) &&
              ( !(parameterName.equals("NewPassword"))) &&
              ( !(parameterName.equals("Password"))) &&
              ( !(parameterName.equals("rememberMe"))) &&
              ( !(parameterName.equals("Role"))) &&
              ( !(parameterName.equals("jdelogindecryptor"))) &&
              ( !(parameterName.equals("jdeloginvalue"))) &&
              ( !(parameterName.equals("User")))) {
                    
              String parameterValue = request.getParameter(parameterName);
              // Hashtable rejects null values, so put throws if getParameter returns null for a
              // listed name.
              passthroughParameters.put(parameterName, parameterValue);
          }
         
        }
        return passthroughParameters;
    }


   /**
    * Sets the passthough parameters from the request.
    * 
    * @return
    */
    public void setPassthroughParameters (Hashtable passthroughParameters) {
        this.passthroughParameters = passthroughParameters;
    }
    
       
    public boolean isJASExpired () {
        return getLoginWrapper().isJASExpired();
    }                  

    /**
     * Sets an error (if) thrown from a login so it can be passed back to the 
     * JSP at the login screen to twell the user.
     */
    public void setError(LoginException error){
        this.error = error;
    }

    /**
     * Gets an error (if) thrown from a login so it can be passed back to the 
     * JSP at the login screen to twell the user.
     */    
    public LoginException getError(){
        return error;    
    }

    public void setAnonUser (boolean anonUser) { 
        this.anonUser = anonUser;
    }

    public boolean isAnonUser () {
        return anonUser;
    }

    public void setRedirectorUrl (String url) {        
        this.redirectorUrl = url;
    }
    
    public String getRedirectorUrl () {
        return redirectorUrl;
    }
    
  	public void redirectToE1 () {
  		try {
			StringBuffer urlToUse = buildRedirectUrl();

			((LoginResponse)getResponse()).sendRedirect(urlToUse.toString());
		} catch (MalformedURLException e) {
			StringBuffer msg = new StringBuffer(286);
	    	msg.append("LoginContext.redirectToE1: ");
            msg.append("\nError while redirecting on login to the initial url ");
			msg.append(e.getMessage());
			msg.append("\n | User id: ");
			msg.append(loginEnvironment.getUserId());
			msg.append(",Environment: ");
			msg.append(loginEnvironment.getEnvironment());
			msg.append(",Role: ");
			// Building the log message reads the role name, so a role must be set on the
			// environment.
			msg.append(loginEnvironment.getRole().getRoleName());

			sE1Logger.warn(JdeLogComponent.SERVICES, msg.toString(), null, null, e );
		} catch (IOException e) {
			StringBuffer msg = new StringBuffer(286);
	    	msg.append("LoginContext.redirectToE1: ");
            msg.append("\nError while redirecting on login to the initial url ");
			msg.append(e.getMessage());
			msg.append("\nUnable to buildRedirectUrl : ");
			msg.append("\n | User id: ");
			msg.append(loginEnvironment.getUserId());
			msg.append(",Environment: ");
			msg.append(loginEnvironment.getEnvironment());
			msg.append(",Role: ");
			msg.append(loginEnvironment.getRole().getRoleName());

			sE1Logger.warn(JdeLogComponent.SERVICES, msg.toString(), null, null, e );
        } catch (ClassCastException e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("LoginContext.redirectToE1(): ");
            msg.append("\nError while redirecting on login to the the initial url ");
            msg.append(e.getMessage());
            msg.append("\nUnsupported Error - sendRedirect is not supported by your current Maflet Container :");
            msg.append("\n | User id: ");
            msg.append(loginEnvironment.getUserId());
            msg.append(",Environment: ");
            msg.append(loginEnvironment.getEnvironment());
            msg.append(",Role: ");
            msg.append(loginEnvironment.getRole().getRoleName());

        
            sE1Logger.warn(JdeLogComponent.SERVICES, msg.toString(), null, null, e );
        }
    }
  	
  	

  	public void redirectToRedirector () {
  		try {
			((LoginResponse)getResponse()).sendRedirect(getRedirectorUrl());
		} catch (IOException e) {
			StringBuffer msg = new StringBuffer(286);
	    	msg.append("LoginContext.redirectToRedirector(): ");
            msg.append("\nError while redirecting on logout to the redirector servlet ");
			msg.append(e.getMessage());
			msg.append("\n | User id: ");
			msg.append(loginEnvironment.getUserId());
			msg.append(",Environment: ");
			msg.append(loginEnvironment.getEnvironment());
			msg.append(",Role: ");
			msg.append(loginEnvironment.getRole().getRoleName());

			sE1Logger.warn(JdeLogComponent.SERVICES, msg.toString(), null, null, e );
        } catch (ClassCastException e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("LoginContext.redirectToRedirector(): ");
            msg.append("\nError while redirecting on logout to the redirector servlet ");
            msg.append(e.getMessage());
            msg.append("\nUnsupported Error - sendRedirect is not supported by your current Maflet Container :");
            msg.append("\n | User id: ");
            msg.append(loginEnvironment.getUserId());
            msg.append(",Environment: ");
            msg.append(loginEnvironment.getEnvironment());
            msg.append(",Role: ");
            msg.append(loginEnvironment.getRole().getRoleName());

        
            sE1Logger.warn(JdeLogComponent.SERVICES, msg.toString(), null, null, e );
        }
    }  	
  	
  	/**
  	 * A warning is shown only when expiry is near and the warning has not been disabled.
  	 */
  	public boolean isPasswordAboutToExpire () {
  		
  		/*
  		 * only display that password is about to expire if it's not
  		 * disabled AND aboutToExpire
  		 */
  		return (getLoginWrapper().isPasswordAboutToExpire() &&
  				!getLoginWrapper().isPasswordAboutToExpireDisabled());
  	}

  	public int getNumberOfDaysTillPasswordExpiration () {
  		return getLoginWrapper().getNumberOfDaysTillPasswordExpiration();
  	}
  	
  	
  	/**
  	 * Logout through the redirector servlet is not used; always
  	 * returns false.
  	 * 
  	 * @return
  	 */
  	public boolean usingRedirectorUrl() {
  		// Always false, so callers never take the redirector path.
  		return false;
  	}
  	
  	
  	public boolean isExternalLogoutCalled(){
  	   return externalLogoutCalled;
  	}

  	public void setExternalLogoutCalled(boolean externalLogoutCalled){
  	   this.externalLogoutCalled = externalLogoutCalled;
  	}


	public boolean isSendException() {
		return sendException;
	}


	public void setSendException(boolean sendException) {
		this.sendException = sendException;
	}


	boolean isXMLLogin(){
		return xmlLogin;
	}
	
	void setXMLLogin (boolean xmlLogin){
		this.xmlLogin = xmlLogin;
	}

	String getUserId(){
		return userId;
	}

	void setUserId(String userId){
		this.userId = userId;
	}

	
	boolean isTokenSecurity(){
		// drariRexSecurityCheck is never set here. TokenSecurityManager is asked on every call
		// until setDrariRexSecurityCheck supplies a non-null value.
		if (drariRexSecurityCheck == null) {
            drariRexSecurity = TokenSecurityManager.isTokenSecurityUsed(getRequest(), this);
		}
        return drariRexSecurity;
	}
	
	void setTokenSecurity(boolean tokenSecurity){
		drariRexSecurity = tokenSecurity;
	}

    boolean isTokenParameterUsed(){
		return TokenSecurityManager.isTokenParameterUsed(getRequest());
	}


    void setCheckForUserChange(boolean check){
        checkForUserChange = check;
    }

    boolean isCheckForUserChange(){
        return checkForUserChange;
    }

	public String getDrariRexAppServer(){
		return this.getLoginWrapper().getDrariRexAppServer();
	}

	public String getDrariRexAppServerUser(){
		return this.getLoginWrapper().getDrariRexAppServerUser();
	}

	public String getDrariRexAppServerPassword(){
   		return this.getLoginWrapper().getDrariRexAppServerPassword();
	}	
	
    public SecurityToken getToken(){
        return drariRexToken;
    }

    public void setToken(String tokenString){
        // Each call wraps the string in a new SecurityToken and replaces the previous one.
        drariRexToken = new SecurityToken(tokenString);
    }
    
    public String getAttribute(String attribute){
        // A request attribute that is not a String makes this cast throw ClassCastException.
        return (String) request.getAttribute(attribute);
    }
        
    public boolean isPortletLogin(){
        return portletLogin;
    }

    public void setPortletLogin(boolean portletLogin){
        this.portletLogin = portletLogin;
    }


    public void setToken(SecurityToken drariRexToken){
        this.drariRexToken = drariRexToken;
    }


    public void setDrariRexSecurityCheck(Boolean drariRexSecurityCheck){
            this.drariRexSecurityCheck = drariRexSecurityCheck;
    }
    

public String toString() {
    StringBuffer sw = new StringBuffer(286);
    // This is the context's own userId field, not the environment's user id.
    sw.append("LOGINCONTEXT--userId=");
    sw.append(userId);
    sw.append('\n');
    sw.append("LOGINCONTEXT--userIdOnly=");
    sw.append(String.valueOf(userIdOnly));
    sw.append('\n');
    sw.append("LOGINCONTEXT--sendException=");
    sw.append(String.valueOf(sendException));
    sw.append('\n');
    sw.append("LOGINCONTEXT--processDisplay=");
    sw.append(String.valueOf(processDisplay));
    sw.append('\n');
    sw.append("LOGINCONTEXT--state=");
    if (state != null)
    sw.append(state.getClass().getName());
    sw.append('\n');
    sw.append("LOGINCONTEXT--displayManager=");
    if (displayManager != null)
    {
        sw.append(displayManager.getClass().getName());
        sw.append('\n');
        sw.append("LOGINCONTEXT--displayManager.=");
    }
    sw.append('\n');
    return sw.toString();
}

    public boolean isOracleSSOEnabled() {
        return getLoginWrapper().isOracleSSOEnabled();
    }
    
    public boolean isOracleAccessSSOEnabled() {
        return getLoginWrapper().isOracleAccessSSOEnabled();
    }
    
	public String getOracleAccessSSOSignOffURL() {
    	return getLoginWrapper().getOracleAccessSSOSignOffURL();
    }


    public ResourceBundle getResource (UserInfo userInfo) {
        return getLoginWrapper().getResource(userInfo);
    }

    
	public String getOracleSSOReturnURL() {
    	return getLoginWrapper().getOracleSSOReturnURL();
    }
    
	public boolean getParameterLoginAllowed(){
	    return parameterLoginOnAllowed;
	}	

	private StringBuffer buildRedirectUrl() throws MalformedURLException {

		//Obtain the correct URL
	    StringBuffer urlToUse = new StringBuffer(URIUtil.getExternalRequestUrl(request, getFormFactor()));
		
		//First get all the parameters
	    Hashtable passThroughParameters = getPassthroughParameters();
	    // Hashtable keys come in no fixed order, so the order of parameters in the URL is not
	    // predictable.
	    Enumeration parameterNames = passThroughParameters.keys();
	    String parameterName;
	    String parameterValue;
	    int count = 0; 
	    
	    //We have to loop through the entries since there may be more than one parameter that 
	    //we have to pass through Most times parameters may not be passed.
	    while (parameterNames.hasMoreElements()) {
	        parameterName = (String)parameterNames.nextElement();
	        parameterValue = (String)passThroughParameters.get(parameterName);
	        
	        if (count == 0) {
	            // The first pair opens the query with "?" and the rest follow "&". Names go in as
	            // they are and values are URL-encoded, so {a=1, b=x y} becomes "?a=1&b=x+y" in
	            // either order.
	            urlToUse.append ("?"+parameterName+"="+URLEncoder.encode(parameterValue));
	        }
	        else {
	            urlToUse.append ("&"+parameterName+"="+URLEncoder.encode(parameterValue));
	        }
	        count++;
	    }

	    return urlToUse;
		
	}

}
