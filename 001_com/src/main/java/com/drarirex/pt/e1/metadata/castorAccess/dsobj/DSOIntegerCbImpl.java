/*
 * Wraps a Castor DSOBJ record that holds an integer value, so reads and writes of the value go
 * straight to the record's DSOBJInteger child. Both constructors leave a non-null DSOBJInteger in
 * place, and the accessors depend on that.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOInteger;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInteger;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSOIntegerCbImpl implements DSOInteger, ICastorWrapper {
	private DSOBJ dsobj;
	/**
	 * Constructor for creating a new instance from scratch
	 */
	public DSOIntegerCbImpl() {
		dsobj = new DSOBJ();
		// make the one that's specific to this object type.
		DSOBJInteger dsoInteger = new DSOBJInteger();
		dsobj.setDSOBJInteger(dsoInteger);
	}
	
	/**
	 * Uses the caller's record rather than copying it, so later setValue calls change that same
	 * record. A record without the integer child is rejected here, before any accessor can reach
	 * it.
	 */
	public DSOIntegerCbImpl(DSOBJ dsobj) {
		if (dsobj == null || dsobj.getDSOBJInteger() == null)	{
			throw new IllegalArgumentException("DSOBJ must contain DSOBJInteger");
		}
		this.dsobj = dsobj;
	}
	
	public int getValue() {
		return this.dsobj.getDSOBJInteger().getIValue();
	}

	public void setValue(int value) {
		this.dsobj.getDSOBJInteger().setIValue(value);
	}

	public DataStructObject.DataStructObjectRecordType getDSOType() {
		return DataStructObject.DataStructObjectRecordType.INTEGER;
	}

	public Object getCastorObject() {
		return dsobj;
	}
	
	public String toString()	{
		return ReflectionBasedToStringHelper.toString("DSOInteger", this);
	}

}
