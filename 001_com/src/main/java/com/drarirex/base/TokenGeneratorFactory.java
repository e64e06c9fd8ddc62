package com.drarirex.base;

import java.util.Locale;

/**
 * Gives the TokenGenerator named by the system property <code>com.drarirex.base.TokenGenerator</code>
 * (a class with a no-argument constructor). The token service itself is not part of this
 * product: when none is configured the generator refuses every request, so SSO and portlet
 * sign on end in their login error instead of signing anybody on.
 */
public final class TokenGeneratorFactory
{
    public static final String PROPERTY = "com.drarirex.base.TokenGenerator";

    private static TokenGenerator sGenerator = null;

    private TokenGeneratorFactory()
    {
    }

    public static synchronized TokenGenerator getTokenGenerator()
    {
        if (sGenerator == null)
        {
            String className = System.getProperty(PROPERTY);
            if (className != null)
            {
                try
                {
                    sGenerator = (TokenGenerator) Class.forName(className).newInstance();
                }
                catch (Exception e)
                {
                    sGenerator = refusing("token generator " + className + " could not be created: " + e);
                }
            }
            else
            {
                sGenerator = refusing("no token generator is configured (" + PROPERTY + ")");
            }
        }
        return sGenerator;
    }

    private static TokenGenerator refusing(final String reason)
    {
        return new TokenGenerator() {
            public String generateToken(String user, Locale locale) throws TokenGeneratorException
            {
                throw new TokenGeneratorException(reason);
            }
        };
    }
}
