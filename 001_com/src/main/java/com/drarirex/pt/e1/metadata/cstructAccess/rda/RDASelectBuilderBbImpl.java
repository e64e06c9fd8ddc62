package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.IRDACriterionBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDASelect;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBuilderBbImpl;

/**
 * Builder over an RDASelectBbImpl. The record given must be that class, or the casts in
 * buildRDARecord and createHeaderBuilder throw ClassCastException.
 */
public class RDASelectBuilderBbImpl extends RDARecordBuilder 
                                    implements IRDACriterionBuilder
{
	/**
	 * Constructor.
	 * 
	 * @param rdaSelect - the selectSpec this builder works on.
	 */
	public RDASelectBuilderBbImpl(IRDASelect rdaSelect)
	{
		setRDARecord(rdaSelect);
	}

	/**
	 * Returns a reference to the specification (triple)
	 * that is being built by this builder. 
	 * 
	 * @return The selectSpec being built.
	 */
	public IRDARecord buildRDARecord()
	{
		return ((RDASelectBbImpl)fetchResult());
	}

	/**
	 * Returns a reference to the select record that is being built by 
	 * this builder.
	 */
	private RDASelectBbImpl getRDASelect()
	{
		return ((RDASelectBbImpl)fetchResult());
	}
	
	/**
	 * Creates a CriteriaHeaderBuilder.
	 * 
	 * @return The CriteriaHeader Builder.
	 */
	public ICriteriaHeaderBuilder createHeaderBuilder()
	{
		// This cast holds because an RDASelectBbImpl always creates its criteria spec as a
		// CriteriaHeaderBbImpl.
		return new CriteriaHeaderBuilderBbImpl((CriteriaHeaderBbImpl)getRDASelect().getCriteriaSpec());
	}
}
