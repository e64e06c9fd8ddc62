/*
 * Wraps one JAS login session. The login overloads open a NetConnection in one of three ways: by
 * token or user id and password, by changing the password and logging in again, or anonymously. On
 * success they keep the connection, its NetManager, the login response and the message bundle in
 * instance fields, which getRoles, getAddressNumber, getUserName and the other readers then use. A
 * failed login ends in createLoginException, which maps the JAS error code to a LoginException
 * code, may notify the management agent, and throws. Configuration flags are cached lazily in
 * static fields, so every instance shares them, and most are read from JASProperty only once.
 */
package com.brivoza.services.login;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.ClientInfo;
import com.brivoza.jas.JASProperty;
import com.brivoza.jas.ServletProxyInstance;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceDispatcher;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.LoginResponse;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.system.security.SecurityServerException;
import com.brivoza.system.security.SecurityServerInstance;
import com.drarirex.e1.container.MafletRequest;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.management.Notification;
import javax.management.ObjectName;

/**
 *
 * Session class.
 * Wraps the JAS login API.
 *
 * A single instance of this class represents a login session with JAS.
 * Once a successful login is performed, all resulting calls of
 * this class are specific to the logged in user.
 *
 * For login type, you must choose Token based or user id and password.
 *
 */
public class JASLoginWrapper {

    /**
     * Static logger shared by all instances; the login and role lookups use it to write warnings
     * about JAS failures.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JASLoginWrapper.class);

    /**
     * Filled on the first getRoles call and returned unchanged afterwards; nothing in this class
     * resets it.
     */
    private Vector roles;
    /**
     * Set only when JAS answers a login with an environment list; otherwise it stays null.
     */
    private Vector environments;
    /**
     * Set by getRoles to the entry whose name matches the connection's role.
     */
    private RoleEntry currentRole;
    private String currentEnvironment;
    private NetManager netManager;
    /**
     * Set by a successful named or anonymous login; the change-password login also creates one
     * when none exists.
     */
    private NetConnection netConnection;
    /**
     * Holds the most recent LoginResponse, either from the connection or returned directly by JAS.
     */
    private LoginResponse loginResponse;
    private UserName userName;
    /**
     * These three values are cached on first use from the LOGIN group with an empty-string
     * default, so they are never null after their getter runs.
     */
    private static String drariRexAppServer;
    private static String drariRexAppServerUser;
    private static String drariRexAppServerPassword;

    /**
     * Contains information about the anonymous user
     */
    private String anonUserId;
    /**
     * All of these stay null until an anonymous login succeeds.
     */
    private String anonPassword;
    private String anonEnvironment;
    private String anonRole;
    /**
     * True after an anonymous login and false after a named one; getRoles uses it to decide
     * whether to add *PUBLIC.
     */
    private boolean currentUserAnon;
    /**
     * Cached by getAddressNumber only after a row is found.
     */
    private tagMathNumeric addressNumber;
    /**
     * Each flag pairs a primitive value with a Boolean whose null state means the property has not
     * been read yet.
     */
    private static boolean anonymousUserEnabled;
    private static Boolean anonymousUserEnabledCheck;
    private static boolean rememberMeFlag;
    private static Boolean rememberMeFlagCheck;
    private static boolean basicAuthenticationEnabled;
    private static Boolean basicAuthenticationEnabledCheck;
    private static boolean loginDirect;
    private static Boolean loginDirectCheck;
    /**
     * Single sign-on settings, each read once from the SECURITY group.
     */
    private static boolean sOracleSSOEnabled;
    private static Boolean sOracleSSOEnabledCheck;
    private static String sOracleSSOSignOffReturnURL;
    private static boolean sOracleAccessSSOEnabled;
    private static Boolean sOracleAccessSSOEnabledCheck;
    private static String sOracleAccessSSOSignOffURL;
    /**
     * Both of these flags are set by the static initializer below and are only read afterwards.
     */
    private static boolean sIsActiveXSupported;
    private static boolean sIsOLESupported;

    /**
     * STAR_ALL and ALL_ROLES hold the same text. getRoles compares the connection role with
     * ALL_ROLES and each role entry with STAR_ALL.
     */
    private static final String STAR_PUBLIC = "*PUBLIC";
    private static final String STAR_ALL = "*ALL";
    public static final String ALL_ROLES = "*ALL";

    /**
     * Static and shared by every instance. Each login overwrites it with the server's value, so
     * the most recent login decides it for all. When it is false, login forces the role to *ALL
     * before connecting.
     */
    private static boolean roleChooserOn = true;
    private static Boolean roleChooserOnCheck;
    /**
     * Static as well; isMenuRoleChooserOn recomputes it whenever a connection is available.
     */
    private static boolean menuRoleChooserOn = true;

    private static String defaultEnvironment;
    private static String defaultRole;
    private static String largeLoginImage;
    private static String smallLoginImage;
    private static Boolean defaultEnvironmentCheck;
    private static Boolean defaultRoleCheck;
    private static Boolean decryptorStringCheck;
    private static String decryptorString;
    /**
     * Null means not yet read; isEnvAndRoleHidden stores TRUE or FALSE here on its first call.
     */
    private static Boolean envAndRoleHidden = null;

