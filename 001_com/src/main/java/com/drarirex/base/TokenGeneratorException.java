package com.drarirex.base;

/**
 * Thrown when a sign-on token cannot be generated.
 */
public class TokenGeneratorException extends Exception
{
    public TokenGeneratorException(String msg)
    {
        super(msg);
    }

    /**
     * The cause keeps the exception that stopped the generator from issuing a token.
     */
    public TokenGeneratorException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
