/*
 * Same singleton factory pattern: one shared instance, a new D03B0108Impl for each
 * createDataObject call, and createD03B0108 returning that object cast to D03B0108. readResolve
 * keeps deserialized factories pointing at the shared instance.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D03B0108Impl;

import java.io.ObjectStreamException;

public final class D03B0108Factory implements DataObjectFactory {

    private static final D03B0108Factory INSTANCE = new D03B0108Factory();

    private D03B0108Factory() {
    }

    public static D03B0108Factory getInstance() {
        return INSTANCE;
    }

    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }

    public CanonicalDataObject createDataObject() {
        return new D03B0108Impl();
    }

    /**
     * Each call returns a fresh object, not a cached one.
     */
    public static D03B0108 createD03B0108() {
        return (D03B0108) INSTANCE.createDataObject();
    }

}
