package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDABIControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * Implementation of the FDARecordBuilder to help build a new
 * IFDABIControl.
 * 
 * @see FDARecordBuilder
 */
public class FDABIControlBuilderBbImpl extends FDARecordBuilder
{
	/**
	 * Initialize a new instance with a base record.
	 * @param bic - base record
	 */
	public FDABIControlBuilderBbImpl(IFDABIControl bic)
	{
		super();
		// Stores the given control as the result; buildFDARecord returns it unchanged.
		setFDARecord((IFDARecord) bic);
	}


	@Override
	public IFDARecord buildFDARecord()
	{
		// No new record is created; this returns the control passed to the constructor.
		return fetchResult();
	}

}
