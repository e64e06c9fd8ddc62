/*
 * Fixes the error code to TIMEOUT (1000), optionally with a message that getMessage appends.
 */
package com.brivoza.system.kernel;

public class CallObjectTimeoutException extends com.brivoza.system.kernel.CallObjectSystemException {

    public CallObjectTimeoutException() {
        super(TIMEOUT);
    }

    public CallObjectTimeoutException(String message) {
        super(TIMEOUT, message);
    }
}