    private static boolean passwordAboutToExpireDisabled;
    private static Boolean passwordAboutToExpireDisabledCheck;
    private static boolean initialRtlLayout;
    private static Boolean initialRtlLayoutCheck;

    static {
      // Each branch below overwrites these defaults. Worked cases: a missing property reads as
      // OLEONLY, which gives ActiveX false and OLE true; TRUE in any case gives both true; any
      // other value gives both false.
      sIsActiveXSupported = true;
      sIsOLESupported = true;
      String isActiveXSupportedIE = JASProperty.getProperty("OWWEB", "SupportActiveXIE", "OLEONLY");
      if (isActiveXSupportedIE.equalsIgnoreCase("OLEONLY")) {
        sIsActiveXSupported = false;
        sIsOLESupported = true;
      }
      else if (isActiveXSupportedIE.equalsIgnoreCase("TRUE")) {
        sIsActiveXSupported = true;
        sIsOLESupported = true;
      }
      else {
        sIsActiveXSupported =  false;
        sIsOLESupported = false;
      }
    }


    /**
     * Message resource bundle of the current user.
     */
    private ResourceBundle resource;

    /**
     * Set only when a login sees code 339 and is not told to skip expiry handling.
     */
    private boolean passwordAboutToExpire;
    /**
     * Stays 99 unless a login reads NumberOfDays from a 339 response.
     */
    private int numberOfDaysTillPasswordExpiration = 99;

    /**
     * A missing property reads as the empty string, which matches none of the non-empty check
     * values used here. Example: a value of "true" matches the check value "TRUE" because the
     * comparison ignores case.
     */
    private boolean getProperty(String propertyGroup,
                                        String propertyKey,
                                        String checkValue) {
        return JASProperty.getProperty(propertyGroup, propertyKey,"").equalsIgnoreCase(checkValue);
    }

    /**
     * Throws a LoginException for the given login response or JAS service exception.
     * @param loginResponse - the login response
     * @param jasServiceException - the JAS service exeption
     * @exception LoginException always
     */
    private void createLoginException(LoginResponse loginResponse,
                                      JASServiceException jasServiceException)
            throws LoginException {

      // Passes false for LDAP, so code 338 maps to 5 rather than 37.
      createLoginException(loginResponse, jasServiceException, false);
    }

  /**
   * Throws a LoginException for the given login response or JAS service exception.
   * @param loginResponse - the login response
   * @param jasServiceException - the JAS service exeption
   * @param ldapEnabled - whether LDAP authentication is enabled for the user
   * @exception LoginException always
   */
  private void createLoginException(LoginResponse loginResponse,
                                    JASServiceException jasServiceException,
                                    boolean ldapEnabled)
      throws LoginException {
    // Kept as 1000 when there is neither a response code nor an exception, which maps to tuError
    // 6.
    int errorCode = 1000; // unknown

    // An ErrorID in the response replaces the default.
    if (loginResponse != null) {
      if (loginResponse.get("ErrorID") != null)
        errorCode = ((Integer)loginResponse.get("ErrorID")).intValue();
    }

    // An exception overrides any response code. Example: a response with ErrorID 331 plus an
    // exception gives 999, then tuError 28, and the agent is notified.
    if (jasServiceException != null) {
      errorCode = 999; // platform issue.

      StringBuffer messageBuffer = new StringBuffer(286);
      messageBuffer.append("JASLoginWrapper.createLoginException(): ");
      messageBuffer.append("\nA JAS Services Exception has occurred:");
      messageBuffer.append(jasServiceException.getMessage());

      sE1Logger.warn(JdeLogComponent.SERVICES,
                     messageBuffer.toString(),
                     null,
                     null,
                     jasServiceException);
    }

    // LoginException code chosen by the switch below.
    int tuError;
    // whether the management agent is notified about the failure
    boolean notifyAgent = true;


    // Codes that leave notifyAgent true are 333, 336, 343, 344, 345, 352, 353, 354, 5, 999, 1000
    // and any unlisted code. Every other case clears it, so those failures are not reported to the
    // agent.
    switch (errorCode) {
      case 331:
        tuError = 1; // invalid user id.
        notifyAgent = false;
        break;

      case 332:
        tuError = 8; // user disabled
        notifyAgent = false;
        break;

      case 333:
        tuError = 9; // user locked out
        break;

      case 334:
        tuError = 10; // environment disabled
        notifyAgent = false;
        break;

      case 335:
        tuError = 11; // role disabled
        notifyAgent = false;
        break;

      case 336:
        tuError = 12; // role disabled immed.
        break;

      case 337:
        tuError = 13; // client install not completed
        notifyAgent = false;
        break;

      case 339:
        tuError = 15; // password about to expire
        notifyAgent = false;
        break;

      case 341:
        tuError = 16; // invalid current password.
        notifyAgent = false;
        break;

      case 342:
        tuError = 17; // blank password.
        notifyAgent = false;
        break;

      case 343:
        tuError = 18; // password in history (null)
        break;

      case 344:
        tuError = 19; // password in history combo
        break;

      case 345:
        tuError = 20; // password in history user
        break;

      case 347:
        tuError = 35; // password min length.
        notifyAgent = false;
        break;

      case 348:
        tuError = 39; // password max length
        notifyAgent = false;
        break;

      case 350:
        tuError = 21; // invalid url.
        notifyAgent = false;
        break;

      case 351:
        tuError = 22; // unknown error.
        notifyAgent = false;
        break;

      case 352:
        tuError = 30; // password expired
        break;

      case 353:
        tuError = 38; // security server to db comm. error.
        break;

      case 354:
        tuError = 40; // password in history (defaults)
        break;

      case 360: // invalid alphabetic character
        tuError = 41;
        notifyAgent = false;
        break;

      case 361: // invalid non alphabetic character
        tuError = 42;
        notifyAgent = false;
        break;

      case 362: // invalid character length
        tuError = 43;
        notifyAgent = false;
        break;

      case 363: // invalid alpha count
        tuError = 44;
        notifyAgent = false;
        break;

      case 364:
        tuError = 45; // invalid non alphabetic.
        notifyAgent = false;
        break;

      case 365: // invalid minimum digit pairs
        tuError = 46;
        notifyAgent = false;
        break;

      // The caller decides ldapEnabled. For example, code 338 with LDAP on gives 37, and with LDAP
      // off gives 5.
      case 338:
        tuError = 5; // invalid password.
        if (ldapEnabled) {
          tuError = 37;
        }
        notifyAgent = false;
        break;

      // Code 14 also selects the security-server connect-failure notification type below.
      case 5:
		tuError = 14; // invalid server name.
            break;

      case 999:
            tuError = 28; // Platform specific (eg server connect failed)
            break;

      case 1000:
		tuError = 6; // user authentication failure
            break;

      // Any unlisted code, such as 340, becomes 23 and notifies the agent.
      default:
            tuError = 23; // login exception.
    }

    LoginException loginException;

    // The message text comes from getResource(null), which loads the bundle for the initial
    // language if no user bundle is set yet.
    loginException = new LoginException(tuError, getResource(null));

    // The notification's object name is built from the agent's instance name and target type. Its
    // type depends only on whether tuError is 14.
    if (notifyAgent) {
		// Anything thrown while building or sending the notification is caught, so the
		// LoginException below is still thrown.
		try {
        E1Agent agent = E1Agent.getAgent();
        ObjectName objectName = ObjectName.getInstance("jde:instanceName=" + agent.getInstanceName() + ",targetType=" + agent.getTargetType());

        Notification notification = new Notification(tuError == 14
                ? "com.brivoza.system.security.SecurityServerConnectFailed" : "jde.login.system.failure",
                objectName, System.currentTimeMillis());
        notification.setUserData("Reason: " + loginException.getErrorMessage());

        agent.handleNotification(notification, null);
		} catch (Throwable jmxThrowable) {
            // failing to notify must not hide the login error; ignore.
		}
    }

	// Every path ends here, so a call to this method never returns normally.
	throw loginException;
  }

