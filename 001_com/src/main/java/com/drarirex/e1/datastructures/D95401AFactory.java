/*
 * A singleton factory with no state of its own that returns a new D95401AImpl per call. Callers
 * can use either the generic createDataObject or the static createD95401A, which casts the result
 * to D95401A.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D95401AImpl;

public final class D95401AFactory implements DataObjectFactory {

    private static final D95401AFactory INSTANCE = new D95401AFactory();

    public static D95401AFactory getInstance () {
        return INSTANCE;
    }

    private Object readResolve() throws java.io.ObjectStreamException {
        return INSTANCE;
    }

    private D95401AFactory() {}

    public CanonicalDataObject createDataObject () {
        // Every call allocates a new object; nothing is cached or reused.
        return new D95401AImpl ();
    }

    public static D95401A createD95401A () {
        return (D95401A) INSTANCE.createDataObject ();
    }
}
