/*
 * Header that names, in its instance field, the service instance to withdraw; a service thread
 * that takes one from its queue stops.
 */
package com.brivoza.bpm.soapmsg.base;

/**
 * Withdraws a service instance of the connector.
 */
public class UnregisterServiceHeader extends BPMSoapHeader {

    public static final String TYPE = "UNREGISTER";

    public UnregisterServiceHeader(String serviceInstanceID) {
        super(TYPE);
        setField("instance", serviceInstanceID);
    }

    public String getServiceInstanceID() {
        return getField("instance");
    }
}
