package com.brivoza.system.net;

// Exception for errors during the initialization of a ProcessKernel
public class ProcessKernelInitalizationException extends ProcessKernelException {
    /**
     * Only a message constructor exists. Callers can still catch it as ProcessKernelException.
     */
    public ProcessKernelInitalizationException(String message) {
        super(message);
    }
}
