package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDASpecBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.metadata.cstructAccess.tableConversion.TCHeaderBbImpl;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

/**
 * Implementation of {@link RDASpecBuilder} to build byte buffer based RDA metadata.
 */
public class RDASpecBuilderBbImpl implements RDASpecBuilder
{
	/**
	 * The actual <code>RDASpec</code> object being constructed.
	 */
	private RDASpecBbImpl rdaSpecObj;

	/**
	 * The {@link ByteBufferAccess} to use in construction of the RDA spec object.
	 */
	private ByteBufferAccess bufferAccess;

	/**
	 * The {@link RDARecordBuilderDirectorFactory} to use in building <code>IRDARecord</code> objects.
	 */
	private RDARecordBuilderDirectorFactory factory;

	/**
	 * Creates a byte buffer based implementation of the <code>RDASpecBuilder</code> interface.
	 * 
	 * @param dataAccess
	 *            The {@link ByteBufferAccess} to be used when constructing the RDA spec object.
	 */
	public RDASpecBuilderBbImpl(ByteBufferAccess dataAccess)
	{
		// Just store this for the future use in building the object.
		bufferAccess = dataAccess;
		
		// The factory is made once per builder and reused; each buildRDASpec call only points it
		// at a new target record.
		factory = ToByteBufferRDARecordBuilderDirectorFactory.createToByteBufferFactory();
	}

	/**
	 * Builds a new {@link IRDA} object. The RDA data is stored locally for use. A newly allocated byte buffer will be
	 * used in RDA object construction and construction of lower level {@link IRDARecord} objects.
	 * 
	 * @param rda
	 *            The RDA data to be used to populate the RDA metadata object.
	 */
	public IRDA buildRDASpec(IRDA rda)
	{
		// Each call replaces the spec object, so fetchResult returns only the latest one. The cast
		// on the next line holds because the constructor always stores a
		// ToByteBufferRDARecordBuilderDirectorFactory in factory.
		rdaSpecObj = new RDASpecBbImpl(bufferAccess, rda);

		// Records built by the factory are constructed in the record of the new spec object
		((ToByteBufferRDARecordBuilderDirectorFactory) factory).setTargetRDARecord(rdaSpecObj.getRDARecord());

		return rdaSpecObj;
	}

	/**
	 * Stores the provided records information in the <code>IRDA</code> object.
	 * 
	 * @param record
	 *            The IRDARecord object whose data will be stored.
	 */
	public void setRDARecord(IRDARecord record)
	{
		// Only table conversion headers are handled; other record types are ignored. buildRDASpec
		// must have run first, or rdaSpecObj is null here.
		if (record instanceof TCHeaderBbImpl)
		{
			TCHeaderBbImpl tchr = (TCHeaderBbImpl) record;
			// The header takes its report and version names from the spec, so the header and spec
			// carry the same names.
			tchr.setReportName(rdaSpecObj.getReportName());
			tchr.setVersionName(rdaSpecObj.getVersionName());

			// A table conversion header is stored as format 1
			rdaSpecObj.setFormatNum(1L);
		}
	}

	/**
	 * Returns the correct <code>RDARecordBuilderDirectorFactory</code> for building the <code>IRDARecord</code> objects
	 * associated with this RDA spec object.
	 */
	public RDARecordBuilderDirectorFactory getRDARecordBuilderDirectorFactory()
	{
		return factory;
	}

	/**
	 * Returns the object being constructed.
	 */
	public IMetaDataObject fetchResult()
	{
		return rdaSpecObj;
	}

}
