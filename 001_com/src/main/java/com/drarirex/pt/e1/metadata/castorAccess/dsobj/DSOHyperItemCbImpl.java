/*
 * Adapts a Castor DSOBJ record with a DSOBJHyperItem child to the DSOHyperItem interface, whose
 * single field is an object ID held as a long in the child. Reads wrap that value in a new
 * UnsignedInt, and writes store its toLong value. getCastorObject returns the live DSOBJ.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOHyperItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJHyperItem;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSOHyperItemCbImpl implements DSOHyperItem, ICastorWrapper
{
	private DSOBJ mCastorObject;

	public DSOHyperItemCbImpl() 
	{
		mCastorObject = new DSOBJ();
		mCastorObject.setDSOBJHyperItem(new DSOBJHyperItem());
	}

	/**
	 * Wraps an existing castor object, which must contain a DSOBJHyperItem.
	 */
	public DSOHyperItemCbImpl(DSOBJ castorObject)
	{
		if (castorObject == null || castorObject.getDSOBJHyperItem() == null)
			throw new IllegalArgumentException(
					"DSOBJ must NOT be null and must contain DSOBJHyperItem");

		mCastorObject = castorObject;
	}

	public UnsignedInt getObjectID() 
	{
		// Each call builds a new UnsignedInt from the stored long, so the caller gets its own
		// object every time.
		return new UnsignedInt(mCastorObject.getDSOBJHyperItem().getIdObject());
	}

	public void setObjectID(UnsignedInt pObjectID) 
	{
		// Requires a non-null argument, since toLong is called on it.
		mCastorObject.getDSOBJHyperItem().setIdObject(pObjectID.toLong());
	}

	public DataStructObject.DataStructObjectRecordType getDSOType() 
	{
		return DataStructObject.DataStructObjectRecordType.HYPERITEM;
	}

	public Object getCastorObject() 
	{
		return mCastorObject;
	}

	public String toString() 
	{
		return ReflectionBasedToStringHelper.toString("DSOHyperItem", this);
	}

} 
// End of DSOHyperItemCbImpl.java
