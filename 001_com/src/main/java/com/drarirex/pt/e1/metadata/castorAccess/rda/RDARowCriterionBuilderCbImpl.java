package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.IRDACriterionBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARowCriterion;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;

/**
 * A concrete builder that supports 
 * {@link com.drarirex.pt.e1.base.metadata.rda.IRDARowCriterion RDARowCriterion} object.
 * 
 * @see com.drarirex.pt.e1.base.metadata.rda.IRDARowCriterion
 */
public class RDARowCriterionBuilderCbImpl extends RDARecordBuilder 
implements IRDACriterionBuilder
{

	/**
	 * Build an IRDARowCriterion object. 
	 * Use of this method results in the allocation of the Criterion object.
	 * @return {@link com.drarirex.pt.e1.base.metadata.rda.IRDARecord IRDARecord}
	 */
	@Override
	public IRDARecord buildRDARecord() 
	{
		// Each call allocates a new criterion and replaces whatever record the builder held
		// before.
		setRDARecord(new RDARowCriterionCbImpl());
		return fetchResult();
	}

	/**
	 * Private method. Use only to fetch locally reused reference
	 * @return the built record as an IRDARowCriterion
	 */
	private IRDARowCriterion getRDARowCriterion()
	{
		// The cast holds only after buildRDARecord has stored an RDARowCriterionCbImpl.
		return (IRDARowCriterion) fetchResult();
	}
	
	/**
	 * Builder pattern that creates the inner CriteriaHeader builder.
	 * @return ICriteriaHeaderBuilder that is specific to the Criterion type. 
	 */
	@Override
	public ICriteriaHeaderBuilder createHeaderBuilder() 
	{
		// The header builder is bound to the criterion's own header wrapper. The cast relies on
		// RDARowCriterionCbImpl always returning a CriteriaHeaderCbImpl, and calling this before
		// buildRDARecord has nothing valid to cast.
		CriteriaHeaderBuilderCbImpl builder = new CriteriaHeaderBuilderCbImpl(
				(CriteriaHeaderCbImpl)getRDARowCriterion().getCriteriaSpec());
		return builder;
	}
	
}
