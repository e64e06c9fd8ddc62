package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.tble.DDKEYDBuilder;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

/**
 * Simple factory to construct and serialize a DDKEYD object.
 */
class DDKEYDBuilderBbImpl implements DDKEYDBuilder
{
    private DDKEYDBbImpl mDDKEYD;
    private ByteBufferAccess mByteBufferAccess; 	

	/* This class is instantiated by the IByteBufferSpecTypeFactory that matches this type */ 
	public DDKEYDBuilderBbImpl( ByteBufferAccess aByteBufferAccess )
	{					
		mByteBufferAccess = aByteBufferAccess;
	}			 
	
	public IDDKEYD buildDDKEYD()
	{
		// Each call allocates a new record from the shared buffer access and replaces the previous
		// result.
		mDDKEYD = new DDKEYDBbImpl( mByteBufferAccess );
		return mDDKEYD; 		
	}
	
	public IMetaDataObject fetchResult()
	{
		// Returns the last record built, or null before buildDDKEYD has been called.
		return mDDKEYD;
	}	 		
}
