/*
 * Checked exception declared by ProcessKernel's process, initialize and shutdown methods.
 */
package com.brivoza.system.net;

public class ProcessKernelException extends Exception {
    public ProcessKernelException() {
        super();
    }

    public ProcessKernelException(String message) {
        super(message);
    }
}
