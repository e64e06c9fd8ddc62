/*
 * Checked exception for business-logic errors that records the line number where the error arose
 * and, optionally, a resource id. It can be built directly or around an ExpressionException, whose
 * message and resource id are copied over.
 */
package com.brivoza.system.er.base;

/**
 * <h1>Business Logic - Error</h1>
 * <p/>
 * <b>Purpose:</b><br>
 * Exceptions specific to business logic.
 */
public class ERException extends java.lang.Exception {
    // ---
    // --- Instance Variables
    // ---
    int lineNum = 0;
    String resourceId = null;

    // ---
    // --- Constructors
    // ---
    public ERException(int lineNum) {
        super();
        this.lineNum = lineNum;
    }

    public ERException(int lineNum, String message) {
        super(message);
        this.lineNum = lineNum;
    }

    public ERException(int lineNum, String message, String resourceId) {
        super(message);
        this.lineNum = lineNum;
        this.resourceId = resourceId;
    }

    /**
     * Copies only the message and resource id of e, and does not set e as the cause.
     */
    public ERException(int lineNum, ExpressionException e) {
        super(e.getMessage());
        this.lineNum = lineNum;
        this.resourceId = e.getResourceId();
    }

    // ---
    // --- Public Interfaces
    // ---
    public int getLineNumber() {
        return lineNum;
    }

    public String getResourceId() {
        return resourceId;
    }
}
