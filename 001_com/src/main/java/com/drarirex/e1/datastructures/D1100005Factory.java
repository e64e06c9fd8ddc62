/*
 * Singleton factory that returns a new D1100005Impl from each createDataObject call.
 * createD1100005 reaches it through the shared instance and casts the result to D1100005, and
 * readResolve maps deserialized factories back to that instance.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D1100005Impl;

import java.io.ObjectStreamException;

public final class D1100005Factory implements DataObjectFactory {

    private static final D1100005Factory INSTANCE = new D1100005Factory();

    private D1100005Factory() {
    }

    public static D1100005Factory getInstance() {
        return INSTANCE;
    }

    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }

    public CanonicalDataObject createDataObject() {
        return new D1100005Impl();
    }

    public static D1100005 createD1100005() {
        // The cast relies on D1100005Impl implementing D1100005.
        return (D1100005) INSTANCE.createDataObject();
    }

}
