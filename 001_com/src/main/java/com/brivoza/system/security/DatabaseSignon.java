package com.brivoza.system.security;

/**
 * User and password a session uses to connect to one data source. Made from a security token,
 * the user is the token and the token text stands in for the password.
 */
public class DatabaseSignon
{
    private final String mUser;
    private final String mPassword;

    public DatabaseSignon(String user, String password)
    {
        mUser = user;
        mPassword = password;
    }

    public DatabaseSignon(SecurityToken token)
    {
        // The user stays null; a null token gives a null password.
        this(null, token == null ? null : token.getToken());
    }

    public String getUser()
    {
        return mUser;
    }

    public String getPassword()
    {
        return mPassword;
    }
}
