/*
 * Serves four remote calls through the JMI table that serverInit fills, so serverInit must run
 * first: it also sets the servlet proxy, which signoff, changePassword and signon use without a
 * null check. A sign-on asks the security server to validate the token or the user and password.
 * It then builds the profile and UserSession, reads display preferences from F00921 and F0092, and
 * registers a USER-level JAS session whose id becomes the session id. Next it reads the role list
 * and sets the role chooser flags before answering. Sign off and password change are single calls
 * that answer through the same ErrorID convention.
 */
package com.brivoza.jas;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.util.Constants;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.database.services.role.MenuRoleChooserInformation;
import com.brivoza.database.services.role.RoleChooserInformation;
import com.brivoza.database.services.role.RoleInformation;
import com.brivoza.database.services.role.RoleLookup;
import com.brivoza.database.services.serviceobj.F0092;
import com.brivoza.database.services.serviceobj.F00921;
import com.brivoza.jas.net.LoginResponse;
import com.brivoza.services.login.RoleEntry;
import com.brivoza.system.security.SecurityServer;
import com.brivoza.system.security.SecurityServerResponse;
import com.brivoza.system.security.SecurityToken;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The JAS sign-on component. <code>jdeSignon</code> signs a user on (user and password, or a
 * security token), off (SIGNOFF) or changes the password (SECALTER), as NetConnection and
 * AnonAccess ask; a good sign-on creates the UserSession, registers a JAS session for it and
 * answers with a LoginResponse holding the session id and the user's preferences. ErrorID is
 * 330 on success, else the security server's logon message id.
 */
