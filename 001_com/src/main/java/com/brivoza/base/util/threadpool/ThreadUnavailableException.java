/*
 * Checked exception getThread throws when no pooled thread could be handed over.
 */
package com.brivoza.base.util.threadpool;

public class ThreadUnavailableException extends Exception {

    public ThreadUnavailableException(String str) {
        super(str);
    }
}
