package com.drarirex.base;

import com.brivoza.base.util.IniFile;
import com.brivoza.base.util.IniFileLoader;

import java.util.Locale;

/**
 * Gives the TokenGenerator that the settings file TokenGen.ini names (found as jas.ini is:
 * -Ddefault_path, the working directory, the class path): <code>[TOKEN GENERATOR] Class</code>, a
 * class with a no-argument constructor. Without the file or the class every token request is
 * refused, so SSO and portlet sign on end in their login error instead of signing anybody on.
 */
public final class TokenGeneratorFactory
{
    public static final String SETTINGS = "TokenGen.ini";

    public static final String SECTION = "TOKEN GENERATOR";

    private static TokenGenerator sGenerator = null;

    private TokenGeneratorFactory()
    {
    }

    public static synchronized TokenGenerator getTokenGenerator()
    {
        // Made once and kept, a refusing generator included, so TokenGen.ini is not read again
        // once a generator is made.
        if (sGenerator == null)
        {
            String className = null;
            try
            {
                className = IniFileLoader.load(SETTINGS).getValue(SECTION, "Class");
                sGenerator = className == null ? refusing("no token generator is configured ([" + SECTION + "] Class of "
                    + SETTINGS + ")") : (TokenGenerator) Class.forName(className.trim()).newInstance();
            }
            catch (Exception e)
            {
                // Catches a settings file that cannot be loaded (className is then null), a
                // missing class, a class that is no TokenGenerator, and a failing constructor.
                // Errors are not caught: sGenerator then stays null and the next call tries again.
                sGenerator = refusing("token generator " + className + " of " + SETTINGS + " could not be created: " + e);
            }
        }
        return sGenerator;
    }

    private static TokenGenerator refusing(final String reason)
    {
        // Every call throws the same reason, so callers see why sign on is refused.
        return new TokenGenerator() {
            public String generateToken(String user, Locale locale) throws TokenGeneratorException
            {
                throw new TokenGeneratorException(reason);
            }
        };
    }
}
