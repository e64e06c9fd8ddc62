package com.brivoza.database.impl.signon;

import com.brivoza.system.security.SecurityToken;

/**
 * Interface for access to security token.
 *
 */
public interface JDBExtendedTokenSession {

    /**
     * Set the extended token.
     * 
     * @param token the extended token
     */
    void setToken(SecurityToken token);

}
