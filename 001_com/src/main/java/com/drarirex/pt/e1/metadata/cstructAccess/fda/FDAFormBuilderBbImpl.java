package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAForm;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * Title:  E1 Developer Toolkit 
 * Description:   The builder for the IFDAForm.  This class updates the MDO (via an BB Impl) for this object type.
 */
public class FDAFormBuilderBbImpl extends FDARecordBuilder
{

	/** Creates an FDARecordBuilderBbImpl for this object type
	* @param aMetadata is the MDO object to be updated with the builder.
	*/
	public FDAFormBuilderBbImpl(IFDAForm aMetadata)
	{
		super();

		// The form passed in becomes this builder's result.
		setFDARecord(aMetadata);
	}


	private IFDAForm getFDAForm()
	{
		return (IFDAForm)(fetchResult());
	}

    public IFDARecord buildFDARecord()
	{
		// Adds no build steps of its own and returns the base builder's result, which the
		// constructor set.
		return fetchResult();
	}

}
