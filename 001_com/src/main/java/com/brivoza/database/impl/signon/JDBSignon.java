package com.brivoza.database.impl.signon;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.Errors;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.config.JDBConfig;
import com.brivoza.system.kernel.UserEnv;
import com.brivoza.system.security.DatabaseSignon;
import com.brivoza.system.security.SecurityServer;
import com.brivoza.system.security.SecurityServerException;
import com.brivoza.system.security.SecurityServerInstance;
import com.brivoza.system.security.SecurityServerResponse;
import com.brivoza.system.security.SecurityToken;
import com.brivoza.system.security.Session;

import java.util.Vector;

/**
 * <p>
 * This performs sign on. Any exceptions are translated to JDBException and the
 * exception will be thrown.
 * </p>
 *
 */
public class JDBSignon {

    /** the message logger */
    private static E1Logger sE1Logger = JdeLog
            .getE1Logger(JDBSignon.class);

    /** the kernel security server */
    private static SecurityServer sSecurityServer;

    /** flag for determining whether stand alone mode is on or off */
    private static boolean sIsStandAlone;

    /** the static block exception or null if none */
    private static JDBException sStaticBlockException;

    static {

        // Failures here are recorded instead of thrown, because an exception escaping a static
        // initializer would leave the class unusable.
        try {

            try {

                // Gets the security server singleton
                sSecurityServer = SecurityServerInstance.getInstance();

                // A null instance is treated the same as a server error.
                if (sSecurityServer == null) {

                    throw new JDBException(JDBErrorCode.SECURITY_ERROR);
                }
            } catch (SecurityServerException sse) {

                throw new JDBException(JDBErrorCode.SECURITY_ERROR, sse);
            }

            // This is not reached when the security server fails, so stand-alone mode then stays
            // off.
            JDBConfig config = JDBConfig.getInstance();

            // Check to see if we are doing just standalone JDBj
            sIsStandAlone = config.getBooleanConfigValue("OWWEB", "StandAlone",
                    false); // $NON-NLS-1$ //$NON-NLS-2$
        } catch (JDBException jdbe) {

            recordStaticBlockException(jdbe);
        }
    }

    /** prevent instantiation */
    private JDBSignon() {
    }

    /**
     * Record and ignore subsequent exceptions to this one, since they are
     * likely to be an outcome of this one.
     *
     * @param jdbexception
     *            the exception
     */
    private static void recordStaticBlockException(JDBException jdbexception) {
        // Only the first failure is kept. Later ones are ignored, so the reported cause stays the
        // root one.
        if (sStaticBlockException == null) {
            sStaticBlockException = jdbexception;
        }
    }

    /** check for stored static block exception */
    static void checkStaticBlockException() throws JDBException {
        // Reports any setup failure as SIGNON_INFO_NOT_FOUND, with the original exception as
        // cause.
        if (sStaticBlockException != null) {
            // Retrieve the signon information.
            throw new JDBException(JDBErrorCode.SIGNON_INFO_NOT_FOUND,
                    sStaticBlockException);
        }
    }

    /**
     * With userLoginInfo object to sign on. Returns a new JDBj Session object.
     *
     * @param loginInfo
     *            - See UserLoginInfo.java for details on UserLoginInfo..
     *
     */
    public static Session signon(UserLoginInfo loginInfo) throws JDBException {

        Session lSession = null;

        // A token login ignores the user and password held in loginInfo. Otherwise the token is
        // not used.
        if (loginInfo.usingToken()) { // sign on with Extended Token
            lSession = JDBSignon.signon(loginInfo.getToken(), loginInfo
                    .getEnvironment(), loginInfo.getRole());
        } else { // sign on with E1 UserId and Password
            lSession = JDBSignon.signon(loginInfo.getUser(), loginInfo
                    .getPassword(), loginInfo.getEnvironment(), loginInfo
                    .getRole());
        }

        return lSession;

    }

    /**
     * Performs sign on. This method is to validate the extended token. Returns
     * a new JDBj Session object.
     *
     * @param token
     *            the token
     * @param environment
     *            the environment
     * @param role
     *            - Specified the Role.
     */
    public static Session signon(SecurityToken token, String environment,
            String role) throws JDBException {
        // No user environment is attached to the session on this path.
        return signon(token, environment, role, null);
    }

