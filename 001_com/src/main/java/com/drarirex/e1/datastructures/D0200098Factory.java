/*
 * Singleton factory whose createDataObject builds a new D0200098Impl on every call. createD0200098
 * is a static shortcut through the shared instance that returns the result already cast to the
 * D0200098 interface.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D0200098Impl;

import java.io.ObjectStreamException;

public final class D0200098Factory implements DataObjectFactory {

    private static final D0200098Factory INSTANCE = new D0200098Factory();

    private D0200098Factory() {
    }

    public static D0200098Factory getInstance() {
        return INSTANCE;
    }

    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }

    public CanonicalDataObject createDataObject() {
        return new D0200098Impl();
    }

    public static D0200098 createD0200098() {
        // The cast holds only while D0200098Impl implements D0200098.
        return (D0200098) INSTANCE.createDataObject();
    }

}
