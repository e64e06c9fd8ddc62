package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D1100010Impl;

import java.io.ObjectStreamException;

/**
 * Stateless singleton that only builds new D1100010 objects.
 */
public final class D1100010Factory implements DataObjectFactory {

    private static final D1100010Factory INSTANCE =
            new D1100010Factory();
    
    // When a singleton type is deserialized, its constructor is not
    // called; readResolve returns the single instance so that the
    // deserialized object is replaced by it.
    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }

    public static D1100010Factory getInstance() {
        return INSTANCE;
    }

    private D1100010Factory() {
        // empty
    }

    @Override
    public CanonicalDataObject createDataObject() {
        return new D1100010Impl();
    }

    /**
     * Each call returns a new object. The cast holds only while createDataObject returns a
     * D1100010; otherwise it throws ClassCastException.
     */
    public static D1100010 createD1100010() {
        return (D1100010)INSTANCE.createDataObject();
    }
}
