package com.brivoza.system.security;

import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.system.kernel.RemoteTranContext;
import com.brivoza.system.kernel.UserEnv;

/**
 * A signed-on user: who it is, in which environment and role, and how it connects to data
 * sources.
 */
public interface Session
{
    public String getEnvironment();

    public String getRole();

    public String getUser();

    /**
     * @return the password, or null when the session was made from a token
     */
    public String getPassword();

    public SecurityToken getToken() throws SecurityServerException;

    public boolean isSignedOn();

    public void signoff();

    /**
     * @return the security server's login context; may be null
     */
    public SecurityServerLoginContext getLoginContext();

    /**
     * @return the user and password to connect to the data source with
     */
    public DatabaseSignon getDatabaseSignon(DatabaseDataSource dataSource);

    public UserEnv getUserEnv();

    /**
     * A remote transaction context that callers share instead of opening their own.
     */
    public RemoteTranContext getAutoRemoteTranContext();
}
