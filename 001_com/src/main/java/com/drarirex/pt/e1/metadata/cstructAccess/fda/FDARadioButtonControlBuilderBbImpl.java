/*
 * Builds radio button control records by passing the given control to setFDARecord and returning
 * fetchResult() from buildFDARecord with no changes.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARadioButtonControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
* @see FDARadioButtonControlBbImpl
*/
public class FDARadioButtonControlBuilderBbImpl extends FDARecordBuilder
{

    public FDARadioButtonControlBuilderBbImpl(IFDARadioButtonControl ctrl)
    {
        super();
		setFDARecord(ctrl);
    }

	/**
	 * The result is the same record given to the constructor.
	 */
	public IFDARecord buildFDARecord()
	{
		//No changes.
    	return fetchResult();
    }

}
