package com.drarirex.pt.e1.metadata.cstructAccess.dstemplate;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataStructures.IPOTEXT;
import com.drarirex.pt.e1.base.metadata.factory.dstemplate.POTEXTBuilder;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

/**
 * Builds a ByteBuffer based POTEXT record sized for the texts of the header it is given.
 */
class POTEXTBuilderBbImpl implements POTEXTBuilder
{
	private POTEXTBbImpl mPOTEXT;

	private ByteBufferAccess mByteBufferAccess;

	POTEXTBuilderBbImpl(ByteBufferAccess byteBufferAccess)
	{
		mByteBufferAccess = byteBufferAccess;
	}

	public IPOTEXT buildIPOTEXT(IPOTEXT header)
	{
		// The header's texts set the buffer size. Each call replaces the result that fetchResult
		// returns.
		mPOTEXT = new POTEXTBbImpl(mByteBufferAccess, header);
		return mPOTEXT;
	}

	/**
	 * Null until buildIPOTEXT has been called.
	 */
	public IMetaDataObject fetchResult()
	{
		return mPOTEXT;
	}
}
