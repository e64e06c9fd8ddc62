package com.drarirex.base;

import java.util.Locale;

/**
 * Issues a single sign-on token for a user who was already authenticated by a trusted front end
 * (SSO server, portal); the token is then validated by the security server at sign on.
 */
public interface TokenGenerator
{
    /**
     * @param user the user id, upper case
     * @param locale the locale of the request
     * @return the token text
     * @throws TokenGeneratorException if no token can be issued
     */
    public String generateToken(String user, Locale locale) throws TokenGeneratorException;
}
