package com.brivoza.bpm.connector;

/**
 * A proxy can not be initialized or call through the connector; a kind of connector failure.
 */
public class ProxyException extends ConnectorException {

    /**
     * Carries only a message; no cause is kept.
     */
    public ProxyException(String message) {
        super(message);
    }
}
