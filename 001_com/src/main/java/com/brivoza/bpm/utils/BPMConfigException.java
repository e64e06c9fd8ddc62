package com.brivoza.bpm.utils;

/**
 * The BPM configuration is missing or can not be read.
 */
public class BPMConfigException extends RuntimeException {

    /**
     * Unchecked, so callers of getProperties need not catch it, though the method declares it.
     */
    public BPMConfigException(String message) {
        super(message);
    }

    public BPMConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
