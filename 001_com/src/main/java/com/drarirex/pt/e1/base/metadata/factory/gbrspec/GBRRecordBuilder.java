package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

/**
 * Abstract class for building GBR records.
 *
 *
 */
public abstract class GBRRecordBuilder
{

	/**
	 * Null until setGBRRecord is called.
	 */
	private IGBRRecord mGBRRecord;

	public IGBRRecord fetchResult()
	{
		return mGBRRecord;
	}

	/**
	 * Rejects null, so once a record has been set, fetchResult never returns null.
	 */
	protected void setGBRRecord(IGBRRecord gbrRec)
	{
		if(gbrRec == null)
			throw new IllegalArgumentException("gbrRec cannot be null.");

		mGBRRecord = gbrRec;
	}

	/**
	 * Gets a base implementation for a class IGBR, based on the IGBRRecordType
	 */
	public abstract IGBRRecord buildGBRRecord();
}
