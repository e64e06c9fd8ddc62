/*
 * Adapts a Castor DSOBJ record to the DSOGridColumn interface for three record kinds: plain grid
 * column, QBE column and grid buffer column. Each constructor settles which child the DSOBJ holds,
 * records the matching type, and points castorGridCol at that child through the shared
 * DSOBJGridColumnType. The view, grid ID and column ID accessors therefore work the same way for
 * all three kinds. Writes through castorGridCol land inside the DSOBJ that getCastorObject
 * returns.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOGridColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridBuffColumn;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridColumn;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridColumnType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJQBEGridColumn;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSOGridColumnCbImpl implements DSOGridColumn, ICastorWrapper
{
	private DSOBJ 				mCastorObject;
	/**
	 * Refers to whichever of the three children the DSOBJ holds; every field accessor goes through
	 * this reference alone.
	 */
	private DSOBJGridColumnType	castorGridCol;
	/**
	 * Fixed by the constructor and returned as-is by getDSOType.
	 */
	private DataStructObject.DataStructObjectRecordType	type;
	
	public DSOGridColumnCbImpl(DataStructObject.DataStructObjectRecordType p_type)
	{
		type = p_type;
		
		mCastorObject = new DSOBJ();

		// Any type other than these three, including null, ends in IllegalArgumentException; for
		// example, passing FORMAT throws with FORMAT named in the message.
		if ( type == DataStructObject.DataStructObjectRecordType.GRIDCOLUMN )
		{
			mCastorObject.setDSOBJGridColumn(new DSOBJGridColumn());
			castorGridCol = mCastorObject.getDSOBJGridColumn();
		}
		else
		if ( type == DataStructObject.DataStructObjectRecordType.QBECOLUMN )
		{
			mCastorObject.setDSOBJQBEGridColumn(new DSOBJQBEGridColumn());
			castorGridCol = mCastorObject.getDSOBJQBEGridColumn();
		}
		else
		if ( type == DataStructObject.DataStructObjectRecordType.GRIDBUFCOLUMN )
		{
			mCastorObject.setDSOBJGridBuffColumn(new DSOBJGridBuffColumn());
			castorGridCol = mCastorObject.getDSOBJGridBuffColumn();
		}
		else
			throw new IllegalArgumentException("DSOGridColumnCbImpl does not support the type, " + type);
	}

	public DSOGridColumnCbImpl( DSOBJ castorObject )
	{
		if ( castorObject == null )
			throw new IllegalArgumentException("DSOBJ must contain DSOBJGridColumn");
		
		mCastorObject = castorObject;

		// Checked in this order, so a DSOBJ holding more than one grid child is treated as a plain
		// GRIDCOLUMN ahead of a QBE or buffer child.
		if ( mCastorObject.getDSOBJGridColumn() != null )
		{
			type = DataStructObject.DataStructObjectRecordType.GRIDCOLUMN;
			castorGridCol = mCastorObject.getDSOBJGridColumn();
		}
		else
		if ( mCastorObject.getDSOBJQBEGridColumn() != null )
		{
			type = DataStructObject.DataStructObjectRecordType.QBECOLUMN;
			castorGridCol = mCastorObject.getDSOBJQBEGridColumn();
		}
		else
		if ( mCastorObject.getDSOBJGridBuffColumn() != null )
		{
			type = DataStructObject.DataStructObjectRecordType.GRIDBUFCOLUMN;
			castorGridCol = mCastorObject.getDSOBJGridBuffColumn();
		}
		else
			throw new IllegalArgumentException("Unknown castor object passed to this method.");
	}
	
	public NID getView()
	{
		// A null szView and an empty one both read back as null.
		if ( 	   castorGridCol.getSzView() == null 
			    || castorGridCol.getSzView().length() == 0 )
			return null;
		else
			return NID.createNIDNoThrow(castorGridCol.getSzView());
	}
	
	public void setView( NID viewID )
	{
		// Null clears the stored view, so setView(null) followed by getView() returns null.
		if ( viewID != null )
			castorGridCol.setSzView(viewID.toString());
		else
			castorGridCol.setSzView(null);
	}
	
	public UnsignedInt getGridID()
	{
		// A fresh UnsignedInt is built from the stored idGrid on every call.
		return new UnsignedInt(castorGridCol.getIdGrid());
	}
	
	public void setGridID( UnsignedInt gridId )
	{
		castorGridCol.setIdGrid(gridId.toLong());
	}

	public UnsignedInt getGridColumnID()
	{
		return new UnsignedInt(castorGridCol.getIdObject());
	}
	
	public void setGridColumnID( UnsignedInt columnId )
	{
		// Requires a non-null argument, since toLong is called on it.
		castorGridCol.setIdObject(columnId.toLong());
	}

	public Object getCastorObject()
	{
		return mCastorObject;
	}
	
	public DataStructObject.DataStructObjectRecordType getDSOType()
	{
		return type;
	}
	
	public String toString()
	{
		return ReflectionBasedToStringHelper.toString("DSOGridColumn type : " + type, this);
	}
}
