package com.brivoza.database.impl.xmllist;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.services.objectlookup.BusinessLogicDataSource;
import com.brivoza.services.objectlookup.DataSourceNotFoundException;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectType;
import com.brivoza.system.security.SecurityServerException;
import com.brivoza.system.security.SecurityToken;
import com.brivoza.system.security.Session;

/**
 * An instance of this class is used to obtain initial information regarding the
 * session - server, port, etc.
 * 
 */
class XMLListSessionArgs {
    // E1Loggers for the class.
    private static E1Logger sE1Logger = JdeLog.getE1Logger(XMLListSessionArgs.class);

    /**
     * Our server host.
     */
    private String mServerHost;

    /**
     * Our server port.
     */
    private int mServerPort;

    /**
     * Our user.
     */
    private String mUser;

    /**
     * Our password.
     */
    private String mPassword;

    /**
     * Our token.
     */
    private SecurityToken mToken;

    /**
     * Our environment.
     */
    private String mEnvironment;

    /**
     * All values are read once, here; the getters only return these fields, so later changes to
     * the lookup service or the session do not reach this instance.
     */
    XMLListSessionArgs(ObjectLookupService objectLookupService, Session session) throws JDBException {
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.JDBJ, "Resolving XML List session args", null, null, null); //$NON-NLS-1$
        }

        /* Obtain the business function server information. */
        try {
            // Only the business function data sources under "DEFAULT" are requested, and only the
            // first element of the result supplies host and port.
            BusinessLogicDataSource[] blds = objectLookupService.getBusinessLogicDataSources("DEFAULT", //$NON-NLS-1$
                    ObjectType.BUSINESS_FUNCTION);

            mServerHost = blds[0].getServerHost();
            // The port arrives as a string; a non-numeric value raises NumberFormatException,
            // which is rethrown below as an XMLLIST_ERROR JDBException.
            mServerPort = Integer.parseInt(blds[0].getServerPort());

            // The message is built only when debug logging is on, so no string work happens
            // otherwise.
            if (sE1Logger.isDebug()) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("Server host = "); //$NON-NLS-1$
                msg.append(mServerHost);
                msg.append(", Server port = "); //$NON-NLS-1$
                msg.append(mServerPort);
                msg.append(".");
                sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);
            }
        } catch (DataSourceNotFoundException e) {
            throw new JDBException(JDBErrorCode.XMLLIST_ERROR, e, e.getMessage());
        } catch (NumberFormatException e) {
            throw new JDBException(JDBErrorCode.XMLLIST_ERROR, e, e.getMessage());
        }

        /* Obtain the security info. */
        try {
            // A SecurityServerException from any of these session reads is rethrown as an
            // XMLLIST_ERROR JDBException, with the original as its cause.
            mUser = session.getUser();
            mPassword = session.getPassword();
            mToken = session.getToken();
            mEnvironment = session.getEnvironment();

            if (sE1Logger.isDebug()) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("User = "); //$NON-NLS-1$
                msg.append(mUser);
                msg.append(".\n Password = ");
                // Password and token go through the masking helper so their values never reach the
                // log.
                msg.append(logSensitiveInformation(mPassword));
                msg.append(".\n Token = ");
                msg.append(logSensitiveInformation(mToken));
                msg.append(".\n Environment = ");
                msg.append(mEnvironment);
                msg.append(".");
                sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);
            }
        } catch (SecurityServerException e) {
            throw new JDBException(JDBErrorCode.XMLLIST_ERROR, e, e.getMessage());
        }
    }

    /**
     * A coversion method that makes logging sensitive information (such as
     * passwords, tokens, and session keys) more secure. Nulls are returned if
     * the original information was null. Otherwise, asterisks are returned for
     * logging purposes.
     * 
     * @param sensitiveInfo
     *            The sensitive info to be converted to asterisks.
     * @return a String - either the sensitive info converted to asterisks, or
     *         null.
     */
    private static String logSensitiveInformation(Object sensitiveInfo) {
        // The mask is always eight asterisks, so the log shows neither the value nor its length;
        // null stays null so a missing credential is still visible.
        if (sensitiveInfo == null) {
            return null;
        } else {
            return "********";
        }
    }

    /**
     * Accessor method, returns the server host.
     * 
     * @return the server host.
     */
    public String getServerHost() {
        return mServerHost;
    }

    /**
     * Accessor method, returns the server port.
     * 
     * @return the server port.
     */
    public int getServerPort() {
        return mServerPort;
    }

    /**
     * Accessor method, returns the user.
     * 
     * @return the user.
     */
    public String getUser() {
        return mUser;
    }

    /**
     * Accessor method, returns the password.
     * 
     * @return the password.
     */
    public String getPassword() {
        return mPassword;
    }

    /**
     * Accessor method, returns the token.
     * 
     * @return the token.
     */
    public SecurityToken getToken() {
        return mToken;
    }

    /**
     * Accessor method, returns the environment.
     * 
     * @return the environment.
     */
    public String getEnvironment() {
        return mEnvironment;
    }
}
