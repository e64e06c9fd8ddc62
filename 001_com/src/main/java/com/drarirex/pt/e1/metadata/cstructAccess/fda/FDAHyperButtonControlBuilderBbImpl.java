package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperButtonControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * Title:  E1 Developer Toolkit 
 * Description:   The builder for the IFDAHyperButtonControl.  This class updates the MDO (via an BB Impl) for this object type.
 */
public class FDAHyperButtonControlBuilderBbImpl extends FDARecordBuilder
{
	 // constructors
	public FDAHyperButtonControlBuilderBbImpl(IFDAHyperButtonControl aHyperButtonControl)
	{
		super();
		// Registers the hyper button control with the base builder so that fetchResult returns it.
		setFDARecord(aHyperButtonControl);
	}

	/** This returns the MDO object for this builder and only this builder.
	* @return The MDO object associated with this Builder.
	*/
	private IFDAHyperButtonControl getFDAHyperButtonControl()
	{
		// Casts the base builder's result back to the type this builder was constructed with.
		return (IFDAHyperButtonControl)(fetchResult());
	}


     public IFDARecord buildFDARecord()
	{
		// Adds no build steps of its own and returns the base builder's result, which the
		// constructor set.
		return fetchResult();
	}


}
