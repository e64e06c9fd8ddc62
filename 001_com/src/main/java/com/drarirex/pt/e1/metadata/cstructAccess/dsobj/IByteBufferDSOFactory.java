/*
 * Abstract base for factories that wrap a ByteBuffer as a DataStructObject. Subclasses supply the
 * wrapping. The default body-size calculation ignores its arguments and reports zero bytes, and
 * subclasses share one unchecked exception instance.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;

import java.nio.ByteBuffer;

/**
 * Internal factory for wrapping data structure objects around byte buffers.
 */
abstract class IByteBufferDSOFactory {
    protected static final BaseImplementationNotSupported NOT_IMPL_EXCEPTION =
        new BaseImplementationNotSupported();

    public abstract DataStructObject wrapDataStructObjectBbImpl(
        ByteBuffer buffer);

    public int calcNeededBodyBufferSizeForDSOBJ(
        DataStructObject dso, int alignOffset
    ) {
        return 0;
    }

    static class BaseImplementationNotSupported extends RuntimeException {}
}
