package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDATextBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAText;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

/**
 * Implementation of {@link RDATextBuilder} to build byte buffer based RDA text metadata.
 */
public class RDATextBuilderBbImpl implements RDATextBuilder
{
	/**
	 * The actual <code>RDAText</code> object being constructed.
	 */
	private RDATextBbImpl RDATextObj;

	/**
	 * The {@link ByteBufferAccess} to use in construction of the RDA text object.
	 */
	private ByteBufferAccess bufferAccess;

	/**
	 * Creates a byte buffer based implementation of the <code>RDATextBuilder</code> interface.
	 * 
	 * @param dataAccess
	 *            The {@link ByteBufferAccess} to be used when constructing the RDA text object.
	 */
	public RDATextBuilderBbImpl(ByteBufferAccess dataAccess)
	{
		// Just store this for the future use in building the object.
		bufferAccess = dataAccess;
	}

	/**
	 * Builds a new {@link IRDAText} object. The RDA data is stored locally for use. A newly allocated byte buffer will
	 * be used in RDA object construction.
	 * 
	 * @param rda
	 *            The RDA data to be used to populate the RDA text object.
	 */
	public IRDAText buildRDAText(IRDAText rda)
	{
		// Each call allocates a new buffer sized for rda and replaces the previous result.
		RDATextObj = new RDATextBbImpl(bufferAccess, rda);
		return RDATextObj;
	}

	/**
	 * Returns the object being constructed.
	 */
	public IMetaDataObject fetchResult()
	{
		// Null until buildRDAText has been called.
		return RDATextObj;
	}
}
