package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDAReport;

/**	
 * RDA record builder that creates Castor based report records.
 */
public class RDAReportBuilderCbImpl extends RDARecordBuilder
{
	/**
	 * Build RDA Record ...
	 * @see com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder#buildRDARecord()
	 */
	public IRDARecord buildRDARecord()
	{
		// Each call installs a new report wrapper around a fresh Castor report before the result
		// is fetched.
		setRDARecord(new RDAReportCbImpl());
		return fetchResult();
	}
	
	/**
	 * Return RDA Report ...
	 * @return IRDAReport 
	 */
	private IRDAReport getRDAReport()
	{
		return (IRDAReport)fetchResult();
	}
}
