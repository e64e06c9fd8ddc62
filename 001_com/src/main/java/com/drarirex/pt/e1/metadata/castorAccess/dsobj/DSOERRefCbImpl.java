/*
 * Adapts a Castor DSOBJ record with a DSOBJERRef child to the DSOERRef interface, whose payload is
 * a GBR record. It keeps two views of that payload in step: the GBRRecordCbImpl wrapper held in
 * mData and the raw record stored inside the DSOBJERRef child.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOERRef;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRRecordCbFactory;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRRecordCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJERRef;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSOERRefCbImpl implements DSOERRef, ICastorWrapper
{
	private DSOBJ 	mCastorObject;
	/**
	 * When built with the no-argument constructor this stays null, so getData returns null until
	 * setData is called.
	 */
	private	GBRRecordCbImpl mData;

	public DSOERRefCbImpl()
	{
		mCastorObject = new DSOBJ();
		mCastorObject.setDSOBJERRef(new DSOBJERRef());
	}
	
	public DSOERRefCbImpl( DSOBJ castorObject )
	{
		if ( castorObject == null
	  	     || castorObject.getDSOBJERRef() == null  )
			throw new IllegalArgumentException("DSOBJ must contain DSOBJERRef");

		mCastorObject = castorObject;
		// Wraps the record already in the child, so getData works right after wrapping.
		mData = GBRRecordCbFactory.wrapGBRRecordCbImpl(mCastorObject.getDSOBJERRef().getGBRRecord());
	}

	public IGBRRecord getData()
	{
		return mData;
	}

	public void setData( GBRRecordCbImpl gbrRecord )
	{
		mData = gbrRecord;
		// Also stores the wrapper's raw record into the child, so the DSOBJ holds the same record
		// that getData returns.
		mCastorObject.getDSOBJERRef().setGBRRecord(gbrRecord.getRecord());
	}
	

	public DataStructObject.DataStructObjectRecordType getDSOType()
	{
		return DataStructObject.DataStructObjectRecordType.ERREF;
	}
	
	public Object getCastorObject()
	{
		return mCastorObject;
	}
	
	public String toString()
	{
		return ReflectionBasedToStringHelper.toString("DSOERRef", this);
	}
}
