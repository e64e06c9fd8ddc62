/*
 * Adapts a Castor DSOBJ record with a DSOBJFileIO child to the DSOFileIO interface, exposing a
 * file I/O type and a name ID. Both fields live in that one child. Enum values cross between
 * DSOFileIO.FileIOType and the generated DSOBJFileIONTypeType by their string forms, and
 * getCastorObject returns the live DSOBJ.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOFileIO;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJFileIONTypeType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSOFileIOCbImpl implements DSOFileIO, ICastorWrapper
{
	private DSOBJ mCastorObject;

	public DSOFileIOCbImpl()
	{
		mCastorObject = new DSOBJ();
		mCastorObject.setDSOBJFileIO(new DSOBJFileIO());
	}
	
	
	public DSOFileIOCbImpl( DSOBJ castorObject )
	{
		if ( castorObject == null
			  || castorObject.getDSOBJFileIO() == null )
			throw new IllegalArgumentException("DSOBJ must contain DSOBJFileIO");
		
		mCastorObject = castorObject;
	}

	public DSOFileIO.FileIOType getType()
	{
		// The generated nType's toString is looked up as a FileIOType label, so the two enums must
		// share their text.
		return DSOFileIO.FileIOType.getEnumFromLabel(mCastorObject.getDSOBJFileIO().getNType().toString());
	}
	
	public void setType( DSOFileIO.FileIOType type )
	{
		mCastorObject.getDSOBJFileIO().setNType(DSOBJFileIONTypeType.valueOf(type.toString()));
	}
	
	public NID getName()
	{
		// A null or empty stored name reads back as a null NID rather than an empty one.
		if (   mCastorObject.getDSOBJFileIO().getName() == null
			  || mCastorObject.getDSOBJFileIO().getName().length() == 0 )
			return null;
		else 
			return NID.createNIDNoThrow(mCastorObject.getDSOBJFileIO().getName());
	}
	
	public void setName( NID name )
	{
		// A null argument is not accepted, since toString is called on it.
		mCastorObject.getDSOBJFileIO().setName(name.toString());
	}
	
	public DataStructObject.DataStructObjectRecordType getDSOType()
	{
		return DataStructObject.DataStructObjectRecordType.FILEIO;
	}
	
	public Object getCastorObject()
	{
		return mCastorObject;
	}
	
	public String toString()
	{
		return ReflectionBasedToStringHelper.toString("DSOFileIO", this);
	}
}
