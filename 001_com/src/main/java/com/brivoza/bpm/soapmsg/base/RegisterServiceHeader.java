package com.brivoza.bpm.soapmsg.base;

/**
 * Offers a service instance of the connector: the interface it implements and its instance ID.
 */
public class RegisterServiceHeader extends BPMSoapHeader {

    public static final String TYPE = "REGISTER";

    public RegisterServiceHeader(String serviceInterfaceName, String serviceInstanceID) {
        super(TYPE);
        // Written interface first, then instance. A null ID is sent as empty.
        setField("interface", serviceInterfaceName);
        setField("instance", serviceInstanceID);
    }

    public String getServiceInterfaceName() {
        return getField("interface");
    }

    public String getServiceInstanceID() {
        return getField("instance");
    }
}
