package com.brivoza.system.security;

/**
 * One security record of a user: the system user and password to use for a data source.
 */
public interface SecurityEntry
{
    public String getUser();

    /**
     * The user's own sign-on password, apart from the security password below.
     */
    public String getOneWorldPassword();

    /**
     * @return the data source the entry is for; "" for the user's default entry
     */
    public String getDataSource();

    public String getSecurityUser();

    public String getSecurityPassword();

    public String getUserGroup();
}