    /**
     * Keeps password-expiry handling on.
     */
    public boolean login(UserInfo oUserInfo) throws LoginException {
      return login(oUserInfo, false);
    }

    /**
     * login with token or user id and password.
     * @return boolean
     */
    public boolean login(UserInfo oUserInfo, boolean skipPasswordExpired) throws LoginException {
        // Returns true only when JAS hands back a NetConnection. It returns false when JAS answers
        // with an environment list. Every other outcome throws a LoginException.
        boolean rc = false;
        Object rcObject = null;

        // With the role chooser off, the role is forced to *ALL before the connection request is
        // sent.
        if (roleChooserOn == false){
          oUserInfo.setRole(STAR_ALL);
        }

        JASServiceDispatcher jasServiceDispatcher =
          (JASServiceDispatcher)ServletProxyInstance.getInstance();

        try {
            // A token, when one is used, takes the place of the user id and password.
            if (oUserInfo.isTokenSecurityUsed()) {
                rcObject = NetConnection.createNetConnectionToken(jasServiceDispatcher,
                        oUserInfo.getToken(), oUserInfo.getEnvironment(), oUserInfo.getRole());
            } else {
                rcObject = NetConnection.createNetConnection(jasServiceDispatcher,
                        oUserInfo.getUserId(), oUserInfo.getPassword(),
                        oUserInfo.getEnvironment(), oUserInfo.getRole());
            }
        } catch (JASServiceException jasServiceException) {
            // A JAS exception maps to 999 and then to tuError 28.
            createLoginException(null, jasServiceException);
			return false;
		}
        catch (Throwable jasServiceException) {
          // Any other throwable is logged with the user id, environment and role, then reported as
          // code 1000, which gives tuError 6.
          StringBuffer messageBuffer = new StringBuffer(286);
          messageBuffer.append("JASLoginWrapper.login(): ");
          messageBuffer.append(jasServiceException.getMessage());
          messageBuffer.append("\n | User id: ");
          messageBuffer.append(oUserInfo.getUserId());
          messageBuffer.append(",Environment: ");
          messageBuffer.append(oUserInfo.getEnvironment());
          messageBuffer.append(",Role: ");
          messageBuffer.append(oUserInfo.getRole());
          sE1Logger.warn(JdeLogComponent.SERVICES,
                         messageBuffer.toString(),
                         null,
                         null,
                         jasServiceException);

          createLoginException(null, null);
          return false;
        }

        // The type of the result decides the path: a connection means logged in, a LoginResponse
        // means an environment list or an error, and anything else is a failure.
        if (rcObject instanceof NetConnection) {
            netConnection = (NetConnection) rcObject;
            loginResponse = netConnection.getLoginResult();
            // Writes the connection's token back into the user info, so the caller holds it after
            // login.
            oUserInfo.setToken(netConnection.getToken());

      // A response without an ErrorID counts as success.
      int errorID = 330; // success.

      if (loginResponse.get("ErrorID") != null)
        errorID = ((Integer)loginResponse.get("ErrorID")).intValue();

      // For 338 the security server decides whether the user authenticates by LDAP: true gives 37
      // and false gives 5. If the server call fails, 353 is written into the response, which maps
      // to 38 and notifies the agent. The method throws in every case.
      if (errorID == 338) {
        // see if this was a bogus ldap user, or a bad password.
        boolean ldapEnabled = false;

        try {
          ldapEnabled = SecurityServerInstance.
              getInstance().isLDAPAuthenticationEnabled(oUserInfo.
              getUserId(), oUserInfo.getPassword());
        }
        catch (SecurityServerException ssex) {
          errorID = 353;
          loginResponse.put("ErrorID", new Integer(errorID));
        }

        createLoginException(loginResponse, null, ldapEnabled);
      } // pwd expiration
      else if(errorID == 339 && !skipPasswordExpired) {
        passwordAboutToExpire = true;
        numberOfDaysTillPasswordExpiration = ((Integer)loginResponse.get("NumberOfDays")).intValue();
      }



            // The password is cleared from the user info unless UseLogonCookie is DIRECT.
            if (!isLoginDirect()) {
                oUserInfo.setPassword(null);
            }

            // The NetManager is taken from the JAS session found by this connection's session id,
            // then updated to use this connection with the numeric arguments passed as they stand.
            netManager = jasServiceDispatcher.getJASSession(new Long(netConnection.getSessionID()))
                           .getUserSession().getNetManager();

            netManager.updateNetManager(netConnection, 5,
                                             1000,100);
            this.currentUserAnon = false;
            rc = true;

            // From here on, error messages use the user's preferred language.
            resource = netConnection.getUserPreference().getMessageResourceBundle();

            // Update the role chooser flag after login
            roleChooserOn = netConnection.getLoginResult().isRoleChooserOn();

          } else if (rcObject instanceof LoginResponse) {
              // No connection was made; the response alone says what happened.
              loginResponse = (LoginResponse) rcObject;

              // An environment list is stored for the caller to choose from. The caller is then
              // expected to call login again with an environment.
              if (loginResponse.isEnvList()) {
                  environments = loginResponse.getEnvList();

                  // Set the role chooser flag for the environment selection
                  roleChooserOn = loginResponse.isRoleChooserOn();

                  rc = false;
              } else {
                // Any other response throws, using its ErrorID.
                createLoginException(loginResponse, null);
              }
        } else {
          // A result of any other type is reported as code 1000, which gives tuError 6.
          createLoginException(null, null);
          rc = false; // bad environment
        }
        return rc;
    }

