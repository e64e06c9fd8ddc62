/*
 * Links the database-backed security server to SecurityServerFactory by passing the caller's
 * parameter table unchanged to SecurityServerDBImpl.install.
 */
package com.brivoza.system.security.db;

import com.brivoza.system.security.SecurityServer;
import com.brivoza.system.security.SecurityServerFactory;

import java.util.Hashtable;

public class SecurityServerDBFactory implements SecurityServerFactory
{
    /** 
     * @see com.brivoza.system.security.SecurityServerFactory#create(java.util.Hashtable)
     */
    @Override
    public SecurityServer create(Hashtable params)
    {
        return SecurityServerDBImpl.install(params);  
    }
}
