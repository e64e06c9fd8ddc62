package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperitem;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * This class allows for the construction of new Hyperitem objects that have 
 * Castor support.
 */
public class FDAHyperitemBuilderCbImpl extends FDARecordBuilder
{
	public FDAHyperitemBuilderCbImpl()
	{
		super();
	}

	/**
	 * Used by the factory method, createFDARecord of FDARecordBuilder(s)
	 */
	public IFDARecord buildFDARecord()
	{
		// Each call installs a new default hyperitem record and hands it back through fetchResult.
		setFDARecord(new FDAHyperitemCbImpl());
		return fetchResult();

	}

	/**
	 * Returns the internal FDAHyperitem
	 */
	private IFDAHyperitem getFDAHyperitem()
	{
		return (IFDAHyperitem)fetchResult();
	}


}