    /**
     * login for change password.
     * @return boolean
     */
    public boolean login(UserInfo oUserInfo, String newPassword) throws LoginException {
        // Changes the password, then logs in again with the new one.
        LoginResponse loginResp;

        // Same role forcing as the normal login.
        if (roleChooserOn == false){
          oUserInfo.setRole(STAR_ALL);
        }

        // Lets try and change the password
        if (netConnection == null) {
          JASServiceDispatcher jasServiceDispatcher = (JASServiceDispatcher)
              ServletProxyInstance.getInstance();

          netConnection = new NetConnection(jasServiceDispatcher);
        }

        try {
            loginResp = netConnection.changePassword(oUserInfo.getUserId(), oUserInfo.getPassword(), newPassword);
        } catch (JASServiceException jasServiceException) {
            createLoginException(null, jasServiceException);
			return false;
        }
      // ErrorID must be present here. Codes 330, 338 and 339 count as a completed change: the
      // change connection is logged out, the new password is stored, and login runs with
      // skipPasswordExpired set, so a 339 on that login does not mark the password as expiring.
      // Any other code, such as 347 (tuError 35), throws through createLoginException.
      int errorID = ( (Integer) loginResp.get("ErrorID")).intValue();

      if ( (errorID == 330) || (errorID == 338) || (errorID == 339)) {
        try {
          netConnection.logout();
        }
        catch (JASServiceException jasServiceException) {
          // A failed logout throws as platform error 999, so the re-login is not attempted.
          createLoginException(null, jasServiceException);
        }

        oUserInfo.setPassword(newPassword);
        return login(oUserInfo, true);
      }

      // The password change failed. lets treat this like a normal login exception //

      createLoginException(loginResp, null);
      return false;
    }

