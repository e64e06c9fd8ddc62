/*
 * Adapts a Castor DSOBJ record whose DSOBJDDefault child carries a dictionary item ID to the
 * DSODictionaryDefault interface. The ID is stored as the child's szDict string. Every accessor
 * reads and writes through that child of the one DSOBJ held. getCastorObject returns that same
 * live object, so edits made here show in it.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSODictionaryDefault;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJDDefault;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSODictionaryDefaultCbImpl implements DSODictionaryDefault, ICastorWrapper 
{
	private DSOBJ mCastorObject;

	public DSODictionaryDefaultCbImpl()
	{
		mCastorObject = new DSOBJ();
		mCastorObject.setDSOBJDDefault(new DSOBJDDefault());
	}
	
	public DSODictionaryDefaultCbImpl( DSOBJ castorObject )
	{
		// Checked once here so the later accessors can call getDSOBJDDefault() without null guards
		// of their own.
		if ( castorObject == null || castorObject.getDSOBJDDefault() == null )
			throw new IllegalArgumentException("DSOBJ must contain DSOBJDDefault");
			
		mCastorObject = castorObject;
	}

	public NID getDictionaryItemID()
	{
		// A null szDict and an empty one both read back as a null NID.
		if (		mCastorObject.getDSOBJDDefault().getSzDict() == null
					|| mCastorObject.getDSOBJDDefault().getSzDict().length() == 0 )
			return null;
		else 
			return NID.createNIDNoThrow(mCastorObject.getDSOBJDDefault().getSzDict());
	}

	public void setDictionaryItemID( NID dictionaryItemID )
	{
		// Requires a non-null argument, since toString is called on it.
		mCastorObject.getDSOBJDDefault().setSzDict(dictionaryItemID.toString());
	}

	public DataStructObject.DataStructObjectRecordType getDSOType()
	{
		return DataStructObject.DataStructObjectRecordType.DDEFAULT;
	}
	
	public Object getCastorObject()
	{
		return mCastorObject;
	}
	
	public String toString()
	{
		return ReflectionBasedToStringHelper.toString("DSODictionaryDefault", this);
	}
}
