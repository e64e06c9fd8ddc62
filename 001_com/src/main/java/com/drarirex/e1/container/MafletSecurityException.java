package com.drarirex.e1.container;

/**
 * The MafletSecurityException indicates a security violation. This is thrown when
 * a method is invoked that the portlet is not authorized to use.
 */
public class MafletSecurityException extends MafletException {
    /**
     * Base constructor with no detail.
     */
    public MafletSecurityException() {
    }

    /**
     * Constructor
     *
     * @param detail The message to include in the exception.
     */
    public MafletSecurityException(String detail) {
        // Every constructor passes straight to MafletException. This subclass adds no state, so
        // callers can catch security violations apart from other MafletExceptions.
        super(detail);
    }

    /**
     * Constructor
     *
     * @param detail  The message.
     * @param rootCause The root cause of the exception.
     */
    public MafletSecurityException(String detail, Throwable rootCause) {
        super(detail, rootCause);
    }

    /**
     * Constructor
     *
     * @param rootCause The root cause of the exception.
     */
    public MafletSecurityException(Throwable rootCause) {
        super(rootCause);
    }
}
