package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.tble.DDCLMNBuilder;
import com.drarirex.pt.e1.base.metadata.tble.IDDCLMN;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

/**
 * Simple factory to construct and serialize a DDCLMN object.
 */
class DDCLMNBuilderBbImpl implements DDCLMNBuilder
{
    private DDCLMNBbImpl mDDCLMN;
    private ByteBufferAccess mByteBufferAccess; 	

	/* This class is instantiated by the IByteBufferSpecTypeFactory that matches this type */ 
	public DDCLMNBuilderBbImpl( ByteBufferAccess aByteBufferAccess )
	{					
		mByteBufferAccess = aByteBufferAccess;
	}			 
	
	public IDDCLMN buildDDCLMN()
	{
		// Each call allocates a new record from the shared buffer access and replaces the previous
		// result.
		mDDCLMN = new DDCLMNBbImpl( mByteBufferAccess );
		return mDDCLMN; 		
	}
	
	public IMetaDataObject fetchResult()
	{
		// Returns the last record built, or null before buildDDCLMN has been called.
		return mDDCLMN;
	}	 		
}
