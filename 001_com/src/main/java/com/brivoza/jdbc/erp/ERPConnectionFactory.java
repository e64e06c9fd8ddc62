/*
 * Creates authenticated database connections for the connection type registered as
 * "enterpriseone". Loading the class runs its static initializer, which hands the single instance
 * to JDBCConnectionManager. newConnection reads credentials and options from the connection
 * properties and, when impersonating, checks the user against the bootstrap session. It then logs
 * in through the security server, validates the role, builds a JDBCUserSession and wraps it in a
 * JDBConnection. getDriverPropertyInfoList delegates to ERPDriverPropertyInfoList. Failures that
 * newConnection detects or catches reach the caller as a JDBCException carrying an error code.
 */
package com.brivoza.jdbc.erp;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.services.bootstrap.JDBBootstrapSessionInfo;
import com.brivoza.jdbc.base.JDBCConnectionManager;
import com.brivoza.jdbc.base.JDBCConnectionParameters;
import com.brivoza.jdbc.base.JDBCDriverPropertyInfoList;
import com.brivoza.jdbc.base.JDBCErrorCode;
import com.brivoza.jdbc.base.JDBCException;
import com.brivoza.jdbc.base.JDBCUserSession;
import com.brivoza.jdbc.base.JDEConnectionFactory;
import com.brivoza.jdbc.jdb.adapter.JDBConnection;
import com.brivoza.system.lib.Roles;
import com.brivoza.system.security.SecurityServerException;
import com.brivoza.system.security.SecurityServerResponse;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Random;

/**
 * ERP connection factory.
 */
class ERPConnectionFactory extends JDEConnectionFactory
{
    /**
     * Static initializers run in textual order, so this field is assigned before the static block
     * below registers it; moving the declaration after that block would register null.
     */
    private static final JDEConnectionFactory  INSTANCE = new ERPConnectionFactory();

    /** Register the factory with the connection manager (statically). */
    static {
        // Runs once, when the class is loaded (for instance by Class.forName), so the factory is
        // registered as a side effect of that load.
        JDBCConnectionManager.registerConnectionFactory("enterpriseone", INSTANCE);
    }
    
    /** Prevent instantiation. */
    private ERPConnectionFactory() { }

    /** Access the factory instance.  */
    public static JDEConnectionFactory  getInstance() {
    	return INSTANCE;
    }
    
    /** {@inheritDoc} */
	@Override
    public JDBCDriverPropertyInfoList getDriverPropertyInfoList(JDBCConnectionParameters connectionParameters)
        throws SQLException 
    {
        // A new list is built on each call from the given parameters, so it reflects that call's
        // properties.
        return new ERPDriverPropertyInfoList(connectionParameters);
    }
    
