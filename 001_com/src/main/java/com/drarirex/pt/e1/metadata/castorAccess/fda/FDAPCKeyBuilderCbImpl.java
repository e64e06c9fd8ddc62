package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * This class allows for the construction of the FDAPCKey objects that have 
 * Castor support.
 */
public class FDAPCKeyBuilderCbImpl extends FDARecordBuilder
{
	public FDAPCKeyBuilderCbImpl()
	{
		super();
	}

	/**
	 * Used by the factory method, createFDARecord of FDARecordBuilder(s)
	 */
	public IFDARecord buildFDARecord()
	{
		// Each call installs a new default PC key record and hands it back through fetchResult.
		setFDARecord(new FDAPCKeyCbImpl());
		return fetchResult();
	}

	/**
	 * Returns the internal FDAPCKey
	 */
	private IFDAPCKey getFDAPCKey()
	{
		return (IFDAPCKey)fetchResult();
	}
}
