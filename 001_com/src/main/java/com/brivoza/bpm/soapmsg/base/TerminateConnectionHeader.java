package com.brivoza.bpm.soapmsg.base;

/**
 * Closes the connection of a connector.
 */
public class TerminateConnectionHeader extends BPMSoapHeader {

    public static final String TYPE = "TERMINATE";

    public TerminateConnectionHeader() {
        // Carries no fields, so the line is "BPM TERMINATE".
        super(TYPE);
    }
}
