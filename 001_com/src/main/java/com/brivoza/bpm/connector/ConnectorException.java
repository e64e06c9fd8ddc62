/*
 * Checked exception with an optional message, thrown when a connector cannot load its settings,
 * initialize or reach its broker.
 */
package com.brivoza.bpm.connector;

public  class ConnectorException extends Exception {
    /**
     * Constructor for ConnectorException.
     */
    public ConnectorException() {
        super();
    }
    
    public ConnectorException(String message) {
        super(message);
    }
 }
