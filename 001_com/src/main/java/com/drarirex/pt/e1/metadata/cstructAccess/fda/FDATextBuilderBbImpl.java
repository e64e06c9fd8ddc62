package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDATextBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAText;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

public class FDATextBuilderBbImpl implements FDATextBuilder {

	private FDATextBbImpl fdaTextObj;
	private ByteBufferAccess bufferAccess;

	/**
	 * Package protected constructor reserved for use by generated factory for
	 * instantiating an FDAText object implementation that is backed by a byte
	 * buffer.
	 * 
	 * @param dataAccess
	 *            The ByteBufferAccess to be wrapped by this object.
	 */
	FDATextBuilderBbImpl(ByteBufferAccess dataAccess) {
		this.bufferAccess = dataAccess;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.base.metadata.factory.fda.FDATextBuilder#buildFDAText
	 * (int)
	 */
	public IFDAText buildFDAText(int strLen) {
		// Each call allocates a new structure from the shared access and replaces the previous
		// result.
		fdaTextObj = new FDATextBbImpl(bufferAccess, strLen);
		return fdaTextObj;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.drarirex.pt.e1.base.metadata.factory.Builder#fetchResult()
	 */
	public IMetaDataObject fetchResult() {
		// This returns null until buildFDAText has been called, and after that it returns only the
		// most recent build.
		return fdaTextObj;
	}
}