    /**
     * Anonymous login.
     * @return boolean
     */
    public boolean login() throws LoginException {
        // Anonymous login on a fresh NetConnection; only a LoginResponse is accepted as the
        // result.
        boolean rc = false;
        Object rcObject;

      JASServiceDispatcher jasServiceDispatcher = (JASServiceDispatcher)
          ServletProxyInstance.getInstance();

      NetConnection loginConnection = new NetConnection(jasServiceDispatcher);
        try {
            rcObject = loginConnection.loginAsAnon();
        } catch (JASServiceException jasServiceException) {
            createLoginException(null, jasServiceException);
			return false;
        }

        // Any other result type is reported as code 1000, which gives tuError 6.
        if (!(rcObject instanceof LoginResponse)){
            System.out.println("We should never get here, speak to JAS about why we do");
            createLoginException(null, null);
            return false;
        }
        loginResponse =  (LoginResponse)rcObject;


      // ErrorID must be present in the anonymous response.
      int errorID = ( (Integer) loginResponse.get("ErrorID")).intValue();

      // Unlike the named login, the NetManager here is built directly around the connection rather
      // than taken from the JAS session.
      if (errorID == 330) {
            netConnection = loginConnection;
            netManager = new NetManager(netConnection, 5,
                                             1000,100);

            //We need this values for logging in again,
            // if user wants to logout and use another values.
            anonUserId = netConnection.getUsername();
            anonPassword = netConnection.getPassword();
            anonEnvironment = netConnection.getEnvironment();
            anonRole = netConnection.getRole();

            currentUserAnon = true;
            rc = true;
            resource = loginConnection.getUserPreference().getMessageResourceBundle();

            // Update the role chooser flag after anonymous login
            roleChooserOn = loginConnection.getLoginResult().isRoleChooserOn();

        } else if (loginResponse.isEnvList()) {
            // Same environment-list handling as the named login; the method returns false.
            environments = loginResponse.getEnvList();

            // Set the role chooser flag for the environment selection
            roleChooserOn = loginResponse.isRoleChooserOn();

            rc = false;
        } else {
      // Any other code throws.
      createLoginException(loginResponse, null);
    }
        return rc;
    }

    /**
     * Reads OWWEB AnonAccess once for all instances; any case of "true" enables it.
     */
    public boolean isAnonymousUserEnabled(){
        if (anonymousUserEnabledCheck == null) {
          anonymousUserEnabled = getProperty("OWWEB", "AnonAccess", "true");
          anonymousUserEnabledCheck = new Boolean(anonymousUserEnabled);
        }
        return anonymousUserEnabled;
    }

    /**
     * Role.
     * @return Vector
     */
    public Vector getRoles() {
      // Builds the list once: the user name first, then either every included role except *ALL
      // (when the connection role is *ALL) or the single connection role, then *PUBLIC for named
      // users. Example: user "U1" with role *ALL and entries [*ALL included, A included, B
      // excluded] gives [U1, A, *PUBLIC]. Requires a connection.
      Vector tempRoles = null;

      // The list is assigned before the lookups. After a failed JAS lookup it stays empty, and
      // that empty list is returned on later calls too.
      if (roles != null) {
        return roles;
      }
      roles = new Vector();

      String tempRole = netConnection.getRole();
      Enumeration enumerator;
      EnvironmentEntry tempEnvironmentEntry;
      RoleEntry tempRoleEntry;

      // This local variable shadows the field and is read from the connection.
      String currentEnvironment = getCurrentEnvironment();
      // Roles come from the stored environment list when a login returned one; otherwise they are
      // fetched from JAS.
      if (environments != null) {
        // Determine current environment
        enumerator = environments.elements();
        while (enumerator.hasMoreElements()) {
          tempEnvironmentEntry = (EnvironmentEntry) enumerator.nextElement();
          if (tempEnvironmentEntry.getEnvironmentName().equals(
                  currentEnvironment)) {
            // Found the right environemnt
            tempRoles = tempEnvironmentEntry.getRoles();
            break;
          }
        }
      }
      else {
        // Lets get roles from JAS
        LoginResponse lr = null;
        // Fetches roles for the current environment in the user's language, passing the boolean
        // options as they stand.
        String language = netConnection.getUserPreference().
            getLanguagePreference();
        String userName = netConnection.getUsername();

        try {
          lr = netConnection.getRolesForUser(userName,
                                             currentEnvironment, language, true,
                                             false, true, false);
          tempRoles = lr.getRoleList();
        }
        catch (JASServiceException e) {
          StringBuffer messageBuffer = new StringBuffer(286);
          messageBuffer.append("JASLoginWrapper.getRoles(): ");
          messageBuffer.append("\nError while getting the roles for user caught JASServiceException");
          messageBuffer.append(e.getMessage());
          messageBuffer.append("\n | User id: ");
          messageBuffer.append(userName);
          messageBuffer.append(",Environment: ");
          messageBuffer.append(currentEnvironment);
          messageBuffer.append(",Language: ");
          messageBuffer.append(language);

          sE1Logger.warn(JdeLogComponent.SERVICES,
                         messageBuffer.toString(),
                         null,
                         null,
                         e);
          // Returns the still-empty list after logging the failure.
          return roles;
        }
      }

      // We have the roles, lets go
      // First, lets add the user as a role.
      roles.add(netConnection.getUsername());

      // With *ALL, each included role from the list is added. With a single role, only that role
      // is added.
      if (tempRole.equals(JASLoginWrapper.ALL_ROLES)) {
        for (enumerator = tempRoles.elements(); enumerator.hasMoreElements(); ) {
          tempRoleEntry = (RoleEntry) enumerator.nextElement();

          if (!tempRoleEntry.getRoleName().equals(STAR_ALL) &&
              tempRoleEntry.getInclude()) { // we don't need to add this again and we only want roles that are flagged for inclusion

            roles.add(tempRoleEntry.getRoleName());
          }
        }
      }
      else {
        roles.add(tempRole);
      }

      // Anonymous users do not get *PUBLIC.
      if (!this.isCurrentUserAnon()) {
        roles.add(STAR_PUBLIC);
      }

      // If no entry matches, currentRole stays null.
      for (enumerator = tempRoles.elements(); enumerator.hasMoreElements(); ) {
        tempRoleEntry = (RoleEntry) enumerator.nextElement();
        if (tempRole.equals(tempRoleEntry.getRoleName())) {
          currentRole = tempRoleEntry;
          break;
        }
      }

      return roles;
    }

