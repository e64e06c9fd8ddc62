/*
 * Wraps a Castor DSOBJ whose literal child holds a start and an end string value. Each value
 * passes through the literal item's shared '!' wrapping helpers on write and on read. The
 * no-argument constructor builds an empty range record; the other uses a caller's record, so the
 * setters then change that record.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralRange;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteral;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralRange;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSOLiteralRangeCbImpl implements DSOLiteralRange, ICastorWrapper {
	private DSOBJ dsobj;
	
	/**
	 * Constructor for creating a new instance from scratch
	 */
	public DSOLiteralRangeCbImpl() {

		this.dsobj = new DSOBJ();
		DSOBJLiteral drdLiteral = new DSOBJLiteral();
		DSOBJLiteralRange dsoLiteralRange = new DSOBJLiteralRange();
		drdLiteral.setDSOBJLiteralRange(dsoLiteralRange);
		// make the one that's specific to this object type.
		this.dsobj.setDSOBJLiteral(drdLiteral);
	}
	
	/**
	 * Checks every level down to the range child so that the accessors can reach it without
	 * further null tests.
	 */
	public DSOLiteralRangeCbImpl(DSOBJ dsobj) {
		if (dsobj == null || dsobj.getDSOBJLiteral() == null || dsobj.getDSOBJLiteral().getDSOBJLiteralRange() == null)	{
			throw new IllegalArgumentException("DSOBJ must contain DSOBJLiteralRange");
		}
		this.dsobj = dsobj;
	}	
	
	/**
	 * A stored "! 10!" reads back as " 10"; a value without '!' at both ends comes back unchanged.
	 */
	public String getStartValue() {
		return DSOLiteralItemCbImpl.handleLeadingAndTrailingSpacesOnGet(this.dsobj.getDSOBJLiteral().getDSOBJLiteralRange().getStartValue());
	}
	
	/**
	 * The start and end values are wrapped independently, so " 1" and "9" are stored as "! 1!" and
	 * "9".
	 */
	public void setStartValue(String startVal) {
		String startValue = DSOLiteralItemCbImpl.handleLeadingAndTrailingSpacesOnSet(startVal);
		this.dsobj.getDSOBJLiteral().getDSOBJLiteralRange().setStartValue(startValue);
	}
	
	public String getEndValue() {
		return DSOLiteralItemCbImpl.handleLeadingAndTrailingSpacesOnGet(this.dsobj.getDSOBJLiteral().getDSOBJLiteralRange().getEndValue());
	}
	
	public void setEndValue(String endVal) {
		String endValue = DSOLiteralItemCbImpl.handleLeadingAndTrailingSpacesOnSet(endVal);
		this.dsobj.getDSOBJLiteral().getDSOBJLiteralRange().setEndValue(endValue);
	}
	
	public DataStructObject.DataStructObjectRecordType getDSOType() {
		return DataStructObject.DataStructObjectRecordType.LITERAL;
	}

	public Object getCastorObject() {
		return dsobj;
	}
	
	public String toString()	{
		return ReflectionBasedToStringHelper.toString("DSOLiteralRange", this);
	}	
	
}
