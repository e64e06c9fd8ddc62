package com.brivoza.system.security.db;

import com.brivoza.system.lib.JdeProperty;

/**
 * This class provides the password of the local database of a Windows client
 * (MSDE, SSE or local Oracle), from the setting [SECURITY] LocalDBPassword.
 */
public class SecurityWIN32LocalDB
{
    public static String getLocalWIN32DBPwd()
    {
        // Gives "" when the setting is absent, never null.
        return JdeProperty.getProperty("SECURITY", "LocalDBPassword", "");
    }
}
