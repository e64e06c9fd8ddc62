package com.drarirex.pt.e1.metadata.cstructAccess;

import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

/**
 * 
 * This interface should be implemented by any IDataItem that can accept and set a ByteBufferAccess object,
 * for read operations.
 * 
 * 
 */
public interface ByteBufferAccessSetter
{

    /**
     * Sets the ByteBufferAccess used for reading byte buffers.
     * 
     * @param aByteBufferAccess The ByteBufferAccess to use.
     */
    void setByteBufferAccess(ByteBufferAccess aByteBufferAccess);
}
