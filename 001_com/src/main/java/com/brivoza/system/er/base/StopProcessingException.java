package com.brivoza.system.er.base;

/**
 * <h1>StopProcessingException</h1>
 * <p/>
 * <b>Purpose:</b><br>
 * Exception thrown by the code to stop normal processing.
 */
@SuppressWarnings("CheckedExceptionClass")
public class StopProcessingException extends java.lang.Exception {

}
