package com.brivoza.base.util;

/**
 * A thrown exception counts as a failed attempt in Retryer.retry.
 */
public interface Retryable
{
    /**
     * Represents one unit of work which may be retried several times using a Retryer.
     * 
     * @return true if the attempt was successful; false if the attempt should be retried.
     */
    boolean attempt();
}
