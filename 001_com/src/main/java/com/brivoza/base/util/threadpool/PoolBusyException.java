/*
 * Checked exception thrown when outstanding requests reach maxWaitingRequests.
 */
package com.brivoza.base.util.threadpool;

public class PoolBusyException extends java.lang.Exception {

    public PoolBusyException(String str) {
        super(str);
    }
}
