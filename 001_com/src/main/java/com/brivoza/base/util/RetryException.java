/*
 * Thrown when retries run out, either with a fixed message or wrapping the last failure.
 */
package com.brivoza.base.util;

public class RetryException extends BaseChainedException
{
    public RetryException()
    {
        super("The maximum number of attempts has been reached without success.");
    }
    
    public RetryException(Throwable cause)
    {
        super(cause);
    }
}
