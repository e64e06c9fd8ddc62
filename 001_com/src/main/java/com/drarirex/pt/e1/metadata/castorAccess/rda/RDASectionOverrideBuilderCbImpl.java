/*
 * Builder that supplies a fresh RDASectionOverrideCbImpl to the inherited RDARecordBuilder:
 * buildRDARecord stores it through setRDARecord and returns it through fetchResult.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDASectionOverride;

public class RDASectionOverrideBuilderCbImpl extends RDARecordBuilder
{

	@Override
	public IRDARecord buildRDARecord()
	{
		setRDARecord(new RDASectionOverrideCbImpl());
		return fetchResult();
	}

	private IRDASectionOverride getRDASectionOverride()
	{
		return (IRDASectionOverride) fetchResult();
	}

}