    /** {@inheritDoc} */
	@Override
    public Connection newConnection(JDBCConnectionParameters connectionParameters)
        throws SQLException 
    {
        Connection connection = null;
        String connectionTarget = connectionParameters.getConnectionTarget();
        Properties connectionProperties = connectionParameters.getConnectionProperties();
        // Only a missing (null) user or password is rejected here; an empty string goes on to the
        // login below.
        String user = connectionProperties.getProperty("user");
        if (user == null) {
            throw new JDBCException(JDBCErrorCode.CONNECTION_PROPERTY_NOT_SET, "user");
        }
        String password = connectionProperties.getProperty("password");
        if (password == null) {
            throw new JDBCException(JDBCErrorCode.CONNECTION_PROPERTY_NOT_SET, "password");
        }
        String impersonate = connectionProperties.getProperty("impersonate");
        // The role, including the *ALL default, is later checked by Roles.isValidRole against the
        // user, target and login token.
        String role = connectionProperties.getProperty("enterpriseone.role");
        if (role == null) {
            // Default to all roles
            role = "*ALL";
        }
        // These four option strings are read as given and may be null; after login they are passed
        // unchanged to the session's flag setters.
        String tableDesc = connectionProperties.getProperty("tdsc");
        String colDesc   = connectionProperties.getProperty("cdsc");
        String udcDesc   = connectionProperties.getProperty("udsc");
        String removeOneEqOne  = connectionProperties.getProperty("rmneqn");

        JDBCUserSession userSession = null;

        // if impersonating a user, validate that the user named in this connection
        // is that of the session.
        if (impersonate != null) {
            // connection is impersonating a user. Make sure impersonated user
            // is the owner of the session.
            JDBBootstrapSessionInfo sessionInfo = null;

            try {
                // Failure to obtain the bootstrap session is wrapped as BASE_JDBJ_ERROR, with the
                // original exception as its cause.
                sessionInfo = JDBBootstrapSessionInfo.getInstance();
            } catch (JDBException e)    {
                throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
            }

            // The comparison ignores case, so user "abc" matches a session user "ABC".
            if (!user.equalsIgnoreCase(sessionInfo.getUser())) {
                throw new JDBCException(JDBCErrorCode.INVALID_PROXY_USERNAME);
            }
        }
        // authenticate the caller
        try {
            SecurityServerResponse securityServerResponse 
                = JDBCUserSession.getSecurityServer().InteropLogin(user, password);

            // A null response gets its own error code, separate from the rejected login checked
            // next.
            if (securityServerResponse == null) {
                throw new JDBCException(JDBCErrorCode.SECURITY_SERVER_RESPONSE_FAILURE);
            }
            if (!securityServerResponse.isLoginValid()) {
                throw new JDBCException(JDBCErrorCode.INVALID_USERNAME_PASSWORD);
            }
            // The role check needs the token from this login, so it can only run after the login
            // has succeeded.
            if( !Roles.isValidRole(user, role, connectionTarget, securityServerResponse.getToken().getToken(), impersonate))  {
                throw new JDBCException(JDBCErrorCode.INVALID_ROLE_EVIRONMENT);
            }
            
            // A new SecureRandom supplies a random long as the first session argument for each
            // connection.
            Random random = new SecureRandom();
            if (impersonate == null) {
                // Without impersonation the session carries the E1 user ID from the login
                // response. Otherwise it carries the impersonate value, while the token still
                // comes from the authenticated user's login.
                userSession = new JDBCUserSession( random.nextLong(),
                                                   securityServerResponse.getE1UserID(),
                                                   securityServerResponse.getToken(), 
                                                   connectionTarget,
                                                   role,
                                                   securityServerResponse
                                                 );
            }
            else {
                userSession = new JDBCUserSession( random.nextLong(), 
                                                   impersonate,
                                                   securityServerResponse.getToken(),
                                                   connectionTarget,
                                                   role,
                                                   securityServerResponse
                                                 );
            }
            userSession.setColumnDescriptionFlag(colDesc);
            userSession.setTableDescriptionFlag(tableDesc);
            userSession.setUDCDescriptionFlag(udcDesc);
            userSession.setRemoveOneEqOne(removeOneEqOne);
        }
        catch (JDBCException e) {
            // Rethrown unchanged so that its specific error code is not rewrapped as
            // BASE_JDBJ_ERROR by the general catch below.
            throw e;
        }
        catch (SecurityServerException e) {
            // Only the message is kept; the SecurityServerException itself is not attached as a
            // cause.
            throw new JDBCException(JDBCErrorCode.SECURITY_SERVER_CONNECTION_FAILURE, e.getMessage());
        }
        catch (Exception e) {
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }
        try {
            // userSession is non-null here because the block above either assigns it or throws.
            // Column security is switched on before the caller's runtime properties are applied to
            // the same access object.
            userSession.getUserDBAccess()
                .setProperty(JDBPropertyName.JDBC_COLUMN_SECURITY, true);
            setRuntimeProperties(connectionProperties, userSession.getUserDBAccess());
            connection = new JDBConnection( connectionParameters.getURL(), null, userSession );

        } catch (Exception e) {
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }    
        return connection;
    }
}
