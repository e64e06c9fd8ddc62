package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

/**
 * Builder for GBR interface vars.
 *
 *
 */
public class GBRInterfaceVarBuilderBbImpl extends GBRRecordBuilder 
{
	public GBRInterfaceVarBuilderBbImpl(final IGBRInterfaceVar interfaceVar)
	{
		// The record given here is what buildGBRRecord returns; the builder creates no record of
		// its own.
		setGBRRecord(interfaceVar);
	}
	
	/**
	 * Casts the super class record into the record the class needs.
	 * @return IGBRInterfaceVar record used by this class (null if not set up.)
	 */
	private IGBRInterfaceVar getGBRInterfaceVar()
	{
		return (IGBRInterfaceVar)fetchResult();
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder#buildGBRRecord()
	 */
	public IGBRRecord buildGBRRecord() 
	{
		// The stored record is returned as is, with no conversion.
		return fetchResult();
	}
}
