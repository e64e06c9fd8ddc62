package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDASort;

/**
 * Builder over a sort record. buildRDARecord returns it with no cast, and unlike the select
 * builder there is no header builder.
 */
public class RDASortBuilderBbImpl extends RDARecordBuilder
{
	/**
	 * Constructor.
	 * 
	 * @param rdaSort - the sort record this builder works on.
	 */
	public RDASortBuilderBbImpl(IRDASort rdaSort)
	{
		setRDARecord(rdaSort);
	}

	/**
	 * Returns a reference to the specification (triple)
	 * that is being built by this builder. 
	 * 
	 * @return The sort record being built.
	 */
	public IRDARecord buildRDARecord()
	{
		return fetchResult();
	}

}
