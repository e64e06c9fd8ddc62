/*
 * Adapts a Castor-generated RDARowCriterion to IRDARowCriterion, storing the section and row IDs
 * as longs. It also holds a CriteriaHeaderCbImpl wrapper over the criterion's CRE_HEADER. The
 * constructor makes sure a header exists, and setCriteriaSpec rejects null, so getCriteriaSpec
 * always returns a CriteriaHeaderCbImpl that a builder can cast and fill in. Changing the header
 * swaps the Castor object and its wrapper together.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDARowCriterion;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDARowCriterion;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Wrapper class over the auto-generated Castor class 
 * {@link com.drarirex.pt.e1.metadata.castorAccess.generated.RDARowCriterion 
 * RDARowCriterion}.
 * 
 * @see com.drarirex.pt.e1.metadata.castorAccess.generated.RDARowCriterion
 */
public class RDARowCriterionCbImpl implements IRDARowCriterion, ICastorWrapper
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDARowCriterionCbImpl.class.getName());
	
	private RDARowCriterion thisRDARowCriterion;
	private CriteriaHeaderCbImpl creHeaderObj;

	public RDARowCriterionCbImpl()
	{
		this(new RDARowCriterion());
	}
	
	/**
	 * Wraps the given criterion rather than copying it; a null argument fails at getCRE_HEADER.
	 */
	public RDARowCriterionCbImpl(RDARowCriterion rdaRowCriterion)
	{
		if ( sE1Logger.isDebug() )
		{
			sE1Logger.debug( JdeLogComponent.METADATA, "new RDARowCriterionCbImpl(RDARowCriterion)", null, null, null);
		}
		thisRDARowCriterion = rdaRowCriterion;
		// A missing header is created and attached first, so the wrapper edits the same CRE_HEADER
		// that gets marshalled.
		if (null == thisRDARowCriterion.getCRE_HEADER())
		{
			thisRDARowCriterion.setCRE_HEADER(new CRE_HEADER());
		}
		creHeaderObj = new CriteriaHeaderCbImpl(thisRDARowCriterion.getCRE_HEADER());
	}
	
	@Override
	public UnsignedInt getSectionID() 
	{
		// The ID is kept as a long in the generated object and wrapped anew as an UnsignedInt on
		// each read.
		return new UnsignedInt(thisRDARowCriterion.getSectionID());
	}

	@Override
	public void setSectionID(UnsignedInt unsignedInt) 
	{
		thisRDARowCriterion.setSectionID(unsignedInt.toLong());
	}

	@Override
	public UnsignedInt getRowID() 
	{
		
		return new UnsignedInt(thisRDARowCriterion.getRowID());
	}

	@Override
	public void setRowID(UnsignedInt unsignedInt) 
	{
		thisRDARowCriterion.setRowID(unsignedInt.toLong());
	}

	@Override
	public ICriteriaHeader getCriteriaSpec() 
	{
		return creHeaderObj;
	}

	/**
	 * Replaces the criteria header wrapper and the underlying CRE_HEADER object.
	 * 
	 * @param creHeaderObj the CRE_HEADER object to set
	 */
	public void setCriteriaSpec(CriteriaHeaderCbImpl creHeaderObj) 
	{
		if ( null == creHeaderObj)
		{
			throw new IllegalArgumentException("CriteriaHeader Object cannot be null");
		}
		// The wrapper's Castor object must be a CRE_HEADER; the row is updated before the field so
		// both refer to the same header.
		thisRDARowCriterion.setCRE_HEADER(
				(CRE_HEADER) creHeaderObj.getCastorObject());
		this.creHeaderObj =  creHeaderObj;
	}


	/**
	 * Used in interaction with castor
	 */
	@Override
	public Object getCastorObject() 
	{
		// Returns the wrapped criterion itself, including the shared CRE_HEADER, for marshalling.
		return thisRDARowCriterion;
	}

	@Override
	public IRDARecord.RDARecordType getRecordType()
	{
		return IRDARecord.RDARecordType.RDAROWCRIT;
	}

	/**
	 * Simple ordering of key elements.
	 */
	@Override
	public IRDARecordKey getKeyInfo()
	{
		// The key reads section and row ID live from this criterion, with elements 3 and 4 fixed
		// at zero, matching the key layout of RDARowCbImpl.
		return new IRDARecordKey()
		{
			@Override
			public UnsignedInt getKeyElement1()
			{
				return RDARowCriterionCbImpl.this.getSectionID();
			}

			@Override
			public UnsignedInt getKeyElement2()
			{
				return RDARowCriterionCbImpl.this.getRowID();
			}

			@Override
			public UnsignedShort getKeyElement3()
			{
				return UnsignedShort.ZERO_VALUE;
			}

			@Override
			public UnsignedInt getKeyElement4()
			{
				return UnsignedInt.ZERO_VALUE;
			}
		};
	}
	
	@Override
	public String toString() 
	{
		return ReflectionBasedToStringHelper.toString("IRDARowCriterion", this );
	}
}
