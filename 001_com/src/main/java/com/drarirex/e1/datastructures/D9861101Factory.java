/*
 * A singleton factory whose only job is to allocate D9861101Impl objects. createDataObject returns
 * a fresh one each call, and the static createD9861101 returns it cast to D9861101.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D9861101Impl;

public final class D9861101Factory implements DataObjectFactory {

    private static final D9861101Factory INSTANCE = new D9861101Factory();

    public static D9861101Factory getInstance () {
        return INSTANCE;
    }

    private Object readResolve() throws java.io.ObjectStreamException {
        return INSTANCE;
    }

    private D9861101Factory() {}

    public CanonicalDataObject createDataObject () {
        // Every call yields a separate object; no instance is cached.
        return new D9861101Impl ();
    }

    public static D9861101 createD9861101 () {
        return (D9861101) INSTANCE.createDataObject ();
    }
}
