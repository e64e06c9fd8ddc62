package com.brivoza.bpm.soapmsg.base;

/**
 * A message between a connector and the broker: a header and, for calls and answers, a body.
 */
public class BPMSoapMessage {

    private final BPMSoapHeader mHeader;

    private final BPMSoapBody mBody;

    public BPMSoapMessage(BPMSoapHeader header) {
        this(header, new BPMSoapBody(""));
    }

    public BPMSoapMessage(BPMSoapHeader header, BPMSoapBody body) {
        mHeader = header;
        mBody = body;
    }

    public BPMSoapHeader getHeader() {
        return mHeader;
    }

    public BPMSoapBody getBody() {
        return mBody;
    }

    /** The header line followed by the body, as sent. */
    public String toString() {
        return mHeader.toString() + mBody.toString();
    }
}
