/*
 * Hands out D1100006 instances through one shared factory. The private constructor and readResolve
 * keep INSTANCE as the only factory object, even after deserialization. createD1100006 wraps
 * createDataObject with the cast to the typed interface.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D1100006Impl;

import java.io.ObjectStreamException;

public final class D1100006Factory implements DataObjectFactory {
    private static final D1100006Factory INSTANCE = new D1100006Factory();

    private D1100006Factory() {
    }

    public static D1100006Factory getInstance() {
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
        return new D1100006Impl();
    }

    public static D1100006 createD1100006() {
        // Each call yields a new object. The cast throws ClassCastException if D1100006Impl does
        // not implement D1100006.
        return (D1100006) (INSTANCE.createDataObject());
    }
}
