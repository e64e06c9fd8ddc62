/*
 * Builder for a control record that only holds the record passed to its constructor;
 * buildFDARecord returns that same record unchanged through fetchResult.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDAControlBuilderBbImpl extends FDARecordBuilder
{
	public FDAControlBuilderBbImpl(IFDAControl iFDAControl)
	{
		setFDARecord(iFDAControl);
	}
	
	private IFDAControl getFDAControl()
	{
		return (IFDAControl)this.fetchResult();
	}
	
	public IFDARecord buildFDARecord() {
		return fetchResult();
	}
}
