package com.brivoza.system.er.base;

/**
 * <h1>Business Logic - Error</h1>
 * <p/>
 * <b>Purpose:</b><br>
 * Exceptions specific to business logic.
 */
@SuppressWarnings("CheckedExceptionClass")
public class ExpressionException extends java.lang.Exception {
    // ---
    // --- Instance Variables
    // ---
    private String resourceId = null;

    // ---
    // --- Constructors
    // ---
    public ExpressionException(String message) {
        super(message);
    }

    public ExpressionException(String message, String resourceId) {
        super(message);
        this.resourceId = resourceId;
    }

    // ---
    // --- Public Interfaces
    // ---
    public String getResourceId() {
        return resourceId;
    }
}
