/*
 * Builder that keeps an existing calculation record and returns that same record from
 * buildRDARecord. The record's expression is edited through a separate DSOBuilderBbImpl wrapped
 * around its calculation record.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.IRDACalculationBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDACalculation;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOBuilderBbImpl;

public class RDACalculationBuilderBbImpl extends RDARecordBuilder implements
		IRDACalculationBuilder
{

	public RDACalculationBuilderBbImpl(IRDACalculation aImplementation)
	{
		setRDARecord(aImplementation);
	}

	private IRDACalculation getRDACalculation()
	{
		return (IRDACalculation)fetchResult();
	}
	
	public IRDARecord buildRDARecord()
	{
		return fetchResult();
	}

	/**
	 * Each call creates a new builder around the same live expression that getCalculationRecord
	 * returns.
	 */
	public DSOBuilder createNewBuilderForRDACalculationDSOBJ()
	{
		return new DSOBuilderBbImpl(getRDACalculation().getCalculationRecord());
	}

	public void setRDACalculationDSOBJ(DataStructObject aNewCalculation)
	{
		return;
	}

}