    /**
     * Performs sign on. This method is to validate the extended token. Returns
     * a new JDBj Session object.
     *
     * @param token
     *            the token
     * @param environment
     *            the environment
     * @param role
     *            - Specified the Role.
     * @param userEnv
     * 			  the environment with which the user signed on, or null
     */
    public static Session signon(SecurityToken token, String environment,
    		String role, UserEnv userEnv) throws JDBException {

    	Session returned = null;

        SecurityServerResponse response = null;

        if (sE1Logger.isDebug()) {

            StringBuffer buffered = new StringBuffer(100);

            buffered.append("Validating Token -- Signing on user ");
            // userEnv may be null, in which case a single space is logged instead of the user
            // name.
            buffered.append(userEnv != null ? userEnv.getUserName() : " ");
            buffered.append(" environment ");
            buffered.append(environment);
            buffered.append(" role ");
            buffered.append(role);
            buffered.append(".");

            sE1Logger.debug(JdeLogComponent.JDBJ, buffered.toString(), null, null, null); // $NON-NLS-1$
        }

        try {

            // A server failure and a null response are both reported as SECURITY_ERROR.
            response = sSecurityServer.validateToken(token);

            if (response == null) {
                throw new JDBException(JDBErrorCode.SECURITY_ERROR);
            }

            returned = createJDBSession(environment, role, userEnv, response);

        } catch (SecurityServerException e) {

            throw new JDBException(JDBErrorCode.SECURITY_ERROR, e);

        }

        return returned;
    }

    public static Session signon(String user, String password,
            String environment, String role) throws JDBException {

        // Fails with SIGNON_INFO_NOT_FOUND when the static setup failed, before the server is
        // used.
        checkStaticBlockException();

        if (sE1Logger.isDebug()) {

            StringBuffer buffered = new StringBuffer(100);

            buffered.append("Signing on user ");
            buffered.append(user);
            buffered.append(" to OneWorld environment ");
            buffered.append(environment);
            buffered.append(" with role ");
            buffered.append(role);
            buffered.append(".");

            sE1Logger.debug(JdeLogComponent.JDBJ, buffered.toString(), null, null, null); // $NON-NLS-1$
        }

        // in stand alone mode no login is made with the security server
        SecurityServerResponse response = null;

        if (!sIsStandAlone) {

            try {

                // Get the token (the role is not passed as authorizing data)
                response = sSecurityServer.login((byte) 0, user,
                        password);

                // A null response is reported as SECURITY_ERROR here rather than reaching
                // createJDBSession.
                if (response == null) {

                    throw new JDBException(JDBErrorCode.SECURITY_ERROR);
                }
            } catch (SecurityServerException e) {

                throw new JDBException(JDBErrorCode.SECURITY_ERROR, e);
            }
        } else {

            // the user id and password sign on to the database
            JDBSignonSession session = new JDBSignonSession(environment, user, password, role, true, null);
            session.setStandAloneSignOn(new DatabaseSignon(user, password));
            return session;
        }

        return createJDBSession(environment, role, null, response);
    }

    public static Session createJDBSession(String environment, String role,
            UserEnv userEnv, SecurityServerResponse response)
            throws JDBException {

        // Defaults the password-security flag to false, which changes only what is logged.
        return createJDBSession(environment, role, userEnv, response, false);
    }

