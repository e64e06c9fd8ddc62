package com.brivoza.system.security;

/**
 * A security server request could not be carried out.
 */
public class SecurityServerException extends Exception
{
    public SecurityServerException(String message)
    {
        super(message);
    }

    /**
     * Cause first, then message, the reverse of Exception's order.
     */
    public SecurityServerException(Throwable cause, String message)
    {
        super(message, cause);
    }
}
