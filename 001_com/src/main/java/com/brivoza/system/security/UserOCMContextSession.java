/*
 * Adapts an already signed-on UserOCMContext to the Session interface: identity, password, token,
 * security entries and user env are read straight from the wrapped context on each call, so
 * nothing is cached except the one auto RemoteTranContext, which is built on first request and
 * reused for this object's life.
 */
package com.brivoza.system.security;

import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.system.kernel.RemoteTranContext;
import com.brivoza.system.kernel.UserEnv;
import com.brivoza.system.kernel.UserOCMContext;

/**
 * Session view of a user session (UserOCMContext) that is already signed on; signing it off is
 * left to the user session.
 */
public class UserOCMContextSession implements Session
{
    private final UserOCMContext mContext;
    /**
     * Stays null until getAutoRemoteTranContext first runs; it is only read and written inside
     * that synchronized method.
     */
    private RemoteTranContext mAutoRTC = null;

    public UserOCMContextSession(UserOCMContext context)
    {
        mContext = context;
    }

    /**
     * @return the wrapped user session
     */
    public UserOCMContext getUserSession()
    {
        return mContext;
    }

    public String getEnvironment()
    {
        return mContext.getUserEnvironment();
    }

    public String getRole()
    {
        return mContext.getUserRole();
    }

    public String getUser()
    {
        return mContext.getUserName();
    }

    public String getPassword()
    {
        return mContext.getUserPassword();
    }

    public SecurityToken getToken() throws SecurityServerException
    {
        return mContext.getToken();
    }

    public boolean isSignedOn()
    {
        return true;
    }

    /**
     * Leaves the wrapped context untouched, so isSignedOn still returns true afterwards.
     */
    public void signoff()
    {
    }

    public SecurityServerLoginContext getLoginContext()
    {
        return null;
    }

    /**
     * The user's security entry for the data source, else the session's security user.
     */
    public DatabaseSignon getDatabaseSignon(DatabaseDataSource dataSource)
    {
        // Looks up by data source name: a source with its own entry gets that entry's user and
        // password, and any other source falls back to the context's security user; a null
        // dataSource throws NullPointerException here.
        SecurityEntry entry = mContext.getSecurityEntry(dataSource.getName());
        if (entry != null)
        {
            return new DatabaseSignon(entry.getSecurityUser(), entry.getSecurityPassword());
        }
        return new DatabaseSignon(mContext.getSecurityUser(), mContext.getSecurityPassword());
    }

    public UserEnv getUserEnv()
    {
        return mContext.getUserEnv();
    }

    public synchronized RemoteTranContext getAutoRemoteTranContext()
    {
        // Synchronized so two threads cannot each build a context and hand out different ones.
        if (mAutoRTC == null)
        {
            mAutoRTC = new RemoteTranContext(getUserEnv(), "DEFAULT", false);
        }
        return mAutoRTC;
    }

    public String toString()
    {
        // For example "ENV1.USER1.ROLE1"; a null part prints as "null".
        return getEnvironment() + "." + getUser() + "." + getRole();
    }
}
