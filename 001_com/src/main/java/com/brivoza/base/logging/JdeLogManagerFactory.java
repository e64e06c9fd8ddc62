package com.brivoza.base.logging;

/**
 * Factory interface to create LogManager.
 */
public interface JdeLogManagerFactory {
    /**
     * Return a LogManager for the Loggers.
     */
    public JdeLogManager create();
}
