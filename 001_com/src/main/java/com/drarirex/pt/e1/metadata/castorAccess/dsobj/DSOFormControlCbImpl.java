/*
 * Adapts a Castor DSOBJ record with a DSOBJFormControl child to the DSOFormControl interface,
 * whose one field is an object ID. The ID is kept as a long in the child and wrapped in a new
 * UnsignedInt on each read. getCastorObject returns the live DSOBJ.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOFormControl;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormControl;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSOFormControlCbImpl implements DSOFormControl, ICastorWrapper
{
	private DSOBJ mCastorObject;

	public DSOFormControlCbImpl()
	{
		mCastorObject = new DSOBJ();
		mCastorObject.setDSOBJFormControl(new DSOBJFormControl());
	}
	
	public DSOFormControlCbImpl( DSOBJ castorObject  )
	{
		// Rejects a DSOBJ that lacks the form control child, so the accessors can dereference it
		// directly.
		if ( castorObject == null 
		   	  || castorObject.getDSOBJFormControl() == null )
			throw new IllegalArgumentException("DSOBJ must contain DSOBJFormControl");
			
		mCastorObject = castorObject;
	}

	public UnsignedInt getObjectID()
	{
		return new UnsignedInt(mCastorObject.getDSOBJFormControl().getIdObject());
	}

	
	public void setObjectID( UnsignedInt objectID )
	{
		// Requires a non-null argument, since toLong is called on it.
		mCastorObject.getDSOBJFormControl().setIdObject(objectID.toLong());
	}
	
	public Object getCastorObject()
	{
		return mCastorObject;
	}
	
	public DataStructObject.DataStructObjectRecordType getDSOType()
	{
		return DataStructObject.DataStructObjectRecordType.FORMCONTROL;
	}
	
	public String toString()
	{
		return ReflectionBasedToStringHelper.toString("DSOFormControl", this);
	}
}
