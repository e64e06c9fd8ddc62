package com.drarirex.pt.e1.metadata.cstructAccess;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.nio.ByteBuffer;

/**
 * This factory is used to wrap up a specific return type - i.e. is the case where
 * the structure will have subclasses below it and the builders will need to
 * know which type to create for the given structure being serialized/deserialized.
 */
public interface IByteBufferSpecTypeFactory 
{
	/**
	 * 
	 * @param bb - byte buffer to initialize the object to work against.
	 * @return the IMetaDataObject based on the bb spec passed in.
	 */
	IMetaDataObject createMetadataObject(ByteBuffer bb);
	
	/**
	 * 
	 * @param bba - the ByteBufferAccess to read the metadata from.
	 * 
	 * @return the builder to read metadata from the given access.
	 */
	Builder createMetadataBuilder(ByteBufferAccess bba);
}
