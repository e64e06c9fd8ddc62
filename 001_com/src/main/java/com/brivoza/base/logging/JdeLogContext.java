/*
 * Static facade that forwards push, remove and get of a diagnostic context string to
 * JdeLogDiagnosticContextImpl.
 */
package com.brivoza.base.logging;

import com.brivoza.base.logging.log4j.JdeLogDiagnosticContextImpl;

public class JdeLogContext { 
    public static void push(String message) {
        JdeLogDiagnosticContextImpl.push(message);
    }
    
    public static void remove() {
        JdeLogDiagnosticContextImpl.remove();
    }
    
    public static String get() {
        return JdeLogDiagnosticContextImpl.get();
    }
}
