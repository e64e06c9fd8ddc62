/*
 * A singleton factory that creates D9800150CImpl objects. createDataObject returns a new one per
 * call, and the static createD9800150C returns it cast to D9800150C so callers avoid the generic
 * return type.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D9800150CImpl;

public final class D9800150CFactory implements DataObjectFactory {

    private static final D9800150CFactory INSTANCE = new D9800150CFactory();

    public static D9800150CFactory getInstance () {
        return INSTANCE;
    }

    private Object readResolve() throws java.io.ObjectStreamException {
        return INSTANCE;
    }

    private D9800150CFactory() {}

    public CanonicalDataObject createDataObject () {
        // The result is a new object, never a shared one.
        return new D9800150CImpl ();
    }

    public static D9800150C createD9800150C () {
        return (D9800150C) INSTANCE.createDataObject ();
    }
}
