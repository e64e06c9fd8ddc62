/*
 * Singleton factory that builds a new D1100001Impl on each createDataObject call. createD1100001
 * goes through the shared instance and casts the result to D1100001, and readResolve keeps
 * deserialization on that instance.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D1100001Impl;

import java.io.ObjectStreamException;

public final class D1100001Factory implements DataObjectFactory {

    private static final D1100001Factory INSTANCE = new D1100001Factory();

    private D1100001Factory() {
    }

    public static D1100001Factory getInstance() {
        return INSTANCE;
    }

    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }

    public CanonicalDataObject createDataObject() {
        return new D1100001Impl();
    }

    /**
     * The cast succeeds only while D1100001Impl implements D1100001.
     */
    public static D1100001 createD1100001() {
        return (D1100001) INSTANCE.createDataObject();
    }

}
