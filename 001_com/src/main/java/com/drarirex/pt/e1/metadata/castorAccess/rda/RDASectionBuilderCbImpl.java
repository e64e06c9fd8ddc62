package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDASection;

/**
 * A concrete builder that supports 
 * {@link com.drarirex.pt.e1.base.metadata.rda.IRDASection IRDA section} object. 
 *
 * @see com.drarirex.pt.e1.base.metadata.rda.IRDASection
 */
public class RDASectionBuilderCbImpl extends RDARecordBuilder 
{

	/**
	 * Build an RDASectionCbImpl object. 
	 * This method allows a builder to build an IRDASection object.
	 * @return {@link com.drarirex.pt.e1.base.metadata.rda.IRDARecord IRDARecord}
	 */
	@Override
	public IRDARecord buildRDARecord()
	{
		// Each call allocates a new section and replaces the record the builder held before.
		setRDARecord(new RDASectionCbImpl());
		return fetchResult();
	}
	
	/**
	 * Private method. Use only to fetch locally reused reference
	 * @return the built record as an IRDASection
	 */
	private IRDASection getRDASection()
	{
		// The cast holds only after buildRDARecord has stored an RDASectionCbImpl.
		return (IRDASection)fetchResult();
	}
}
