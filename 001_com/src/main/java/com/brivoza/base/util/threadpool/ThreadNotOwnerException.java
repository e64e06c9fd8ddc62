/*
 * Checked exception that carries only a message, passed to Exception.
 */
package com.brivoza.base.util.threadpool;

public class ThreadNotOwnerException extends java.lang.Exception {

    public ThreadNotOwnerException(String str) {
        super(str);
    }
}
