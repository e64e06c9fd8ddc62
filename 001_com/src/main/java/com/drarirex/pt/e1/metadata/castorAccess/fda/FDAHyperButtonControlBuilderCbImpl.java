package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperButtonControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * This class allows for the construction of new Hyper Button Control objects that have 
 * Castor support.
 */
public class FDAHyperButtonControlBuilderCbImpl extends FDARecordBuilder
{
	public FDAHyperButtonControlBuilderCbImpl()
	{
		super();
	}

	/**
	 * Used by the factory method, createFDARecord of FDARecordBuilder(s)
	 */
	public IFDARecord buildFDARecord()
	{
		// Each call installs a new default hyper button record and hands it back through
		// fetchResult.
		setFDARecord(new FDAHyperButtonControlCbImpl());
		return fetchResult();

	}

	/**
	 * Returns the internal FDAHyperButtonControl
	 */
	private IFDAHyperButtonControl getFDAHyperButtonControl()
	{
		return (IFDAHyperButtonControl)fetchResult();
	}


}