public class JDESignon implements ServerComponent
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDESignon.class);

    /**
     * Answered as ErrorID by a successful sign off and by getRolesForUser; a good sign-on reports
     * the security server's own message id instead.
     */
    static final int SIGNON_OK = 330;
    /**
     * Answered when the security server returns no response, when sign off fails, or when building
     * the session throws.
     */
    static final int SIGNON_FAILED = 340;
    /**
     * Answered when no security server is available, or when the call to it throws, including
     * during a password change.
     */
    static final int SECURITY_SERVER_ERROR = 353;

    /**
     * Maps each registered method name to its JMIMethod; filled once by serverInit and read by
     * getJMIMethod.
     */
    private Hashtable jmiMethods = new Hashtable();
    private BaseServletProxy servletProxy;
    private UserManager userManager;

    public boolean serverInit(BaseServletProxy proxy)
    {
        servletProxy = proxy;
        // The UserManager may be absent; every later use checks it for null.
        userManager = (UserManager) proxy.getServerComponent("com.brivoza.jas.UserManager");
        // jdeSignon needs only an IDENT session and getReleaseLevel is public, while the role and
        // batch-login calls need a signed-on USER session.
        JMIMethod.registerMethods(jmiMethods, getClass().getMethods(),
            new JMIMethod[] {
                new JMIMethod("jdeSignon",       JMISecurity.IDENT, JMISecurity.ALL),
                new JMIMethod("getReleaseLevel", JMISecurity.PUBLIC, JMISecurity.ALL),
                new JMIMethod("getRolesForUser", JMISecurity.USER, JMISecurity.ALL),
                new JMIMethod("fetchBatchLoginInfo", JMISecurity.USER, JMISecurity.ALL),
            });
        return true;
    }

    public JMIMethod getJMIMethod(String methodName)
    {
        // Returns null for a name that was never registered.
        return (JMIMethod) jmiMethods.get(methodName);
    }

    public void notifyShutdown()
    {
    }

    /**
     * Release level of the server: [JAS] ReleaseLevel of jas.ini, else the tools release of
     * [PERFMON].
     */
    public Object getReleaseLevel()
    {
        // The inner PERFMON lookup is evaluated on every call, even when ReleaseLevel is set.
        return JASProperty.getProperty("JAS", "ReleaseLevel", JASProperty.getProperty("PERFMON", "toolsRelease", ""));
    }

    /**
     * Sign on, sign off or password change, depending on the entries of <code>args</code>.
     */
    public LoginResponse jdeSignon(JASSession session, Hashtable args)
    {
        // SIGNOFF is tested before SECALTER, so a request carrying both signs off; only the key's
        // presence counts, not its value.
        if (args.get("SIGNOFF") != null)
            return signoff(args);
        if (args.get("SECALTER") != null)
            return changePassword(args);
        LoginResponse response = signon(session, args);
        // NetConnection.login digests the PASSWORD of every answer, a refused sign-on's too
        if (response.get("PASSWORD") == null && args.get("PASSWORD") != null)
            response.put("PASSWORD", args.get("PASSWORD"));
        return response;
    }

    /**
     * Builds a response whose only entry is ErrorID; used for failures and for bare successes
     * alike.
     */
    private static LoginResponse error(int errorID)
    {
        LoginResponse response = new LoginResponse();
        response.put("ErrorID", new Integer(errorID));
        return response;
    }

    /**
     * Trims and upper-cases any value via toString, and null or blank gives dflt; e.g. " sys "
     * gives "SYS", and "  " with dflt "*ALL" gives "*ALL".
     */
    private static String upper(Object value, String dflt)
    {
        String s = value == null ? "" : value.toString().trim().toUpperCase();
        return s.length() == 0 ? dflt : s;
    }

    private LoginResponse signoff(Hashtable args)
    {
        try
        {
            // A missing SESSIONID becomes the text "null", whose parse throws
            // NumberFormatException and ends in the catch as SIGNON_FAILED.
            Long id = new Long(String.valueOf(args.get("SESSIONID")).trim());
            // Removing the user from the cache disposes its UserSession, which also signs it off
            // the security server.
            if (userManager != null && userManager.getUserSession(id) != null)
            {
                userManager.setUserSessionControlledSignout(id);
                userManager.removeUser(id);
            }
            // The JAS session is invalidated even when the UserManager knows no user for the id.
            servletProxy.invalidateJASSession(id);
            return error(SIGNON_OK);
        }
        catch (Exception e)
        {
            sE1Logger.warn(JdeLogComponent.JAS, "JDESignon: sign off failed", null, null, e);
            return error(SIGNON_FAILED);
        }
    }

    private LoginResponse changePassword(Hashtable args)
    {
        try
        {
            // A missing USER becomes an empty string rather than null.
            String user = upper(args.get("USER"), "");
            SecurityServer securityServer = servletProxy.getSecurityServer();
            // The old and new passwords are passed untrimmed and in their given case, unlike the
            // user name.
            SecurityServerResponse response = securityServer.changePassword(null, (byte) 0, user,
                (String) args.get("PASSWORD"), (String) args.get("NEWPASSWORD"));
            // Unlike signon, the security server's message id is answered whether the change
            // succeeded or not, together with NumberOfDays.
            LoginResponse result = error(response.getErrorMessageID());
            result.put("NumberOfDays", new Integer(response.getNumberofDays()));
            return result;
        }
        catch (Exception e)
        {
            sE1Logger.warn(JdeLogComponent.JAS, "JDESignon: password change failed", null, null, e);
            return error(SECURITY_SERVER_ERROR);
        }
    }

    private LoginResponse signon(JASSession session, Hashtable args)
    {
        // ENVIRONMENT defaults to empty and ROLE to *ALL when missing or blank.
        String environment = upper(args.get("ENVIRONMENT"), "");
        String role = upper(args.get("ROLE"), "*ALL");
        String password = (String) args.get("PASSWORD");
        SecurityToken token = (SecurityToken) args.get("TOKEN");

        SecurityServerResponse secResponse;
        try
        {
            SecurityServer securityServer = servletProxy.getSecurityServer();
            if (securityServer == null)
                return error(SECURITY_SERVER_ERROR);
            // A TOKEN takes precedence: when one is present, the USER and PASSWORD entries are not
            // sent to the security server.
            secResponse = token != null ? securityServer.validateToken(token)
                                        : securityServer.login((byte) 0, upper(args.get("USER"), ""), password);
        }
        catch (Exception e)
        {
            sE1Logger.warn(JdeLogComponent.JAS, "JDESignon: security server failed", null, null, e);
            return error(SECURITY_SERVER_ERROR);
        }
        // A null response yields 340, and a refused login yields the security server's own message
        // id.
        if (secResponse == null || !secResponse.isLoginValid())
            return error(secResponse == null ? SIGNON_FAILED : secResponse.getErrorMessageID());

        // The security server's E1 user id wins over the requested USER, so a token sign-on gets
        // its user name from the server.
        String user = secResponse.getE1UserID() != null ? secResponse.getE1UserID().toUpperCase()
                                                        : upper(args.get("USER"), "");
        // A token sign-on has no PASSWORD, so the password comes from the login context; an empty
        // string is the last resort, so the profile and response never hold null.
        if (password == null && secResponse.getLoginContext() != null)
            password = secResponse.getLoginContext().getPassword();
        if (password == null)
            password = "";

        try
        {
            // A JASException thrown from here on is logged as a user-limit failure and answered
            // with 340.
            if (userManager != null)
                userManager.checkUserLimit();

            UserProfile profile = new UserProfile(user, role, password);
            profile.setUserSystemSecurity(secResponse.getSecurityEntries());
            // The caller's token is kept in preference to the one the security server issued.
            profile.setToken(token != null ? token : secResponse.getToken());
            profile.setSecMsgHandle(secResponse.getLoginContext());
            profile.setActiveRole(role);

            // The new UserSession takes the IP of the identifying session that made the request.
            UserSession userSession = new UserSession(environment, session.getIP(), profile);
            UserPreference preference = new UserPreference();
            preference.setUser(user);
            // Preferences are loaded before the role list because the role lookup uses the
            // language preference read here.
            loadUserDisplayPreference(userSession, user, preference);
            userSession.setUserPreference(preference);

            // A separate JAS session with USER security is registered for the signed-on user; its
            // id becomes both the UserSession's id and the Sessionid answered to the client.
            JASSession userJASSession = new JASSession(session.getIP(), new JMISecurity(JMISecurity.USER, JMISecurity.ALL));
            servletProxy.registerJASSession(userJASSession);
            userSession.setJMISecurity(userJASSession.getJMISecurity());
            userSession.setSessionID(userJASSession.getSessionID().longValue());
            userJASSession.setUserSession(userSession);
            session.setUserSession(userSession);
            // The UserSession is added only after it has its session id, the same id signoff later
            // uses to find and remove it.
            if (userManager != null)
                userManager.addUserSession(userSession);

            // Roles are read for any date, not limited to *ALL or the environment, and without
            // descriptions; a failed lookup returns null and leaves roleNames empty.
            Vector roles = getRoleList(user, environment, null, preference.getLanguagePreference(), false, false,
                                       userSession.getLogicalConnection(), userSession.getObjectLookupService(), false);
            String[] roleNames = new String[roles == null ? 0 : roles.size()];
            for (int i = 0; i < roleNames.length; i++)
                roleNames[i] = ((RoleEntry) roles.elementAt(i)).getRoleName();
            profile.setUserRoleNames(roleNames);

            LoginResponse response = new LoginResponse();
            response.put("Sessionid", userJASSession.getSessionID());
            response.put("USER", user);
            // The password answered may be the one recovered from the login context, so a token
            // sign-on answers that password.
            response.put("PASSWORD", password);
            response.put("ENVIRONMENT", environment);
            response.put("ROLE", role);
            response.put("Preference", preference);
            if (profile.getToken() != null)
                response.put("TOKEN", profile.getToken());
            // On success too, ErrorID carries the security server's message id rather than 330,
            // alongside its NumberOfDays.
            response.put("ErrorID", new Integer(secResponse.getErrorMessageID()));
            response.put("NumberOfDays", new Integer(secResponse.getNumberofDays()));
            response.setUserLanguage(preference.getLanguagePreference());
            response.setRtlLayout(preference.getRtlLayout());
            response.setRoleList(roles);
            // Runs last, and it absorbs its own lookup failures, so they never fail the sign-on.
            setRoleChooser(userSession, role, response);
            return response;
        }
        catch (JASException e)
        {
            sE1Logger.warn(JdeLogComponent.JAS, "JDESignon: user limit reached", null, null, e);
            return error(SIGNON_FAILED);
        }
        catch (Exception e)
        {
            sE1Logger.severe(JdeLogComponent.JAS, "JDESignon: sign on of " + user + " failed", null, null, e);
            return error(SIGNON_FAILED);
        }
    }

    private void setRoleChooser(UserSession userSession, String role, LoginResponse response)
    {
        try
        {
            RoleLookup lookup = new RoleLookup(userSession.getLogicalConnection(), userSession.getObjectLookupService(),
                                               JDBBootstrapCaches.getBootstrapServiceCache());
            // The web role chooser is on when no setting is found for the role, or when the
            // setting turns it on.
            RoleChooserInformation chooser = lookup.getRoleChooserInformation("WEB", role);
            response.setRoleChooser(chooser == null || chooser.isChooserOn());
            MenuRoleChooserInformation menuChooser = lookup.getMenuRoleChooserInformation(role);
            // The menu role chooser flag is stored as a Boolean entry and defaults to on when no
            // setting exists.
            response.put("MenuRoleChooser", Boolean.valueOf(menuChooser == null || menuChooser.isMenuRoleChooserOn()));
        }
        catch (JDBException e)
        {
            // On a lookup failure only the menu chooser flag is forced on; the role chooser flag
            // keeps what was set, or stays unset when the first lookup threw.
            response.put("MenuRoleChooser", Boolean.TRUE);
        }
    }

    /**
     * Login values a signed-on web client hands to its virtuals (OWVirtual.setBatchLoginInfo): the
     * host name of this server and the system variables, of which this server keeps none.
     */
    public Object fetchBatchLoginInfo(UserSession userSession)
    {
        Hashtable info = new Hashtable();
        // SystemVariables is always an empty table.
        info.put("SystemVariables", new Hashtable());
        try
        {
            // When the local host cannot be resolved, the host name is left out and the rest is
            // still returned.
            info.put(Constants.Jas_Host_Name, InetAddress.getLocalHost().getHostName());
        }
        catch (UnknownHostException e)
        {
            sE1Logger.warn(JdeLogComponent.JAS, "JDESignon: host name unknown", null, null, e);
        }
        return info;
    }

    /**
     * Roles of a user (RoleEntry objects), read from the role relationships in the user's
     * database.
     */
    public LoginResponse getRolesForUser(UserSession userSession, Hashtable args)
    {
        // Without YEAR the date stays null and roles for any date are returned; with YEAR, MONTH
        // and DAY must also be numeric strings or parseInt throws to the caller.
        SqlDate date = null;
        if (args.get("YEAR") != null)
        {
            Calendar calendar = Calendar.getInstance();
            // clear() drops the current time of day, so the date is midnight of the given day.
            calendar.clear();
            calendar.set(Integer.parseInt((String) args.get("YEAR")), Integer.parseInt((String) args.get("MONTH")),
                         Integer.parseInt((String) args.get("DAY")));
            date = new SqlDate(calendar.getTime());
        }
        // ErrorID is 330 even when the role lookup fails; the failure then shows only as a null
        // role list.
        LoginResponse response = error(SIGNON_OK);
        // Each flag is on only for the exact string "true"; e.g. "TRUE" or Boolean.TRUE count as
        // false.
        response.setRoleList(getRoleList(upper(args.get("USER"), ""), upper(args.get("ENVIRONMENT"), ""), date,
                                         (String) args.get("LANGUAGE"), "true".equals(args.get("IN*ALL")),
                                         "true".equals(args.get("USEENVIRON")), userSession.getLogicalConnection(),
                                         userSession.getObjectLookupService(), "true".equals(args.get("DESC"))));
        return response;
    }

    /**
     * Roles of <code>user</code> effective on <code>date</code> (any date when null).
     *
     * @param inAll only the roles that are included in *ALL
     * @param useEnvironment restrict the roles to those allowed in <code>environment</code>
     * @param descrip fill in the role descriptions
     * @return Vector of RoleEntry, or null when the lookup failed
     */
    public Vector getRoleList(String user, String environment, SqlDate date, String language, boolean inAll,
                              boolean useEnvironment, JDBDatabaseAccess database, ObjectLookupService lookupService,
                              boolean descrip)
    {
        try
        {
            RoleLookup lookup = new RoleLookup(database, lookupService, JDBBootstrapCaches.getBootstrapServiceCache(),
                                               useEnvironment);
            // A blank language is passed on as null.
            String lang = language == null || language.trim().length() == 0 ? null : language;
            // The environment reaches the lookup only when useEnvironment is set; the last
            // argument is always null here.
            RoleInformation[] roles = lookup.getRoleInformation(user, useEnvironment ? environment : null, date, lang,
                                                                inAll, null);
            Vector result = new Vector();
            for (int i = 0; roles != null && i < roles.length; i++)
            {
                // Null role names become empty strings; descriptions are trimmed and kept only
                // when descrip is true, else empty.
                String name = roles[i].getRole() == null ? "" : roles[i].getRole().trim();
                String desc = descrip && roles[i].getDescription() != null ? roles[i].getDescription().trim() : "";
                result.addElement(new RoleEntry(name, desc, true));
            }
            return result;
        }
        catch (JDBException e)
        {
            sE1Logger.warn(JdeLogComponent.JAS, "JDESignon: role lookup for " + user + " failed", null, null, e);
            // Callers treat null as a failed lookup, e.g. signon turns it into an empty role name
            // array.
            return null;
        }
    }

    /**
     * Reads the display preferences of <code>user</code> (F00921: language, date, decimal and
     * currency formats, country, time, layout; F0092: menu, fast path, group, address number)
     * into <code>preference</code>, and sets its locale and message bundle.
     */
    public void loadUserDisplayPreference(UserSession userSession, String user, UserPreference preference)
    {
        try
        {
            JDBDatabaseAccess db = userSession.getDatabaseAccess();
            // Only the first F00921 row for the user is used; without a row the preference fields
            // keep what they held.
            JDBFieldMap row = first(db, F00921.getInstance(), F00921.USER_FIELD, user);
            if (row != null)
            {
                preference.setLanguagePreference(row.getString(F00921.LANGUAGE_FIELD));
                preference.setCompany(row.getString(F00921.COMPANY_FIELD));
                preference.setDateFormat(row.getString(F00921.DATE_FORMAT_FIELD));
                preference.setDateSeparator(row.getString(F00921.DATE_SEPARATOR_FIELD));
                preference.setDecimalFormat(row.getString(F00921.DECIMAL_FORMAT_FIELD));
                preference.setVersionPrefix(row.getString(F00921.VERSION_PREFIX_FIELD));
                preference.setCurrencySymbol(row.getString(F00921.CURRENCY_SYMBOL_FIELD));
                preference.setCountryPreference(row.getString(F00921.COUNTRY_FIELD));
                preference.setDstRuleKey(row.getString(F00921.DST_RULE_FIELD));
                // Time zone and time format are parsed as integers, and blank or non-numeric text
                // becomes 0.
                preference.setUserTimeZone(toInt(row.getString(F00921.TIME_ZONE_FIELD)));
                preference.setTimeFormat(toInt(row.getString(F00921.TIME_FORMAT_FIELD)));
                // Each flag is on only for the trimmed value "1"; null, blank or any other code
                // turns it off.
                preference.setRtlLayout("1".equals(trim(row.getString(F00921.RTL_LAYOUT_FIELD))));
                preference.setAccessibilityMode("1".equals(trim(row.getString(F00921.ACCESSIBILITY_MODE_FIELD))));
            }
            // F0092 is read even when F00921 had no row.
            row = first(db, F0092.getInstance(), F0092.USER_FIELD, user);
            if (row != null)
            {
                preference.setMenuIden(row.getString(F0092.MENU_ID_FIELD));
                preference.setFastPath(row.getString(F0092.FAST_PATH_FIELD));
                preference.setUserGroup(row.getString(F0092.USER_GROUP_FIELD));
                preference.setAddrNum(row.getString(F0092.ADDR_NUM_FIELD));
                preference.setUserType(row.getString(F0092.USER_TYPE_FIELD));
                preference.setOutQue(row.getString(F0092.OUT_QUEUE_FIELD));
                preference.setBatchQue(row.getString(F0092.BATCH_QUEUE_FIELD));
            }
        }
        catch (JDBException e)
        {
            // A failed read is only logged; the defaults below still fill the preference, so the
            // sign-on goes on.
            sE1Logger.warn(JdeLogComponent.JAS, "JDESignon: display preferences of " + user + " not read", null, null, e);
        }
        // A missing language becomes two spaces, not an empty string.
        if (preference.getLanguagePreference() == null)
            preference.setLanguagePreference("  ");
        // without a row the date format and separator are blank: callers then use the system's
        if (preference.getDateFormat() == null)
            preference.setDateFormat("");
        if (preference.getDateSeparator() == null)
            preference.setDateSeparator("");
        // Locale and message bundle come from the server's default locale, not from the user's
        // language or country preference.
        Locale locale = Locale.getDefault();
        preference.setLocale(locale);
        preference.setMessageResourceBundle(ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale));
    }

    private static JDBFieldMap first(JDBDatabaseAccess db, com.brivoza.database.base.JDBDatabaseObject table,
                                     com.brivoza.database.base.JDBField userField, String user)
        throws JDBException
    {
        // Selects the rows whose user field equals user; the result set is closed in finally even
        // when fetchNext throws, and callers read a null row as no row.
        JDBResultSet rs = db.select(table, new JDBFieldComparison(userField, JDBComparisonOp.EQ, user), null);
        try
        {
            return rs.fetchNext();
        }
        finally
        {
            rs.close();
        }
    }

    private static String trim(String s)
    {
        // A null-safe trim used by the flag and number parsing above.
        return s == null ? "" : s.trim();
    }

    private static int toInt(String s)
    {
        try
        {
            // E.g. " 12 " gives 12, while null, "" or "1.5" give 0.
            return Integer.parseInt(trim(s));
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }
}
