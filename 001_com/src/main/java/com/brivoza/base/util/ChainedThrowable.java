package com.brivoza.base.util;

/**
 * Interface for a chained Throwable.
 */
public interface ChainedThrowable {

    /**
     * Returns the cause of this throwable.
     */
    public Throwable getCause();
}
