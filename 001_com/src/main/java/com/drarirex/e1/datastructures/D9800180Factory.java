/*
 * A singleton factory for D9800180Impl objects. Each createDataObject call builds a new one, and
 * the static createD9800180 delegates to it and casts the result to D9800180.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D9800180Impl;

public final class D9800180Factory implements DataObjectFactory {

    private static final D9800180Factory INSTANCE = new D9800180Factory();

    public static D9800180Factory getInstance () {
        return INSTANCE;
    }

    private Object readResolve() throws java.io.ObjectStreamException {
        return INSTANCE;
    }

    private D9800180Factory() {}

    public CanonicalDataObject createDataObject () {
        return new D9800180Impl ();
    }

    public static D9800180 createD9800180 () {
        // This goes through the shared INSTANCE, so no extra factory objects are created.
        return (D9800180) INSTANCE.createDataObject ();
    }
}
