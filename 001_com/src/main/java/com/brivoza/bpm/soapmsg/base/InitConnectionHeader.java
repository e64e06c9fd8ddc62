package com.brivoza.bpm.soapmsg.base;

/**
 * Opens a connection: the module name the connector is known by at the broker.
 */
public class InitConnectionHeader extends BPMSoapHeader {

    public static final String TYPE = "INIT";

    public InitConnectionHeader(String moduleName) {
        super(TYPE);
        // parse passes null here, so a line without module= gives an empty name.
        setField("module", moduleName);
    }

    public String getModuleName() {
        return getField("module");
    }
}
