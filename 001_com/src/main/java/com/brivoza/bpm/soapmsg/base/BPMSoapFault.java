/*
 * Holds a SOAP fault's code and text as given, null included; BPMSoapResponse carries one in place
 * of a return value.
 */
package com.brivoza.bpm.soapmsg.base;

/**
 * A SOAP fault: its code and text.
 */
public class BPMSoapFault {

    private final String mFaultCode;

    private final String mFaultString;

    public BPMSoapFault(String faultCode, String faultString) {
        mFaultCode = faultCode;
        mFaultString = faultString;
    }

    public String getFaultCode() {
        return mFaultCode;
    }

    public String getFaultString() {
        return mFaultString;
    }
}
