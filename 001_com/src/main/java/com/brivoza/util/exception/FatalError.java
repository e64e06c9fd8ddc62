/*
 * Unchecked error that wraps an optional root cause. getMessage merges the cause into the text,
 * and each printStackTrace overload prints this trace followed by the cause's.
 */
package com.brivoza.util.exception;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

/**
 *
 * A fatal exception that should only be thrown when the application
 * cannot recover from an unexpected exception.
 *
 * This subclass adds constructors for the purpose of linking the root cause
 * of the fatal error to this object.
 *
 */


public class  FatalError extends RuntimeException {

    private Throwable rootCause;

    public FatalError(String msg, Throwable rootCause)
    {
        super(msg);
        this.rootCause = rootCause;
        
    }

    public FatalError(Throwable rootCause) {
        super();
        this.rootCause = rootCause;
        
    }

    public FatalError(String msg) {
        super(msg);
        
    }

    public FatalError() {
        super();
        
    }
    
    public String getMessage() {
    
        String msg = super.getMessage();
        
        // A null or blank message with a cause becomes the cause's full stack trace; with no
        // cause, the message is returned unchanged, null included.
        if(msg == null || msg.trim().length() == 0) {
                
            if(rootCause != null) {
                    msg = getStackTrace(rootCause);
            }
                
        }
        else {
                if(rootCause != null) {
                    // For message Load failed and a cause whose message is timeout, this yields
                    // Load failed. timeout; a null cause message gives Load failed. null.
                    msg += ". " + rootCause.getMessage();
                    
                }
        }
        
        return msg;
    }
    
    public Throwable getRootCause() {
        return rootCause;
    }
    
    public void setRootCause(Throwable rootCause) {
        this.rootCause = rootCause;
        
    }
    
    private static String getStackTrace(Throwable t) {
    
        ByteArrayOutputStream bais = new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter(bais);
        t.printStackTrace(pw);
        // PrintWriter buffers its output, so without this flush the byte stream could still be
        // empty when read. The bytes are decoded with the platform default charset.
        pw.flush();
        return bais.toString();
    }
    public void printStackTrace(){
        // Throwable's printed header calls getMessage, so when the message is blank the cause's
        // trace already appears there and is printed again below.
        super.printStackTrace();
        if(rootCause!=null)
        rootCause.printStackTrace();
    }
    
    public void printStackTrace(java.io.PrintStream arg1)
    {
        super.printStackTrace(arg1);
        if(rootCause!=null)
            rootCause.printStackTrace(arg1);
            
    }
    
    public void printStackTrace(java.io.PrintWriter arg1)
    {
        super.printStackTrace(arg1);
        if(rootCause!=null)
            rootCause.printStackTrace(arg1);
    }

}//FatalError
