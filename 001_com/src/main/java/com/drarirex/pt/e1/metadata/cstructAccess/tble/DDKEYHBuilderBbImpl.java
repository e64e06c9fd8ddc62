/*
 * Builds DDKEYH records. The builder keeps the ByteBufferAccess it was given, and each buildDDKEYH
 * call creates a new DDKEYHBbImpl backed by a cleared buffer from that access. fetchResult then
 * hands back that same record.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.tble.DDKEYHBuilder;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYH;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

/**
 * Builder class used to retrieve DDKEYH instances.
 * <P>
 * 
 */
class DDKEYHBuilderBbImpl implements DDKEYHBuilder
{
    private DDKEYHBbImpl mDDKEYH;
    private ByteBufferAccess mByteBufferAccess;

	 public DDKEYHBuilderBbImpl(ByteBufferAccess byteBufferAccess)
	 {
	 	mByteBufferAccess = byteBufferAccess;
	 }

    /**
     * @see com.drarirex.pt.e1.base.metadata.factory.tble.DDKEYHBuilder#buildDDKEYH()
     */
    public IDDKEYH buildDDKEYH()
    {
        mDDKEYH = new DDKEYHBbImpl(mByteBufferAccess);
        return mDDKEYH;
    }

    public IMetaDataObject fetchResult()
    {
       // Returns null until buildDDKEYH has been called, and only the latest record after several
       // calls.
       return mDDKEYH;
    }
}
