/*
 * Adapts a Castor DSOBJ record with a DSOBJFormat child to the DSOFormat interface. The format
 * sequence number passes straight through to the child's nFormatSeqNo field. getDSOType always
 * reports FORMAT, and getCastorObject returns the live DSOBJ, so setter changes are visible in it.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOFormat;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormat;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSOFormatCbImpl implements DSOFormat, ICastorWrapper
{
	private DSOBJ mCastorObject;

	public DSOFormatCbImpl()
	{
		mCastorObject = new DSOBJ();
		mCastorObject.setDSOBJFormat(new DSOBJFormat());
	}
	
	public DSOFormatCbImpl( DSOBJ castorObject )
	{
		// A DSOBJ without the format child is refused here, so the accessors need no null checks
		// of their own.
		if ( castorObject == null
			 || castorObject.getDSOBJFormat() == null )
			throw new IllegalArgumentException("DSOBJ must contain DSOBJFormat");
		
		mCastorObject = castorObject;
	}

	public int getFormatSequence()
	{
		return mCastorObject.getDSOBJFormat().getNFormatSeqNo();
	}

	public void setFormatSequence( int formatSequence )
	{
		mCastorObject.getDSOBJFormat().setNFormatSeqNo(formatSequence);
	}
	
	public DataStructObject.DataStructObjectRecordType getDSOType()
	{
		return DataStructObject.DataStructObjectRecordType.FORMAT;
	}
	
	public Object getCastorObject()
	{
		return mCastorObject;
	}
	
	public String toString()
	{
		return ReflectionBasedToStringHelper.toString("DSOFormat", this);
	}
}
