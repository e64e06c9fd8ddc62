/*
 * A singleton factory that creates a new D9800100Impl on each request. The static createD9800100
 * wraps createDataObject and casts the result to the D9800100 interface for typed callers.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D9800100Impl;

public final class D9800100Factory implements DataObjectFactory {

    private static final D9800100Factory INSTANCE = new D9800100Factory();

    public static D9800100Factory getInstance () {
        return INSTANCE;
    }

    private Object readResolve() throws java.io.ObjectStreamException {
        return INSTANCE;
    }

    private D9800100Factory() {}

    public CanonicalDataObject createDataObject () {
        return new D9800100Impl ();
    }

    public static D9800100 createD9800100 () {
        // The cast works only because D9800100Impl implements D9800100.
        return (D9800100) INSTANCE.createDataObject ();
    }
}
