/*
 * Holds one value with its name and declared type; the serializer uses the name as the element tag
 * and the type for xsi:type, and writes nil for a null value.
 */
package com.brivoza.bpm.soapmsg.base;

/**
 * A named and typed value of a SOAP call or answer.
 */
public class BPMSoapParameter {

    private final String mName;

    private final Class mType;

    private final Object mValue;

    public BPMSoapParameter(String name, Class type, Object value) {
        mName = name;
        mType = type;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public Class getType() {
        return mType;
    }

    public Object getValue() {
        return mValue;
    }

    public String toString() {
        return mName + "=" + mValue;
    }
}
