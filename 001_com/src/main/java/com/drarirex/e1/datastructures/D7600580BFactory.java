/*
 * A stateless singleton factory that builds a fresh D7600580BImpl on each request.
 * createDataObject serves the generic DataObjectFactory contract, and the static createD7600580B
 * returns the same kind of object already cast to D7600580B.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D7600580BImpl;

public final class D7600580BFactory implements DataObjectFactory {

    private static final D7600580BFactory INSTANCE = new D7600580BFactory();

    public static D7600580BFactory getInstance () {
        return INSTANCE;
    }

    private Object readResolve() throws java.io.ObjectStreamException {
        return INSTANCE;
    }

    private D7600580BFactory() {}

    public CanonicalDataObject createDataObject () {
        return new D7600580BImpl ();
    }

    public static D7600580B createD7600580B () {
        // The cast depends on D7600580BImpl implementing D7600580B.
        return (D7600580B) INSTANCE.createDataObject ();
    }
}
