/*
 * Type-safe enumeration of three query-by-example states, each constant registering itself by name
 * in a static map when constructed. readResolve looks the name up in that map, so deserializing
 * returns the existing shared constant and comparing with == stays valid.
 */
package com.brivoza.jas.net;

import java.util.HashMap;
import java.util.Map;

public class QBEStatus
implements java.io.Serializable {

    /**
     * Must stay above the constants: static initializers run in source order, and a map declared
     * later would still be null when the constructors call put.
     */
    private static Map values = new HashMap();

    private final String asString;

    private QBEStatus(String strQBEStatus) {

        asString = strQBEStatus;
        values.put(strQBEStatus, this);
    }

    public String toString() {

        return asString;
    }

    public static final QBEStatus QBE_OPEN = new QBEStatus(
                                                "QBE_OPEN"
                                              );

    public static final QBEStatus QBE_HIDDEN = new QBEStatus(
                                                 "QBE_HIDDEN"
                                               );

    public static final QBEStatus QBE_DISABLE_NONINDEXED = new QBEStatus(
                                                             "QBE_DISABLE_NONINDEXED"
                                                           );

    private Object readResolve()
    throws java.io.ObjectStreamException {

        Object o = values.get(asString);

        if ( o == null ) {

            // A name from the stream that matches no constant is rejected rather than producing a
            // new instance.
            throw new java.io.InvalidClassException("QBEStatus");
        }

        return o;
    }
}
