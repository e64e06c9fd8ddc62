/*
 * Wraps a Castor DSOBJ whose member child holds an item ID and a template name. It converts
 * between the UnsignedInt and NID types and the raw long and string fields stored in Castor.
 * Either constructor leaves a non-null DSOBJMember for the accessors.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOMember;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJMember;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSOMemberCbImpl implements DSOMember, ICastorWrapper {

	private DSOBJ dsobj;
	
	/**
	 * Constructor for creating a new instance from scratch
	 */
	public DSOMemberCbImpl() {
		// Create the parent object.
		this.dsobj = new DSOBJ();
		// Set the DSOBJMember where the values are stored.
		this.dsobj.setDSOBJMember(new DSOBJMember());
	}	
	
	public DSOMemberCbImpl(DSOBJ dsobj) {
		if (dsobj == null || dsobj.getDSOBJMember() == null)	{
			throw new IllegalArgumentException("DSOBJ must contain DSOBJMember");
		}
		this.dsobj = dsobj;
	}

	/**
	 * The ID is stored as a long and wrapped in a new UnsignedInt on each call; setItemID stores
	 * id.toLong() back.
	 */
	public UnsignedInt getItemID() {
		return new UnsignedInt(this.dsobj.getDSOBJMember().getIdItem());
	}
	
	public void setItemID(UnsignedInt id) {
		this.dsobj.getDSOBJMember().setIdItem(id.toLong());
	}
	
	/**
	 * The stored string is passed to NID.createNIDNoThrow, and setTemplateName stores
	 * nid.toString(), so template names round-trip through their string form.
	 */
	public NID getTemplateName() {
		return NID.createNIDNoThrow(this.dsobj.getDSOBJMember().getSzTmplName());
	}
	
	/**
	 * A null NID clears the stored name instead of calling toString on null.
	 */
	public void setTemplateName(NID nid) {
		if (null != nid)
		{
			this.dsobj.getDSOBJMember().setSzTmplName(nid.toString());
		}
		else
		{
			this.dsobj.getDSOBJMember().setSzTmplName(null);
		}
	}

	public DataStructObject.DataStructObjectRecordType getDSOType() {
		return DataStructObject.DataStructObjectRecordType.DATASTRUCTMEMBER;
	}

	public Object getCastorObject() {
		return dsobj;
	}
	
	public String toString()	{
		return ReflectionBasedToStringHelper.toString("DSOMember", this);
	}	
	
}
