/*
 * Builds DDTABL records. The builder keeps the ByteBufferAccess it was given, and buildDDTABL
 * creates a DDTABLBbImpl over a cleared buffer from it. That record's length field is set to the
 * buffer limit and its string fields start empty. fetchResult returns that record.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.tble.DDTABLBuilder;
import com.drarirex.pt.e1.base.metadata.tble.IDDTABL;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

class DDTABLBuilderBbImpl implements DDTABLBuilder
{
    private DDTABLBbImpl mDDTABL;
    private ByteBufferAccess mByteBufferAccess;

	 public DDTABLBuilderBbImpl(ByteBufferAccess byteBufferAccess)
	 {
	 	mByteBufferAccess = byteBufferAccess;
	 }

    /**
     * @see com.drarirex.pt.e1.base.metadata.factory.tble.DDTABLBuilder#buildDDTABL()
     */
    public IDDTABL buildDDTABL()
    {
        mDDTABL = new DDTABLBbImpl(mByteBufferAccess);
        return mDDTABL;
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.factory.Builder#fetchResult()
     */
    public IMetaDataObject fetchResult()
    {
       // Returns null before the first buildDDTABL call.
       return mDDTABL;
    }
}
