package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAGridControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * The builder for the IFDAGridControl.  This class updates the MDO (via an BB Impl) for this object type.
 */
public class FDAGridControlBuilderBbImpl extends FDARecordBuilder
{
	 // constructors
	public FDAGridControlBuilderBbImpl(IFDAGridControl aGridControl)
	{
		super();
		// Registers the grid control with the base builder so that fetchResult returns it.
		setFDARecord(aGridControl);
	}

	/** This returns the MDO object for this builder and only this builder.
	* @return The MDO object associated with this Builder.
	*/
	private IFDAGridControl getFDAGridControl()
	{
		return (IFDAGridControl)(fetchResult());
	}


     public IFDARecord buildFDARecord()
	{
		// Adds no build steps of its own and returns the base builder's result, which the
		// constructor set.
		return fetchResult();
	}
}