    /**
     * Environments.
     * @return Vector
     */
    public Vector getEnvironments() {
        // Null unless a login returned an environment list.
        return environments;
    }

    /**
     * Role.
     * @return RoleEntry
     */
    public RoleEntry getCurrentRole() {
        // getRoles sets currentRole only on its first run. If that run found no match, this keeps
        // returning null.
        if (currentRole == null) {
            getRoles();
        }
        return currentRole;
    }

    /**
     * Environment.
     * @return String
     */
    public String getCurrentEnvironment() {
      // Null before any login.
      if (netConnection != null) {
        return netConnection.getEnvironment();

      }
      else {
        return null;
      }
    }

    /**
     * NetManager.
     * @return NetManager
     */
    public NetManager getNetManager() {
        // Null until a login succeeds.
        return this.netManager;
    }


    /**
     * UserName.
     * @return UserName
     */
  public UserName getUserName() {

  // Looks up ALPH in F0101 for the user's address number. On no rows or any exception it returns
  // the UserName without a full name. Because userName is already assigned by then, later calls
  // return that same object and do not query again.
  if (userName == null) {
    userName = new UserName();
    tagMathNumeric an8 = getAddressNumber();

    // The table id and the numeric arguments are passed as they stand, matching the call in
    // getAddressNumber.
    STemplate template = new STemplate("F0101", 3);
    template.addWhereColumn("AN8", an8, "=");
    template.addSelectColumn("ALPH");
    DBResponse response;

    try {
      response = (DBResponse) this.getNetManager().callTableIO("F0101",
          3, -1L, 1, template,
          NetManager.SYNC,
          null);

      JASResultSet resultSet = response.getJASResultSet();
      // An empty result leaves the full name unset.
      if (resultSet.getRows() == 0) {
        return userName;
      }
      String fullName = (String) resultSet.getValue(0, "ALPH");
      userName.setFullName(fullName);
    }
    catch (Exception e) {
      return userName;
    }
  }
    return userName;

    }

    /**
     * These four getters return the values saved by a successful anonymous login, and null before
     * one.
     */
    public String getAnonUserId(){
        return anonUserId;
    }

    public String getAnonPassword(){
        return anonPassword;
    }

    public String getAnonEnvironment(){
        return anonEnvironment;
    }

    public String getAnonRole(){
        return anonRole;
    }

    /**
     * True when SECURITY SSOEnabled is TRUE in any case; read once for all instances.
     */
    public boolean isBasicAuthenticationEnabled(){
        if (basicAuthenticationEnabledCheck == null) {
          basicAuthenticationEnabled = getProperty("SECURITY", "SSOEnabled",
                                                   "TRUE");
          basicAuthenticationEnabledCheck = new Boolean(
              basicAuthenticationEnabled);
        }
        return basicAuthenticationEnabled;
    }

    /**
     * True only for UseLogonCookie DIRECT; login uses it to decide whether to keep the password.
     */
    public boolean isLoginDirect() {
    if (loginDirectCheck == null) {
      loginDirect = getProperty("SECURITY", "UseLogonCookie", "DIRECT");
      loginDirectCheck = new Boolean(loginDirect);
    }
  return loginDirect;
  }


  /**
   * Always returns false.
   */
  public boolean isJASExpired() {
    return false;
  }

  /**
   * Read once from LOGIN DisablePasswordAboutToExpire.
   */
  public boolean isPasswordAboutToExpireDisabled() {
    if (passwordAboutToExpireDisabledCheck == null) {
      passwordAboutToExpireDisabled = getProperty("LOGIN",
          "DisablePasswordAboutToExpire", "TRUE");
      passwordAboutToExpireDisabledCheck = new Boolean(passwordAboutToExpireDisabled);
    }
    return passwordAboutToExpireDisabled;
  }

  /**
   * Both TRUE and DIRECT enable this, so DIRECT makes this method and isLoginDirect both true.
   */
  public boolean isRememberMeFlag() {
      if (rememberMeFlagCheck == null) {
          rememberMeFlag = getProperty("SECURITY", "UseLogonCookie", "TRUE") || getProperty("SECURITY", "UseLogonCookie", "DIRECT");
          rememberMeFlagCheck = new Boolean(rememberMeFlag);
      }
      return rememberMeFlag;
  }

