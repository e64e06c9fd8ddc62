/*
 * Unchecked exception, since it extends RuntimeException, so callers need not declare it; each
 * constructor hands its message and cause to the superclass unchanged.
 */
package com.brivoza.system.softcoding.exception;

public class SoftCodingRecordAccessException extends RuntimeException
{
    public SoftCodingRecordAccessException(String message)
    {
        super(message);
    }

    public SoftCodingRecordAccessException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public SoftCodingRecordAccessException(Throwable cause)
    {
        super(cause);
    }
}
