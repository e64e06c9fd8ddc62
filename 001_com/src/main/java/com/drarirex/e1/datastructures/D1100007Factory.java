/*
 * Hands out D1100007 instances the same way D1100006Factory does. A single INSTANCE is kept unique
 * by the private constructor and by readResolve on deserialization, and createD1100007 casts the
 * result of createDataObject.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D1100007Impl;

import java.io.ObjectStreamException;

public final class D1100007Factory implements DataObjectFactory {
    private static final D1100007Factory INSTANCE = new D1100007Factory();

    private D1100007Factory() {
    }

    public static D1100007Factory getInstance() {
        return INSTANCE;
    }

    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }

    /**
     * Creates a canonical data object
     *
     * @return A data object for this canonical type
     */
    public CanonicalDataObject createDataObject() {
        // A new D1100007Impl is built on each call, so callers never share a data object.
        return new D1100007Impl();
    }

    public static D1100007 createD1100007() {
        return (D1100007) (INSTANCE.createDataObject());
    }
}
