/*
 * Builder for a COM object record: the constructor stores the given record, and buildFDARecord
 * returns that same stored record with no further assembly step.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAComObject;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDAComObjectBuilderBbImpl extends FDARecordBuilder
{
	public FDAComObjectBuilderBbImpl(IFDAComObject iFDAComObject)
	{
		setFDARecord(iFDAComObject);
	}
	
	private IFDAComObject getFDAComObject()
	{
		return (IFDAComObject)this.fetchResult();
	}

	@Override
	public IFDARecord buildFDARecord()
	{
		return fetchResult();
	}
}
