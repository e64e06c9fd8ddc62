package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRSpecBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBR;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

/**
 * Builds a GBRSPEC object.
 */
public class GBRSpecBuilderBbImpl implements GBRSpecBuilder {
	
	private ByteBufferAccess bufferAccess;
	private IGBR gbrSpecObj;
	
	private ToByteBufferGBRRecordBuilderDirectorFactory factory;
	private int currRecordIndex;
	
	
	/**
	 * Constructor.
	 */
	public GBRSpecBuilderBbImpl(ByteBufferAccess bufferAccess) {
		this.bufferAccess = bufferAccess;
		this.factory = (ToByteBufferGBRRecordBuilderDirectorFactory)ToByteBufferGBRRecordBuilderDirectorFactory.createToByteBufferFactory();
	}

	
	/**
	 * Instantiates the GBRSPEC object.
	 */
	public IGBR buildGBRSpec(IGBR gbrSpec) {
		this.gbrSpecObj = createGBR (bufferAccess, gbrSpec);
		// Reset so record handouts start at the first record of the newly built spec.
		this.currRecordIndex = 0;
		return gbrSpecObj;
	}
	
	
	/**
	 * Does nothing; the records are held by the GBRSPEC object itself.
	 */
	public void addGBRRecordToCollection (IGBRRecord gbrRecord) {
	}
	
	
	/**
	 * Returns a {@link GBRRecordBuilderDirectorFactory} object.
	 */
	public GBRRecordBuilderDirectorFactory getGBRRecordBuilderDirectorFactory() {
		// Each call hands out the next record in order; it must follow buildGBRSpec, and calling
		// it more times than there are records throws ArrayIndexOutOfBoundsException.
		factory.setTargetGBRRecord(gbrSpecObj.getGBRRecordsAsArray()[currRecordIndex++]);
		return factory;
	}
	

	/**
	 * Return an IMetaDataObject type object.  In this case, a IGBR implementation.
	 * 
	 * @return IMetaDataObject
	 */
	public IMetaDataObject fetchResult() {
		return gbrSpecObj;
	}


	/**
	 * Kept protected so a subclass can supply a different IGBR implementation.
	 */
	protected IGBR createGBR (ByteBufferAccess bufferAccess, IGBR gbrSpec) {
		return new GBRSpecBbImpl(bufferAccess, gbrSpec);
	}
}
