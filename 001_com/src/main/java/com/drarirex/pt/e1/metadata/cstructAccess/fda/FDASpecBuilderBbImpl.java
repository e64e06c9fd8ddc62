/*
 * Builds an FDA spec into a buffer. buildFDASpec allocates and fills an FDASpecBbImpl from the
 * source spec, then points the to-byte-buffer record director factory at its embedded record. Call
 * buildFDASpec before fetchResult or before relying on that factory's target; until then
 * fetchResult returns null.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDABuilder;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.fda.IFDA;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

public class FDASpecBuilderBbImpl implements FDABuilder {

	private FDASpecBbImpl fdaSpecObj;
	private ByteBufferAccess bufferAccess;
	private FDARecordBuilderDirectorFactory factory;
	
	public FDASpecBuilderBbImpl(ByteBufferAccess bufferAccess) {
		this.bufferAccess = bufferAccess;
		this.factory = ToByteBufferFDARecordBuilderDirectorFactory.createToByteBufferFactory();
	}
	
	@Override
	public IFDA buildFDASpec(IFDA fda) {
		fdaSpecObj = new FDASpecBbImpl(bufferAccess, fda);
		((ToByteBufferFDARecordBuilderDirectorFactory) factory).setTargetFDARecord(fdaSpecObj.getFDARecord());
		return fdaSpecObj;
	}

	@Override
	public FDARecordBuilderDirectorFactory getFDARecordBuilderDirectorFactory() {
		return factory;
	}

	@Override
	public IMetaDataObject fetchResult() {
		return fdaSpecObj;
	}

	/**
	 * The record is fixed by buildFDASpec instead.
	 */
	@Override
	public void setFDARecord(IFDARecord fdaRecord) {
		// do nothing
	}

}
