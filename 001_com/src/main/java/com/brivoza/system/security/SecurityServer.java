/*
 * Declares what a security server does: logins, logoffs, password changes, token checks and
 * queries of the LDAP settings. A login answers with a SecurityServerResponse whose login context
 * is handed back to logoff and changePassword, and whose token can later be passed to the validate
 * methods.
 */
package com.brivoza.system.security;

import java.util.Vector;

/**
 * Security server: checks logins and passwords and hands out the security entries of a user.
 * Implementations are made by a SecurityServerFactory; SecurityServerInstance holds the one in use.
 */
public interface SecurityServer
{
    /**
     * The outcome is in the response's status code, and a password about to expire still counts as
     * a valid login.
     */
    public SecurityServerResponse login(byte loginType, String user, String password) throws SecurityServerException;

    public SecurityServerResponse logoff(SecurityServerLoginContext loginContext) throws SecurityServerException;

    /**
     * The login context comes from the response of an earlier login.
     */
    public SecurityServerResponse changePassword(SecurityServerLoginContext loginContext, byte loginType,
                                                 String user, String oldPassword, String newPassword)
        throws SecurityServerException;

    public SecurityServerResponse InteropLogin(String user, String password) throws SecurityServerException;

    public boolean isLDAPAuthenticationEnabled(String env, String dataSource) throws SecurityServerException;

    public boolean isRoleRelationshipInLDAP(String env, String dataSource) throws SecurityServerException;

    public boolean isLanguageInLDAP(String env, String dataSource) throws SecurityServerException;

    public SecurityServerResponse validateToken(SecurityToken token) throws SecurityServerException;

    public SecurityServerResponse validateInteropToken(SecurityToken token) throws SecurityServerException;

    /**
     * Asks the same question as the overload taking an environment and data source, but for the
     * login behind a token.
     */
    public boolean isLDAPAuthenticationEnabled(SecurityToken token) throws SecurityServerException;

    public boolean isRoleRelationshipInLDAP(SecurityToken token) throws SecurityServerException;

    public boolean isLanguageInLDAP(SecurityToken token) throws SecurityServerException;

    public SecurityServerResponse validateSignOnToken(SecurityToken token, Vector ocmEntries)
        throws SecurityServerException;
}
