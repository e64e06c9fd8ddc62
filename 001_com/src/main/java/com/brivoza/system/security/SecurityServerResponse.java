package com.brivoza.system.security;

import com.brivoza.base.util.UID;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Answer of the security server to a login, logoff or password change. The response type is the
 * server's result code: 0 valid, 1 unknown user, 2 invalid password, 3 password change failed,
 * 5 logon disabled, 6 password used before, 13 password expired, 14 password about to expire
 * (still a valid login).
 */
public abstract class SecurityServerResponse
{
    public static final int VALID = 0;
    public static final int UNKNOWN_USER = 1;
    public static final int INVALID_PASSWORD = 2;
    public static final int CHANGE_PASSWORD_FAILED = 3;
    public static final int LOGON_DISABLED = 5;
    public static final int PASSWORD_USED_BEFORE = 6;
    public static final int PASSWORD_EXPIRED = 13;
    public static final int PASSWORD_ABOUT_TO_EXPIRE = 14;

    private int mResponseType;
    private final SecurityServerLoginContext mLoginContext;
    private final Vector mSecurityEntries;
    private int mNumberOfDays = 0;
    private SecurityToken mToken = null;

    /**
     * @param responseType the result code
     * @param loginContext the login; null for logoff
     * @param entries the SecurityEntry objects of the user (a Vector), or null
     */
    public SecurityServerResponse(int responseType, SecurityServerLoginContext loginContext, Object entries)
    {
        mResponseType = responseType;
        mLoginContext = loginContext;
        // Anything that is not a Vector, null included, gives an empty list, so callers never get
        // null.
        mSecurityEntries = (entries instanceof Vector) ? (Vector) entries : new Vector();
    }

    /**
     * Makes the entry used for data sources the user has no entry for.
     */
    public abstract SecurityEntry getDefaultSecurityEntry(String user, String password, String dataSource);

    public Vector getSecurityEntries()
    {
        return mSecurityEntries;
    }

    protected void setResponseType(int responseType)
    {
        mResponseType = responseType;
    }

    /**
     * @param days the days left before the password expires
     */
    protected void setNumberofDays(int days)
    {
        mNumberOfDays = days;
    }

    public int getNumberofDays()
    {
        return mNumberOfDays;
    }

    public int getStatus()
    {
        return mResponseType;
    }

    public boolean isLoginValid()
    {
        // An about-to-expire password still logs in; only codes 0 and 14 count as valid.
        return mResponseType == VALID || mResponseType == PASSWORD_ABOUT_TO_EXPIRE;
    }

    public boolean isPasswordExpired()
    {
        return mResponseType == PASSWORD_EXPIRED;
    }

    public boolean isPasswordAboutExpired()
    {
        return mResponseType == PASSWORD_ABOUT_TO_EXPIRE;
    }

    /**
     * @return the id of the logon message of com.brivoza.base.logging.Errors for the result
     */
    public int getErrorMessageID()
    {
        switch (mResponseType)
        {
            case VALID: return 330;
            case UNKNOWN_USER: return 337;
            case INVALID_PASSWORD: return 331;
            case CHANGE_PASSWORD_FAILED: return 332;
            case LOGON_DISABLED: return 334;
            case PASSWORD_USED_BEFORE: return 335;
            case PASSWORD_EXPIRED: return 338;
            case PASSWORD_ABOUT_TO_EXPIRE: return 339;
            // Any code not listed above, such as 4, maps to 340.
            default: return 340;
        }
    }

    public SecurityServerLoginContext getLoginContext()
    {
        return mLoginContext;
    }

    /**
     * @return the user id that logged in
     */
    public String getE1UserID()
    {
        // Trimmed, since user ids may arrive padded with spaces; null when there is no context or
        // user.
        return mLoginContext == null || mLoginContext.getUser() == null ? null : mLoginContext.getUser().trim();
    }

    /**
     * @return the token of a valid login, made once per response; null for an invalid one
     */
    public synchronized SecurityToken getToken()
    {
        // Synchronized so concurrent callers get the same token. A logoff response, with no
        // context, never gets one.
        if (mToken == null && isLoginValid() && mLoginContext != null)
        {
            mToken = new SecurityToken(UID.createGUID());
        }
        return mToken;
    }

    /**
     * @return the security entries by data source name; the user's default entry (or one made
     * from the login) is kept under ""
     */
    public Map getSecurityEntryMap()
    {
        Map map = new HashMap();
        for (int i = 0; i < mSecurityEntries.size(); i++)
        {
            SecurityEntry entry = (SecurityEntry) mSecurityEntries.elementAt(i);
            // A null data source counts as "", and names are trimmed, so " DS " and "DS" are the
            // same key.
            String ds = entry.getDataSource() == null ? "" : entry.getDataSource().trim();
            // The first entry for a data source wins; later duplicates are ignored.
            if (!map.containsKey(ds))
            {
                map.put(ds, entry);
            }
        }
        // A default entry is added only when none is stored under "" and there is a login to build
        // it from.
        if (!map.containsKey("") && mLoginContext != null)
        {
            map.put("", getDefaultSecurityEntry(mLoginContext.getUser(), mLoginContext.getPassword(), ""));
        }
        return map;
    }
}