    /** create the JDBj session */
    public static Session createJDBSession(String environment, String role,
            UserEnv userEnv, SecurityServerResponse response,
            boolean isPwdSecurity) throws JDBException {

        boolean isValid;
        int status;
        int errorMessageID;
        Session returned = null;

        // A null response always fails with SECURITY_ERROR after a severe log entry.
        if (response == null) {

            StringBuffer buffered = new StringBuffer(120);

            buffered
                    .append("SecurityServerResponse object parameter is NULL ");
            sE1Logger.severe(JdeLogComponent.JDBJ, buffered.toString(), null, null, null);

            throw new JDBException(JDBErrorCode.SECURITY_ERROR);
        }

        isValid = response.isLoginValid();
        status = response.getStatus();
        errorMessageID = response.getErrorMessageID();

        // An invalid login always throws SECURITY_ERROR. The status and message ID go to the
        // severe log, and with password security the expiry flag goes there too.
        if (!isValid) {

            StringBuffer buffered = new StringBuffer(120);

            buffered.append("Sign on: valid = ");
            buffered.append(isValid);

            if (isPwdSecurity) {

                buffered.append("\n Sign on: password about expired = ");
                buffered.append(response.isPasswordExpired());
            }

            buffered.append("\n Sign on: status = ");
            buffered.append(status);
            buffered.append("\n Sign on: error message ID = ");
            buffered.append(errorMessageID);

            buffered.append(" (" + Errors.get(errorMessageID) + ")");

            sE1Logger.severe(JdeLogComponent.JDBJ, buffered.toString(), null, null, null);
            throw new JDBException(JDBErrorCode.SECURITY_ERROR);

        } else {

            if (sE1Logger.isDebug()) {

                StringBuffer buffered = new StringBuffer(150);

                buffered.append("Sign on: valid = ");
                buffered.append(isValid);
                buffered.append("\n Sign on: status = ");
                buffered.append(status);
                buffered.append("\n Sign on: error message ID = ");
                buffered.append(errorMessageID);
                buffered.append("\n Sign on: user id = ");
                buffered.append(response.getE1UserID());

                if (isPwdSecurity) {
                    buffered.append("\n Sign on with PWD Security");
                }

                sE1Logger.debug(JdeLogComponent.JDBJ, buffered.toString(), null, null, null);
            }
        }

        // Only valid logins reach this point. The session takes the user id from the response, not
        // from the caller.
        JDBSignonSession session = new JDBSignonSession(environment, response
                .getToken(), response.getE1UserID(), role, sIsStandAlone,
                response.getLoginContext());

        if (!sIsStandAlone) {

            if (isValid) {

                // Outside stand-alone mode the session gets the server's security entry map, and
                // userEnv is attached only when it is given.
                session.setSecurityEntryMap(response.getSecurityEntryMap());

                if (userEnv != null)
                    session.setUserEnv(userEnv);

                returned = session;
            }
        } else {

            // Stand-alone sessions get no security entry map and no user environment. Database
            // access signs on with the response token instead.
            session.setStandAloneSignOn(new DatabaseSignon(response.getToken()));

            if (sE1Logger.isDebug()) {

                if (!isPwdSecurity) {

                    sE1Logger
                            .debug(
                                    JdeLogComponent.JDBJ,
                                    "This is a StandAlone JDBj, OW Security Token will be used for database access",  // $NON-NLS-1$
                                    null, null, null);
                } else {

                    StringBuffer buffered = new StringBuffer(286);

                    buffered
                            .append("This is a StandAlone JDBj, OW signon user id and pwd are used as db user id and pwd");
                    buffered.append(" | User: ");
                    buffered.append(response.getE1UserID());
                    buffered.append(", Environment ");
                    buffered.append(environment);
                    buffered.append(", Role ");
                    buffered.append(role);

                    sE1Logger.debug(JdeLogComponent.JDBJ, buffered.toString(), null, null, null);
                }
            }

            returned = session;
        }

        if (returned == null) {

            throw new JDBException(JDBErrorCode.SECURITY_ERROR2, new Integer(
                    status), new Integer(errorMessageID));
        }

        return returned;
    }

    /**
     * Performs sign off.
     *
     * @param session
     *            the JDBj session
     */
    public static void signoff(Session session) throws JDBException {

        // Signoff if sign on is valid.
        try {

            // A session not created here fails the cast. That ClassCastException and the
            // SECURITY_ERROR thrown below are both caught by the outer handler and reported as
            // ERROR_CODE_NOT_VALID.
            JDBSignonSession signonSession = (JDBSignonSession) session;

            try {

                // Logs off using the login context the session kept from sign on.
                sSecurityServer.logoff(signonSession.getLoginContext());

                if (sE1Logger.isDebug()) {
                    sE1Logger
                            .debug(
                                    JdeLogComponent.JDBJ,
                                    "Client has successfully signed off from Security Server", // $NON-NLS-1$
                                    null, null, null);
                }

            }

            catch (SecurityServerException e) {
                throw new JDBException(JDBErrorCode.SECURITY_ERROR, e);
            }

        } catch (Exception e) {
            throw new JDBException(JDBErrorCode.ERROR_CODE_NOT_VALID, e);
        }
    }

    /**
     * given a password security token, verify that this is a valid user and
     * then get security server info for him. Return a session if it is valid,
     * else throw an exception.
     *
     * @param token
     * @param environment
     *            the environment
     * @param role
     *            the role
     * @param userInfoValue
     *            the additional user information passed with the token, or
     *            null for a plain user token
     */
    public static Session validateSignOnToken(SecurityToken token,
            String environment, String role, Vector userInfoValue)
            throws JDBException {

        Session returned = null;

        // A null vector means a plain user token, validated like any token sign on. Otherwise the
        // vector is sent with the token for password security validation.
        if (userInfoValue == null) { // UserToken

            try {

                // NOTE, any exceptions are translated to JDBException and it
                // will be
                // thrown by the next step
                returned = JDBSignon.signon(token, environment, role, null);
            } catch (JDBException jdbe) {

                throw jdbe;
            }
        }

        else { // Password Security token

            SecurityServerResponse response = null;

            try {

                response = sSecurityServer.validateSignOnToken(token,
                        userInfoValue);

                if (response == null) {
                    throw new JDBException(JDBErrorCode.SECURITY_ERROR);
                }

                // The password-security flag is left false here, so a failure log omits the expiry
                // flag.
                returned = createJDBSession(environment, role, null, response);

            } catch (SecurityServerException e) {

                throw new JDBException(JDBErrorCode.SECURITY_ERROR, e);
            }
        }

        return returned;
    }

