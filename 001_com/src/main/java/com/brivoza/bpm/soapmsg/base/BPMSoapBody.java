package com.brivoza.bpm.soapmsg.base;

/**
 * The body of a message: a SOAP envelope as text.
 */
public class BPMSoapBody {

    private final String mText;

    public BPMSoapBody(String text) {
        // Null becomes empty, so toString never returns null and a sent message never holds
        // "null".
        mText = text == null ? "" : text;
    }

    public String toString() {
        return mText;
    }
}
