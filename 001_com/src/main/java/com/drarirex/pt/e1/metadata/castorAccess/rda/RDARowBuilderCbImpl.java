package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARow;

/**	
 * RDA record builder that creates Castor based row records.
 */
public class RDARowBuilderCbImpl extends RDARecordBuilder
{
	/**
	 * Build RDA Record ...
	 * @see com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder#buildRDARecord()
	 */
	public IRDARecord buildRDARecord()
	{
		// Each call installs a new row wrapper before the result is fetched.
		setRDARecord(new RDARowCbImpl());
		return fetchResult();
	}
	
	/**
	 * Return RDA Row ...
	 * @return IRDARow 
	 */
	private IRDARow getRDARow()
	{
		return (IRDARow)fetchResult();
	}
}
