/*
 * Checked exception raised when a pooled thread requests a thread from its own pool.
 */
package com.brivoza.base.util.threadpool;

public class ThreadFromSamePoolException extends Exception {

    public ThreadFromSamePoolException(String str) {
        super(str);
    }
}
