/*
 * Carries a connector's four sign-on values in an immutable, serializable holder; nothing is
 * checked, so nulls pass through unchanged.
 */
package com.drarirex.pt.e1.common.events;

import java.io.Serializable;

/**
 * The sign-on a connector presents to the connector service: user, password, environment and
 * role.
 */
public class ConnectorCredentials implements Serializable
  {
    private final String mUser;
    private final String mPassword;
    private final String mEnvironment;
    private final String mRole;

    /**
     * All four arguments are Strings, so a swapped order still compiles; pass user, password,
     * environment and role in that order.
     */
    public ConnectorCredentials( String user, String password, String environment, String role )
      {
        mUser = user;
        mPassword = password;
        mEnvironment = environment;
        mRole = role;
      }

    public String getUser()
      {
        return mUser;
      }

    public String getPassword()
      {
        return mPassword;
      }

    public String getEnvironment()
      {
        return mEnvironment;
      }

    public String getRole()
      {
        return mRole;
      }
  }
