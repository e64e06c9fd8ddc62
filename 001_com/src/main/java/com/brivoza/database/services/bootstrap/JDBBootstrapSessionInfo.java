package com.brivoza.database.services.bootstrap;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.config.JDBConfig;
import com.brivoza.system.security.SecurityToken;

/**
 * Holds the bootstrap session settings read from the "JDBj-BOOTSTRAP SESSION" config section. They
 * are read once and kept in a lazily created singleton.
 */
public class JDBBootstrapSessionInfo
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBBootstrapSessionInfo.class);

    // the keys to the elements in the configuration section
    private final static String SESSION_ENVIRONMENT_KEY = "environment";
    private final static String SESSION_USER_KEY = "user";
    private final static String SESSION_ROLE_KEY = "role";
    private final static String SESSION_PASSWORD_KEY = "password";
    private final static String SESSION_TOKEN_KEY = "token";

    private final static String SESSION_SECTION = "JDBj-BOOTSTRAP SESSION";

    private String environment;
    private String password;
    private String role;
    private String user;
    private SecurityToken token;

    private static JDBBootstrapSessionInfo INSTANCE = null;

    /**
     * @return the bootstrap session environment
     */
    public String getEnvironment()
    {
        return environment;
    }

    /**
     * @return the bootstrap session password
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * @return the bootstrap session role
     */
    public String getRole()
    {
        return role;
    }

    /**
     * @return the bootstrap session user
     */
    public String getUser()
    {
        return user;
    }

    /**
     * @return the bootstrap session security token
     */
    public SecurityToken getToken()
    {
        return token;
    }

    /**
     * Get the singleton instance.
     * 
     * @return the singleton instance of the bootstrap session.
     * @throws JDBException if the bootstrap session could not be configured
     */
    public static JDBBootstrapSessionInfo getInstance()
        throws JDBException
    {
        // If the constructor throws, INSTANCE stays null, so the next call reads the configuration
        // again rather than returning a broken instance.
        if (INSTANCE == null)
        {
            INSTANCE = new JDBBootstrapSessionInfo();
        }

        return INSTANCE;
    }

    /**
     * Values are read once at construction, so later configuration changes are not seen by the
     * cached instance.
     */
    private JDBBootstrapSessionInfo()
        throws JDBException
    {

        // Get the configuration
        JDBConfig jdbBase = JDBConfig.getInstance();

        // obtain the specific configuration parameters

        // user name for login
        user = jdbBase.getConfigValue(SESSION_SECTION, SESSION_USER_KEY);
        // password for login
        password = jdbBase.getConfigValue(SESSION_SECTION, SESSION_PASSWORD_KEY);
        // environment
        environment = jdbBase.getConfigValue(SESSION_SECTION, SESSION_ENVIRONMENT_KEY);
        // role
        role = jdbBase.getConfigValue(SESSION_SECTION, SESSION_ROLE_KEY);
        // token
        token = new SecurityToken(jdbBase.getConfigValue(SESSION_SECTION, SESSION_TOKEN_KEY));

        // The password is not written to the debug log; only user, environment, role and token
        // are. This logging runs before the environment check below.
        if (sE1Logger.isDebug())
        {
            StringBuffer msg = new StringBuffer(50);
            msg.append("Bootstrap session user: ");
            msg.append(user);
            msg.append(".");

            sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);

            msg = new StringBuffer(50);
            msg.append("Bootstrap session environment: ");
            msg.append(environment);
            msg.append(".");

            sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);

            msg = new StringBuffer(50);
            msg.append("Bootstrap session role: ");
            msg.append(role);
            msg.append(".");

            sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);

            msg = new StringBuffer(50);
            msg.append("Bootstrap session token: ");
            msg.append(token);
            msg.append(".");

            sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);
        }

        // The environment is required
        if (this.environment == null)
        {
            // Only the environment is required; user, password and role may be null and are
            // returned as such by the getters.
            throw new JDBException(JDBErrorCode.BOOTSTRAP_SESSION_ENVIRONMENT_NOT_SPECIFIED);
        }
    }
}
