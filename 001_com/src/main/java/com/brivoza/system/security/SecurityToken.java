package com.brivoza.system.security;

import java.io.Serializable;

/**
 * Sign-on token handed out by the security server for a valid login; it stands in for the
 * password in later sign-ons of the same user.
 */
public class SecurityToken implements Serializable
{
    private final String mToken;

    public SecurityToken(String token)
    {
        mToken = token;
    }

    /**
     * @return the token text
     */
    public String getToken()
    {
        return mToken;
    }

    public String toString()
    {
        return mToken == null ? "" : mToken;
    }

    public boolean equals(Object o)
    {
        // Compared through String.valueOf, so two tokens with null text are equal, and no
        // NullPointerException is thrown.
        return o instanceof SecurityToken && String.valueOf(mToken).equals(String.valueOf(((SecurityToken) o).mToken));
    }

    public int hashCode()
    {
        // Hashes the same text equals compares, so equal tokens share a hash.
        return String.valueOf(mToken).hashCode();
    }
}
