package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAEditControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * Title:  E1 Developer Toolkit 
 * Description:   The builder for the IFDAEditControl.  This class updates the MDO (via an BB Impl) for this object type.
 */
public class FDAEditControlBuilderBbImpl extends FDARecordBuilder
{
	 // constructors
	public FDAEditControlBuilderBbImpl(IFDAEditControl anEditControl)
	{
		super();
		// Registers the edit control with the base builder so that fetchResult returns it.
		setFDARecord(anEditControl);
	}

	/** This returns the MDO object for this builder and only this builder.
	* @return The MDO object associated with this Builder.
	*/
	private IFDAEditControl getFDAEditControl()
	{
		return (IFDAEditControl)(fetchResult());
	}


     public IFDARecord buildFDARecord()
	{
		// Adds no build steps of its own and returns the base builder's result, which the
		// constructor set.
		return fetchResult();
	}
}
