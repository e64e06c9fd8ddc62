package com.brivoza.bpm.soapmsg.base;

/**
 * The answer to a SOAP call: the return value, or a fault.
 */
public class BPMSoapResponse {

    private final BPMSoapParameter mResponseParam;

    private final BPMSoapFault mFault;

    /**
     * Null stands for a method without result; generatedFault is then false.
     */
    public BPMSoapResponse(BPMSoapParameter responseParam) {
        mResponseParam = responseParam;
        mFault = null;
    }

    /**
     * generatedFault tests only this value, so it is true only for a non-null fault.
     */
    public BPMSoapResponse(BPMSoapFault fault) {
        mResponseParam = null;
        mFault = fault;
    }

    public boolean generatedFault() {
        return mFault != null;
    }

    public BPMSoapFault getFault() {
        return mFault;
    }

    /** The return value; null for a fault or a method without result. */
    public BPMSoapParameter getResponseParam() {
        return mResponseParam;
    }
}
