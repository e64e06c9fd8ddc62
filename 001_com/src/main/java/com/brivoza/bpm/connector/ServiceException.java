package com.brivoza.bpm.connector;

/**
 * A service can not be initialized or run; a kind of connector failure.
 */
public class ServiceException extends ConnectorException {

    /**
     * Carries only a message; no cause is kept.
     */
    public ServiceException(String message) {
        super(message);
    }
}
