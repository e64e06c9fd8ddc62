/*
 * Wraps a generated RDASectionOverride bean behind IRDASectionOverride and converts its long, int
 * and string fields to UnsignedInt, UnsignedShort and NID values. Every getter and setter reads or
 * writes the one bean given to the constructor, and getCastorObject returns that same bean. The
 * report and version names are optional strings, where null maps to a null NID in both directions;
 * the row and column section IDs are optional numbers, where zero is stored as an absent field.
 * getKeyInfo builds the record key from the section ID and the event ID.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDASectionOverride;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDASectionOverride;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class RDASectionOverrideCbImpl implements IRDASectionOverride,
		ICastorWrapper
{

	private static final E1Logger sE1Logger = JdeLog
			.getE1Logger(RDASectionOverrideCbImpl.class.getName());

	/**
	 * Assigned only in the constructor; every accessor delegates to this bean.
	 */
	private RDASectionOverride thisRDASectionOverride;

	public RDASectionOverrideCbImpl()
	{
		// Starts from a fresh bean, so the optional IDs read as zero and the names as null.
		this(new RDASectionOverride());
	}

	public RDASectionOverrideCbImpl(RDASectionOverride thisRDASectionOverride)
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA,
					"new RDASectionOverrideCbImpl(RDASectionOverride)", //$NON-NLS-1$
					null, null, null);
		}
		this.thisRDASectionOverride = thisRDASectionOverride;
	}

	@Override
	public UnsignedInt getSectionID()
	{
		return new UnsignedInt(thisRDASectionOverride.getSectionID());
	}

	@Override
	public void setSectionID(UnsignedInt ui)
	{
		thisRDASectionOverride.setSectionID(ui.toLong());
	}

	@Override
	public UnsignedShort getEventID()
	{
		return new UnsignedShort(thisRDASectionOverride.getEventID());
	}

	@Override
	public void setEventID(UnsignedShort us)
	{
		thisRDASectionOverride.setEventID(us.toInt());
	}

	@Override
	public NID getRowReportName()
	{
		// A missing row report reads as null instead of an NID, and setRowReportName(null) clears
		// it, so null round-trips.
		if (null == thisRDASectionOverride.getRowReport())
		{
			return null;
		}
		return NID
				.createNIDNoThrow(thisRDASectionOverride.getRowReport());
	}

	@Override
	public void setRowReportName(NID nid)
	{
		if (null == nid)
		{
			thisRDASectionOverride.setRowReport(null);
		}
		else
		{
			thisRDASectionOverride.setRowReport(nid.toString());
		}
	}

	@Override
	public NID getRowVersionName()
	{
		if (null == thisRDASectionOverride.getRowVersion())
		{
			return null;
		}
		return NID.createNIDNoThrow(thisRDASectionOverride
				.getRowVersion());
	}

	@Override
	public void setRowVersionName(NID nid)
	{
		if (null == nid)
		{
			thisRDASectionOverride.setRowVersion(null);
		}
		else
		{
			thisRDASectionOverride.setRowVersion(nid.toString());
		}
	}

	@Override
	public UnsignedInt getRowSectionID()
	{
		// Absent reads as ZERO_VALUE, and the setter deletes the field on zero, so through this
		// interface 0 and unset look the same.
		if (thisRDASectionOverride.hasRowSectionID())
		{
			return new UnsignedInt(
					thisRDASectionOverride.getRowSectionID());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	@Override
	public void setRowSectionID(UnsignedInt ui)
	{
		thisRDASectionOverride.setRowSectionID(ui.toLong());
		// Set, then delete when zero, so a zero ID leaves the field absent rather than stored as
		// 0.
		if (0L == ui.toLong())
		{
			thisRDASectionOverride.deleteRowSectionID();
		}
	}

	@Override
	public NID getColReportName()
	{
		if (null == thisRDASectionOverride.getColReport())
		{
			return null;
		}
		return NID
				.createNIDNoThrow(thisRDASectionOverride.getColReport());
	}

	@Override
	public void setColReportName(NID nid)
	{
		if (null == nid)
		{
			thisRDASectionOverride.setColReport(null);
		}
		else
		{
			thisRDASectionOverride.setColReport(nid.toString());
		}
	}

	@Override
	public NID getColVersionName()
	{
		if (null == thisRDASectionOverride.getColVersion())
		{
			return null;
		}
		return NID.createNIDNoThrow(thisRDASectionOverride
				.getColVersion());
	}

	@Override
	public void setColVersionName(NID nid)
	{
		if (null == nid)
		{
			thisRDASectionOverride.setColVersion(null);
		}
		else
		{
			thisRDASectionOverride.setColVersion(nid.toString());
		}
	}

	@Override
	public UnsignedInt getColSectionID()
	{
		if (thisRDASectionOverride.hasColSectionID())
		{
			return new UnsignedInt(
					thisRDASectionOverride.getColSectionID());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	@Override
	public void setColSectionID(UnsignedInt ui)
	{
		thisRDASectionOverride.setColSectionID(ui.toLong());
		if (0L == ui.toLong())
		{
			thisRDASectionOverride.deleteColSectionID();
		}
	}

	@Override
	public IRDARecord.RDARecordType getRecordType()
	{
		return IRDARecord.RDARecordType.RDASECTIONOVERRIDE;
	}

	@Override
	public IRDARecordKey getKeyInfo()
	{
		// The key is the section ID plus the event ID in the third element, both read live on each
		// call; elements two and four are always zero.
		return new IRDARecordKey()
		{

			@Override
			public UnsignedInt getKeyElement1()
			{
				return getSectionID();
			}

			@Override
			public UnsignedInt getKeyElement2()
			{
				return UnsignedInt.ZERO_VALUE;
			}

			@Override
			public UnsignedShort getKeyElement3()
			{
				return getEventID();
			}

			@Override
			public UnsignedInt getKeyElement4()
			{
				return UnsignedInt.ZERO_VALUE;
			}

		};
	}

	@Override
	public Object getCastorObject()
	{
		// Returns the live bean, so edits made through this wrapper are already present in it.
		return thisRDASectionOverride;
	}

	@Override
	public String toString()
	{
		return ReflectionBasedToStringHelper.toString(
				"IRDASectionOverride", this);//$NON-NLS-1$
	}

}
