package com.drarirex.pt.e1.metadata.cstructAccess.bsfn;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.bsfn.IBSFN;
import com.drarirex.pt.e1.base.metadata.factory.bsfn.BSFNBuilder;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

/**
 * Builds a ByteBuffer based BSFN spec.
 */
class BSFNBuilderBbImpl implements BSFNBuilder
{
	private BSFNBbImpl mBSFN;

	private ByteBufferAccess mByteBufferAccess;

	BSFNBuilderBbImpl(ByteBufferAccess byteBufferAccess)
	{
		// The same access supplies the buffer for every record this builder creates.
		mByteBufferAccess = byteBufferAccess;
	}

	/**
	 * Each call allocates a new, empty record and replaces the previous result.
	 */
	public IBSFN buildBSFN()
	{
		mBSFN = new BSFNBbImpl(mByteBufferAccess);
		return mBSFN;
	}

	/**
	 * Null until buildBSFN has been called.
	 */
	public IMetaDataObject fetchResult()
	{
		return mBSFN;
	}
}
