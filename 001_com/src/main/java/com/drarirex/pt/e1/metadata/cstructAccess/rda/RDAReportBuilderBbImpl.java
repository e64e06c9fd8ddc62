/*
 * Builder that stores the given report record when it is constructed and returns that stored
 * result from buildRDARecord through the base class's fetchResult.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDAReport;

public class RDAReportBuilderBbImpl extends RDARecordBuilder
{
	public RDAReportBuilderBbImpl(IRDAReport inRDARecord)
    {
        setRDARecord(inRDARecord);
    }
    
    @Override
    public IRDARecord buildRDARecord()
    {
    	return fetchResult();
    }
}
