package com.brivoza.system.security;

import java.util.Hashtable;

/**
 * Makes the security server of one kind (database, AS400).
 */
public interface SecurityServerFactory
{
    /**
     * @param params settings of the server, or null to read them from the configuration
     */
    public SecurityServer create(Hashtable params);
}
