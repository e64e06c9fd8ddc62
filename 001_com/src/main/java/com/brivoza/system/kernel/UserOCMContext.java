/*
 * Declares what a user context exposes: session id, environment, name, password, role, separate
 * security credentials, a per-user security entry, UserEnv and token.
 */
package com.brivoza.system.kernel;

import com.brivoza.system.security.SecurityEntry;
import com.brivoza.system.security.SecurityToken;

public interface UserOCMContext
{
    public long getSessionID();
    public String  getUserEnvironment();
    public String  getUserPassword();
    public String  getUserName();
    public String  getUserRole();
    public String  getSecurityUser();
    public String  getSecurityPassword();
    public SecurityEntry getSecurityEntry( String userName );
    public UserEnv getUserEnv();
    public SecurityToken getToken();

}
