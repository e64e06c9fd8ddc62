/*
 * Holds the database user and password for this client, chosen once when the class loads. If
 * ClientType in the INSTALL section is mobile, in any case, a fixed user is paired with the
 * password from SecurityWIN32LocalDB. Any other value selects a fixed built-in pair.
 */
package com.brivoza.system.security.db;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeProperty;

/**
 * This class provides the database user and password
 * used by mobile clients
 */
public class SecurityMobile
{

	private static String mMobileUser = null;
	private static String mMobilePwd = null;
	private static E1Logger sE1Logger = JdeLog.getE1Logger(SecurityMobile.class);

	static
    {
        if ("mobile".equalsIgnoreCase(JdeProperty.getProperty("INSTALL", "ClientType", "default")))
        {
            mMobileUser = "sa";
            mMobilePwd  = SecurityWIN32LocalDB.getLocalWIN32DBPwd();
        }
        else
        {
            mMobileUser = "JDE";
            mMobilePwd = "JDE";
        }
    }
    
    public static String getMobileUser()
    {
        return mMobileUser;
    }

    public static String getMobilePassword()
    {
        return mMobilePwd;
    }

}
