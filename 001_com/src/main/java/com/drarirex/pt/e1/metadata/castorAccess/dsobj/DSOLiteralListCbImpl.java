/*
 * Wraps a Castor DSOBJ whose literal child holds a list of string literal values. Each element
 * gets the same '!' whitespace wrapping as a single literal item, added on write and removed on
 * read. The no-argument constructor starts with an empty value list; the other constructor uses a
 * caller's record after checking that the list child exists.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralList;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteral;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralList;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.util.ArrayList;

public class DSOLiteralListCbImpl implements DSOLiteralList, ICastorWrapper {
	
	private DSOBJ dsobj;	
	
	/**
	 * Constructor for creating a new instance from scratch
	 */
	public DSOLiteralListCbImpl() {
		this.dsobj = new DSOBJ();
		DSOBJLiteral drdLiteral = new DSOBJLiteral();
		DSOBJLiteralList dsoliteralList = new DSOBJLiteralList();
		drdLiteral.setDSOBJLiteralList(dsoliteralList);
		this.dsobj.setDSOBJLiteral(drdLiteral);
		// Start with an empty list of values.
		this.dsobj.getDSOBJLiteral().getDSOBJLiteralList().setLiteralValue(new ArrayList());
	}
	
	public DSOLiteralListCbImpl(DSOBJ dsobj) {
		if (dsobj == null || dsobj.getDSOBJLiteral() == null || dsobj.getDSOBJLiteral().getDSOBJLiteralList() == null)	{
			throw new IllegalArgumentException("DSOBJ must contain DSOBJLiteralList");
		}
		this.dsobj = dsobj;
	}	
	
	/**
	 * Each element is replaced inside the array obtained from the Castor getter, and that same
	 * array is returned holding the read form of every value.
	 */
	public String[] getLiteralValues() {
		String[] rslt = this.dsobj.getDSOBJLiteral().getDSOBJLiteralList().getLiteralValue();
		// Adjust if necessary. 
		for (int ii=0; ii < rslt.length; ii++) {
			rslt[ii] = DSOLiteralItemCbImpl.handleLeadingAndTrailingSpacesOnGet(rslt[ii]);
		}		
		return rslt;
	}

	/**
	 * Copies the caller's array first so the wrapping does not change it. For example, {" a", "b"}
	 * is stored as {"! a!", "b"}, while the caller's array still holds {" a", "b"}.
	 */
	public void setLiteralValues(String[] arrayOfLiteralValues) {
		String[] arrayCopy = new String[arrayOfLiteralValues.length];
		System.arraycopy(arrayOfLiteralValues, 0, arrayCopy, 0, arrayCopy.length);
		// Adjust if necessary. 
		for (int ii=0; ii < arrayCopy.length; ii++) {
			arrayCopy[ii] = DSOLiteralItemCbImpl.handleLeadingAndTrailingSpacesOnSet(arrayCopy[ii]);
		}		
		// set values
		this.dsobj.getDSOBJLiteral().getDSOBJLiteralList().setLiteralValue(arrayCopy);
	}

	public DataStructObject.DataStructObjectRecordType getDSOType() {
		return DataStructObject.DataStructObjectRecordType.LITERAL;
	}

	public Object getCastorObject() {
		return dsobj;
	}
	
	public String toString()	{
		return ReflectionBasedToStringHelper.toString("DSOLiteralList", this);
	}	
	
}
