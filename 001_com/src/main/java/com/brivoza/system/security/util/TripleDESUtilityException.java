package com.brivoza.system.security.util;

/**
 * A value could not be encrypted or decrypted.
 */
public class TripleDESUtilityException extends Exception
{
    /**
     * The cause keeps the underlying cipher or decoding failure.
     */
    public TripleDESUtilityException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
