package com.brivoza.services.objectlookup;

import com.brivoza.base.util.BaseChainedException;

/**
 * The superclass class for all checked exceptions thrown from the
 * implementations of {@link ObjectLookupService}.
 */
public class ObjectLookupException extends BaseChainedException {

    /**
     * @param message the detail message
     */
    public ObjectLookupException(String message) {
        super(message);
    }

    /**
     * @param cause the cause
     */
    public ObjectLookupException(Throwable cause) {
        super(cause);
    }

    /**
     * @param message the detail message
     * @param cause the cause
     */
    public ObjectLookupException(String message, Throwable cause) {
        // Keeps both the message and the cause. The subclasses' message-and-cause constructors
        // pass through here.
        super(message, cause);
    }

}