    /**
     * Performs sign on for extended token login. Returns a new JDBj Session
     * object.
     *
     * @param username
     *            the username
     * @param password
     *            the password
     * @param environment
     *            the environment
     * @param role
     *            the role
     */
    public static Session extendedSignon(String username, String password,
            String environment, String role) throws JDBException {

        // This is the same setup check as the user and password sign on.
        checkStaticBlockException();
        sE1Logger.debug(JdeLogComponent.JDBJ, "Client logging in for extended token", null, // $NON-NLS-1$
                null);
        // These debug calls have no isDebug guard, so their message strings are built on every
        // call.
        sE1Logger.debug(JdeLogComponent.JDBJ, "using username " + username, null, null); // $NON-NLS-1$

        SecurityServerResponse response = null;

        if (!sIsStandAlone) {

            try {
                // Get the response with the extended token
                response = sSecurityServer.InteropLogin(username, password);
                // InteropLogin returns the extended token. A null response or a server error
                // becomes SECURITY_ERROR after a warning.
                if (response == null) {
                    sE1Logger.warn(JdeLogComponent.JDBJ, "Response from InteropLogin is null",  // $NON-NLS-1$
                            null, null);
                    throw new JDBException(JDBErrorCode.SECURITY_ERROR);
                }
            }

            catch (SecurityServerException e) {
                sE1Logger.warn(JdeLogComponent.JDBJ, "InteropLogin threw Exception ", null, e);
                throw new JDBException(JDBErrorCode.SECURITY_ERROR, e);
            }
        } else {

            // no InteropLogin: the user id and password sign on to the database
            JDBSignonSession session = new JDBSignonSession(environment, username, password, role, true, null);
            session.setStandAloneSignOn(new DatabaseSignon(username, password));
            return session;
        }

        // There was no exception, InteropLogin succeeded
        sE1Logger.debug(JdeLogComponent.JDBJ, "InteropLogin returned response", null, null); // $NON-NLS-1$
        sE1Logger.debug(JdeLogComponent.JDBJ, "login valid " + response.isLoginValid(), null, // $NON-NLS-1$
                null);
        sE1Logger.debug(JdeLogComponent.JDBJ, "passwordAboutExpired " // $NON-NLS-1$
                + response.isPasswordAboutExpired(), null, null);
        sE1Logger.debug(JdeLogComponent.JDBJ, "passwordExpired " + response.isPasswordExpired(), // $NON-NLS-1$
                null, null);
        sE1Logger.debug(JdeLogComponent.JDBJ, "status " + response.getStatus(), null, null); // $NON-NLS-1$

        int errorMessageID = response.getErrorMessageID();
        sE1Logger.debug(JdeLogComponent.JDBJ, "errorMessageId " + errorMessageID, null, null); // $NON-NLS-1$
        sE1Logger.debug(JdeLogComponent.JDBJ, "errorMessage " + Errors.get(errorMessageID), null, // $NON-NLS-1$
                null);

        // Unlike createJDBSession, the session takes the user id the caller passed, not the one in
        // the response.
        JDBSignonSession session = new JDBSignonSession(environment, response
                .getToken(), username, role, sIsStandAlone,
                response.getLoginContext());

        // An invalid login logs a warning and then throws SECURITY_ERROR2 carrying the status and
        // message ID.
        if (response.isLoginValid()) {

            if (!sIsStandAlone) {
                session.setSecurityEntryMap(response.getSecurityEntryMap());
                sE1Logger.debug(JdeLogComponent.JDBJ, "Added securityEntryMap to session", null, // $NON-NLS-1$
                        null);
            } else {
                // Stand-alone extended sessions sign on to the database with the caller's username
                // and password, not the token.
                session
                        .setStandAloneSignOn(new DatabaseSignon(username,
                                password));
                sE1Logger.debug(JdeLogComponent.JDBJ, "Added standAloneSignOn to session", null, // $NON-NLS-1$
                        null);
            }

            return session;
        } else {

            sE1Logger.warn(JdeLogComponent.JDBJ,
                    "InteropLogin returned invalid login, error code=" // $NON-NLS-1$
                            + errorMessageID + " ("  // $NON-NLS-1$
                            + Errors.get(errorMessageID) + ")", null, null); // $NON-NLS-1$

            throw new JDBException(JDBErrorCode.SECURITY_ERROR2, new Integer(
                    response.getStatus()), new Integer(response
                    .getErrorMessageID()));
        }
    }
}