    /**
     * The check flag is set even when the property is missing, so a null result is cached too and
     * the property is not read again.
     */
    public String getDefaultRole(){
        if (defaultRoleCheck == null) {
          defaultRole = JASProperty.getProperty("OWWEB", "DefaultRole",
                                                null);
          defaultRoleCheck = new Boolean(true);
        }
        return defaultRole;
    }

    /**
     * Same caching rule: a missing value is cached as null.
     */
    public String getDecryptorString(){
      if (decryptorStringCheck == null) {
        decryptorString = JASProperty.getProperty("LOGIN", "decryptors",null);
        decryptorStringCheck = new Boolean(true);
      }
      return decryptorString;
  }


    /**
     * Same caching rule: a missing value is cached as null.
     */
    public String getDefaultEnvironment(){
        if (defaultEnvironmentCheck == null) {
          defaultEnvironment = JASProperty.getProperty("OWWEB",
              "DefaultEnvironment",
              null);
          defaultEnvironmentCheck = new Boolean(true);
        }
        return defaultEnvironment;
    }

  /**
   * Static and shared, so every instance gets the first computed value.
   */
  public static boolean getInitialRtlLayout() {
    if (initialRtlLayoutCheck == null) {
      initialRtlLayout = InitialLanguageUtilities.getInitialRtlLayout();
      initialRtlLayoutCheck = new Boolean(true);
    }
    return initialRtlLayout;
  }

  /**
   * Uses the login response's layout. Any throwable, including the one raised when no response
   * exists yet, falls back to the initial layout.
   */
  public boolean getRtlLayout() {
    try {
      return loginResponse.getRtlLayout();
    }
    catch (Throwable t) {
      return getInitialRtlLayout();
    }
  }

  /**
   * The default is non-null, so the property is read only once.
   */
  public String getLargeLoginImage() {
      if (largeLoginImage == null) {
          largeLoginImage = JASProperty.getProperty("OWWEB", "LargeLoginImage", "/share/images/rcux/oracle_logo.png");
      }
    return largeLoginImage;
  }

  /**
   * As with the large image, the non-null default means the property is read only once.
   */
  public String getSmallLoginImage() {
    if (smallLoginImage == null) {
      smallLoginImage = JASProperty.getProperty("OWWEB", "SmallLoginImage",
                                                "../share/images/jdelogin_small.gif");
    }
    return smallLoginImage;
  }

  /**
   * Only HIDE, in any case, hides them; a missing value or any other value shows them.
   */
  public boolean isEnvAndRoleHidden() {
    if (envAndRoleHidden == null) {
      String envAndRoleHiddenStr = JASProperty.getProperty("LOGIN",
          "DisplayEnvAndRole", null);
      if (envAndRoleHiddenStr != null &&
          envAndRoleHiddenStr.equalsIgnoreCase("HIDE")) {
        envAndRoleHidden = Boolean.TRUE;
      }
      else {
        envAndRoleHidden = Boolean.FALSE;
      }
    }
    return envAndRoleHidden.booleanValue();
  }

    /**
     * Returns the message resource bundle, loading it for the user's locale
     * or the initial language when it is not yet set.
     */
    public ResourceBundle getResource(UserInfo userInfo) {
  	// Only the first call decides the bundle. Once it is set, the argument is ignored until a
  	// login replaces it.
  	if (resource == null) {

      Locale locale = null;
      if ( userInfo != null ) {
        locale = userInfo.getLocale();
      }
      else {
        // Without user info, the initial language code is turned into a Locale by getLocale.
        locale = getLocale(InitialLanguageUtilities.getInitialLanguageCode());
      }
      
      // The base bundle name is fixed, so only the locale changes which bundle is loaded.
      resource = ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale);

  	}
  	return resource;
  }
    /**
     * Splits at the first underscore into language and country, and uses "en" for a null or empty
     * code. Examples: "fr_CA" gives language fr and country CA, while "de" gives language de and
     * an empty country.
     */
    private Locale getLocale(String languageCode)
          {
            String lang = "";
            String country = "";
        String tmpLangCd = null;

        tmpLangCd = languageCode;

        if (tmpLangCd == null || tmpLangCd.length() == 0) {
            tmpLangCd = "en";
        }

        int langPos = tmpLangCd.indexOf('_');
        if (langPos != -1) {
            country = tmpLangCd.substring(langPos+1);
            lang = tmpLangCd.substring(0, langPos);
        }
        else {
            lang = tmpLangCd;
        }

            return new Locale(lang, country);
          }

  /**
   * Returns the value fixed by the static initializer.
   */
  public boolean isActiveXSupportedIE() {
    return sIsActiveXSupported;
  }

  /**
   * Lets a caller set the flag without a login; getRoles reads it when adding *PUBLIC.
   */
  public void setCurrentUserAnon(boolean value) {
    currentUserAnon = value;
  }
  public boolean isCurrentUserAnon() {
    return currentUserAnon;
  }

  // Looks up the address number of the logged in user in F0092.
  public tagMathNumeric getAddressNumber() {

    // Caches the number only when a row is found. No rows or an exception returns null and leaves
    // the field null, so the next call queries F0092 again, unlike getUserName. Requires a
    // connection.
    if (addressNumber == null) {
        STemplate template = new STemplate("F0092", 3);
        template.addWhereColumn("USER", netConnection.getUsername(), "=");
        template.addSelectColumn("AN8");
        DBResponse response;

        try {
        response = (DBResponse)this.getNetManager().callTableIO("F0092", 3,
                                                      -1L, 1,
                                                      template, NetManager.SYNC,
                                                      null);

        JASResultSet resultSet = response.getJASResultSet();
        if (resultSet.getRows() == 0) {
          return null;
        }
        addressNumber = (tagMathNumeric) resultSet.getValue(0, "AN8");
        }
        catch (Exception e) {
          return null;
        }
    }
    return addressNumber;
}

    /**
     * The first time a connection with a login result exists, this reads the flag from it and
     * marks it checked. Until then it returns the shared static value, which later logins may
     * still overwrite.
     */
    public boolean isRoleChooserOn(){
      if (roleChooserOnCheck == null) {
        if (netConnection != null && netConnection.getLoginResult() != null) {
          roleChooserOn = netConnection.getLoginResult().isRoleChooserOn();
          roleChooserOnCheck = new Boolean(roleChooserOn);
        }
      }
  return roleChooserOn;
  }

  /**
   * API to get flag indicate if role chooser in menu should show
   * @return boolean
   */
