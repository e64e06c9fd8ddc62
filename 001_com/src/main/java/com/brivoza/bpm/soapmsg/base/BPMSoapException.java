package com.brivoza.bpm.soapmsg.base;

/**
 * A SOAP message can not be built, read or answered.
 */
public class BPMSoapException extends Exception {

    public BPMSoapException(String message) {
        super(message);
    }

    /**
     * Keeps a parser or number format error as the cause.
     */
    public BPMSoapException(String message, Throwable cause) {
        super(message, cause);
    }
}
