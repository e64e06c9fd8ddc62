package com.brivoza.system.security;

import java.io.Serializable;

/**
 * What the security server knows of one login; handed back on logoff and password change.
 */
public class SecurityServerLoginContext implements Serializable
{
    private final byte mLoginType;
    private final String mUser;
    private final String mPassword;
    /**
     * Object is serializable only when the logged-in info is serializable too.
     */
    private final Object mLoggedinInfo;

    /**
     * Fields are final, so a context never changes once made; the password is kept as given.
     */
    public SecurityServerLoginContext(byte loginType, String user, String password, Object loggedinInfo)
    {
        mLoginType = loginType;
        mUser = user;
        mPassword = password;
        mLoggedinInfo = loggedinInfo;
    }

    public byte getLoginType()
    {
        return mLoginType;
    }

    public String getUser()
    {
        return mUser;
    }

    public String getPassword()
    {
        return mPassword;
    }

    /**
     * @return server specific data of the login; may be null
     */
    public Object getLoggedinInfo()
    {
        return mLoggedinInfo;
    }
}