public boolean isMenuRoleChooserOn(){
  // Recomputed on every call while a connection exists. The MenuRoleChooser entry is compared by
  // reference with Boolean.TRUE. Without a connection, the last stored value is returned.
  if (netConnection != null && netConnection.getLoginResult() != null) {
    if (netConnection.getLoginResult().get("MenuRoleChooser") ==
        Boolean.TRUE) {
      menuRoleChooserOn = true;
    }
    else {
      menuRoleChooserOn = false;
    }
  }
  return menuRoleChooserOn;
}



  public void registerUser(MafletRequest request, LoginContext context) {
     // Registers the client under the current session id, so a connection must exist.
     ClientInfo.registerClient(netConnection.getSessionID(), request, context);
  }


 /**
  * Set only by a login that saw code 339 without skipping.
  */
 public boolean isPasswordAboutToExpire() {
   return (passwordAboutToExpire);
 }

 /**
  * Stays 99 unless a 339 login supplied NumberOfDays.
  */
 public int getNumberOfDaysTillPasswordExpiration() {

   // the number of days left until the password expires

   return( numberOfDaysTillPasswordExpiration);
 }

  /**
   * Cached on first call; the empty-string default means the property is read only once.
   */
  public String getDrariRexAppServer() {
      if (drariRexAppServer == null) {
          drariRexAppServer = JASProperty.getProperty("LOGIN","DrariRexAppServer", "");
      }
    return drariRexAppServer;
}

  public String getDrariRexAppServerUser() {
      if (drariRexAppServerUser == null) {
          drariRexAppServerUser = JASProperty.getProperty("LOGIN","DrariRexAppServerUser", "");
      }
    return drariRexAppServerUser;
  }

  public String getDrariRexAppServerPassword() {
      if (drariRexAppServerPassword == null) {
          drariRexAppServerPassword = JASProperty.getProperty("LOGIN","DrariRexAppServerPassword", "");
      }
    return drariRexAppServerPassword;
  }

   /**
    * The name comes from the live connection, so it is null before login.
    */
   public String getUserId() {
      if (netConnection != null)
        return netConnection.getUsername();
      return null;
  }

  /**
   * Single sign-on flag, true when the SECURITY property is TRUE in any case; read once.
   */
  public boolean isOracleSSOEnabled() {
    if (sOracleSSOEnabledCheck == null) {
      sOracleSSOEnabled = getProperty("SECURITY", "OracleSSO",
                                      "TRUE");
      sOracleSSOEnabledCheck = new Boolean(sOracleSSOEnabled);
    }
    return sOracleSSOEnabled;
  }

  /**
   * Empty string when the property is missing; cached after the first read.
   */
  public String getOracleSSOReturnURL() {
    if (sOracleSSOSignOffReturnURL == null) {
      sOracleSSOSignOffReturnURL = JASProperty.getProperty("SECURITY",
          "OracleSSOSignOffURL", "");
    }
    return sOracleSSOSignOffReturnURL;
  }

  /**
   * Second single sign-on flag, read once from SECURITY.
   */
  public boolean isOracleAccessSSOEnabled () {
    if (sOracleAccessSSOEnabledCheck == null) {
      sOracleAccessSSOEnabled = getProperty("SECURITY", "OracleAccessSSO", "TRUE");
      sOracleAccessSSOEnabledCheck = new Boolean(sOracleAccessSSOEnabled);
    }
    return sOracleAccessSSOEnabled;
  }

  /**
   * Defaults to the empty string, so the property is read only once.
   */
  public String getOracleAccessSSOSignOffURL() {
    if (sOracleAccessSSOSignOffURL == null) {
      sOracleAccessSSOSignOffURL = JASProperty.getProperty("SECURITY", "OracleAccessSSOSignOffURL", "");
    }
    return sOracleAccessSSOSignOffURL;
  }

  /**
   * Value fixed by the static initializer from SupportActiveXIE.
   */
  public boolean isOLESupported() {
    return sIsOLESupported;
  }
}
