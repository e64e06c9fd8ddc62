/*
 * Builds GBRLinkBbImpl records from one shared ByteBufferAccess: buildGBRLink allocates and keeps
 * a new record, and fetchResult returns the one kept last.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrlink;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.gbrlink.GBRLinkBuilder;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

public class GBRLinkBuilderBbImpl implements GBRLinkBuilder {
	
	private ByteBufferAccess mByteBufferAccess;
	private GBRLinkBbImpl GbrlinkObj;
	
	public GBRLinkBuilderBbImpl(ByteBufferAccess dataAccess) {
		this.mByteBufferAccess = dataAccess;
	}

	/**
	 * Returns null until buildGBRLink has been called; after repeated builds it returns only the
	 * latest record.
	 */
	public IMetaDataObject fetchResult() {
		return GbrlinkObj;
	}

	public IGBRLink buildGBRLink() {
		GbrlinkObj = new GBRLinkBbImpl(mByteBufferAccess);
		return (IGBRLink)GbrlinkObj;
	}	
}
