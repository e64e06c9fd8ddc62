/*
 * Wraps a Castor DSOBJ whose literal child holds a single literal item, and exposes it as a
 * string, integer, ID or struct value according to the item's EVDT data type. Each typed getter
 * and setter first reads getDataType and throws IllegalCallException when the stored type does not
 * match, so on a new instance the data type must be set before any value. String values are
 * wrapped in '!' on write and unwrapped on read by two static helpers, which the list and range
 * wrappers also use. A struct value is held twice: as a wrapper object in structWrapper and as its
 * Castor payload inside the item.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.IllegalCallException;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteral;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralItem;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSOLiteralItemCbImpl implements DSOLiteralItem, ICastorWrapper {
	
	private DSOBJ dsobj;
	/**
	 * Holds the EventRuleDdOverridesCbImpl or EventRuleLogFontCbImpl last accepted by
	 * setStructLiteral, or null. getStructLiteral returns this object as it is, while the Castor
	 * item keeps only the payload taken from it.
	 */
	private Object structWrapper;	
	
	private static final char LIT_WRAP_CHAR = '!'; // This preserves spaces around a literal item.
	private static final String LIT_WRAP_CHAR_STR = String.valueOf(LIT_WRAP_CHAR);
	
	/**
	 * Constructor for creating a new instance from scratch
	 */
	public DSOLiteralItemCbImpl() {
		this.dsobj = new DSOBJ();
		DSOBJLiteral drdLiteral = new DSOBJLiteral();
		DSOBJLiteralItem dsoliteralItem = new DSOBJLiteralItem();
		drdLiteral.setDSOBJLiteralItem(dsoliteralItem);
		// make the one that's specific to this object type.
		this.dsobj.setDSOBJLiteral(drdLiteral);
	}
	
	/**
	 * Uses the caller's record, and if the item already carries log font or DD override data,
	 * wraps that data so getStructLiteral can return it. Log font is checked first, so when both
	 * are present only the font is wrapped, and setStructLiteral then clears the overrides from
	 * the item.
	 */
	public DSOLiteralItemCbImpl(DSOBJ dsobj) {
		if (dsobj == null || dsobj.getDSOBJLiteral() == null || dsobj.getDSOBJLiteral().getDSOBJLiteralItem() == null)	{
			throw new IllegalArgumentException("DSOBJ must contain DSOBJLiteralItem");
		}
		this.dsobj = dsobj;
		try {
			// we have one of the subtypes.
			if (dsobj.getDSOBJLiteral().getDSOBJLiteralItem().getERLogFont() != null) {
				// Event rule font info
				this.setStructLiteral(new EventRuleLogFontCbImpl(dsobj.getDSOBJLiteral().getDSOBJLiteralItem().getERLogFont()));
			} else if (dsobj.getDSOBJLiteral().getDSOBJLiteralItem().getERDDOverrides() != null) {
				// Event rule dd override info				
				this.setStructLiteral(new EventRuleDdOverridesCbImpl(dsobj.getDSOBJLiteral().getDSOBJLiteralItem().getERDDOverrides()));
			}
		} catch (IllegalCallException ex) {
			// setStructLiteral throws IllegalCallException when the item's data type is not
			// StructType, so a record that carries struct data under another type fails
			// construction with this Error.
			throw new Error("Data type must be EVDT.StructType.");
		}
	}
	
	public String getStringLiteral() throws IllegalCallException {
		if (this.getDataType().equals(JdeEVDT.StringType) || this.getDataType().equals(JdeEVDT.CharType)) {
			return handleLeadingAndTrailingSpacesOnGet(this.dsobj.getDSOBJLiteral().getDSOBJLiteralItem().getLiteralString());
		} else {
			throw new IllegalCallException("Literal value is not a string type");
		}
	}

	/**
	 * Removes one '!' from each end only when the string both starts and ends with it. For
	 * example, "! a !" becomes " a ", while "!x" is returned unchanged.
	 */
	static String handleLeadingAndTrailingSpacesOnGet(String literalStr) {
		// This removes the wrap chars.
		String rslt = literalStr;
		if (rslt.startsWith(LIT_WRAP_CHAR_STR) && rslt.endsWith(LIT_WRAP_CHAR_STR)) {
			// this adjusts the result.
			rslt = rslt.substring(1, rslt.length() - 1);
		}
		return rslt;
	}
	
	public void setStringLiteral(String literalStr) throws IllegalCallException {
		if (this.getDataType().equals(JdeEVDT.StringType) || this.getDataType().equals(JdeEVDT.CharType)) {
			// adjust value
			String value = handleLeadingAndTrailingSpacesOnSet(literalStr);
			this.dsobj.getDSOBJLiteral().getDSOBJLiteralItem().setLiteralString(value);
		} else {
			throw new IllegalCallException("Literal value is not a string type");
		}
	}
	
	/**
	 * Does the reverse of the get helper. It wraps the string when the first or last character is
	 * a space, tab, CR or LF, or when the string already starts and ends with '!'. The second case
	 * keeps "!a!" intact: it is stored as "!!a!!" and read back as "!a!". Likewise " a" is stored
	 * as "! a!". An empty string skips the checks and is returned as it is.
	 */
	static String handleLeadingAndTrailingSpacesOnSet(String str) {
		// This adds the wrap chars.
		int len = str.length();
		String rslt = str;
		if (len > 0) {
			char startchar = str.charAt(0);
			char endchar = str.charAt(len - 1);
			// If either start or end char is whitespace, or both are wrap chars, then insert the flag so it will be preserved.
			if (startchar == ' ' || startchar == '\t' || startchar == '\r' || startchar == '\n'
					|| endchar == ' ' || endchar == '\t' || endchar == '\r' || endchar == '\n'
					|| (startchar == LIT_WRAP_CHAR && endchar == LIT_WRAP_CHAR))
			{
				rslt = LIT_WRAP_CHAR + str + LIT_WRAP_CHAR;
			}
			// Else - just return the string as is.
		}
		return rslt;
	}
	
	public int getIntLiteral() throws IllegalCallException {
		if (this.getDataType().equals(JdeEVDT.IntType)) {
			return this.dsobj.getDSOBJLiteral().getDSOBJLiteralItem().getLiteralInt();
		} else {
			throw new IllegalCallException("Literal value is not an Integer type");
		}
	}
	
	public void setIntLiteral(int intval) throws IllegalCallException {
		if (this.getDataType().equals(JdeEVDT.IntType)) {
			this.dsobj.getDSOBJLiteral().getDSOBJLiteralItem().setLiteralInt(intval);
		} else {
			throw new IllegalCallException("Literal value is not an Integer type");
		}		
	}
	
	/**
	 * The ID is stored in Castor as a long and wrapped in a new UnsignedInt on each read;
	 * setIDLiteral stores idval.toLong() back.
	 */
	public UnsignedInt getIDLiteral() throws IllegalCallException {
		if (this.getDataType().equals(JdeEVDT.IDType)) {
			return new UnsignedInt(this.dsobj.getDSOBJLiteral().getDSOBJLiteralItem().getLiteralID());
		} else {
			throw new IllegalCallException("Literal value is not a EVDT.IDType type");
		}		
	}	
	
	public void setIDLiteral(UnsignedInt idval) throws IllegalCallException {
		if (this.getDataType().equals(JdeEVDT.IDType)) {
			this.dsobj.getDSOBJLiteral().getDSOBJLiteralItem().setLiteralID(idval.toLong());
		} else {
			throw new IllegalCallException("Literal value is not a  EVDT.IDType type");
		}
	}	
	
	public Object getStructLiteral() throws IllegalCallException {
		if (this.getDataType().equals(JdeEVDT.StructType)) {
			return this.structWrapper;
		} else {
			throw new IllegalCallException("Literal value is not a  EVDT.StructType type");
		}		
	}		
	
	// must be EventRuleDdOverridesCbImpl or EventRuleLogFontCbImpl or null	
	public void setStructLiteral(Object structval) throws IllegalCallException {
		// Every branch sets both Castor fields, so at most one of the DD overrides and the log
		// font payload is present, and it matches structWrapper. An unknown object type throws
		// IllegalArgumentException, while a wrong data type throws IllegalCallException.
		if (this.getDataType().equals(JdeEVDT.StructType)) {
			if (structval == null) {
				// reset to null
				this.structWrapper = null;
				this.dsobj.getDSOBJLiteral().getDSOBJLiteralItem().setERDDOverrides(null);
				this.dsobj.getDSOBJLiteral().getDSOBJLiteralItem().setERLogFont(null);
			} else if (structval instanceof EventRuleDdOverridesCbImpl) {
				this.structWrapper = structval;
				// extract real and put in dsobj
				this.dsobj.getDSOBJLiteral().getDSOBJLiteralItem().setERDDOverrides(((EventRuleDdOverridesCbImpl) structval).getCastorDdOverrides());
				this.dsobj.getDSOBJLiteral().getDSOBJLiteralItem().setERLogFont(null);
			} else if (structval instanceof EventRuleLogFontCbImpl) {
				this.structWrapper = structval;
				// extract real and put in dsobj
				this.dsobj.getDSOBJLiteral().getDSOBJLiteralItem().setERLogFont(((EventRuleLogFontCbImpl) structval).getCastorLogFont());				
				this.dsobj.getDSOBJLiteral().getDSOBJLiteralItem().setERDDOverrides(null);
			} else {
				throw new IllegalArgumentException("structLiteral must be null or of type DdOverridesCbImpl or JdeLogFontCbImpl.  Not, " + structval.getClass().toString());
			}
		} else {
			throw new IllegalCallException("Literal value is not a  EVDT.StructType type");
		}
	}		
	
	/**
	 * Maps the Castor EVDT value to JdeEVDT through its string form. setDataType goes the other
	 * way through EVDT.valueOf, so the round trip depends on the two enums having matching string
	 * forms.
	 */
	public JdeEVDT getDataType() {
		return JdeEVDT.getEnumFromLabel(this.dsobj.getDSOBJLiteral().getDSOBJLiteralItem().getIdEVDT().toString());
	}

	public void setDataType(JdeEVDT dataType) {
		// set EVDT data type in castor object
		this.dsobj.getDSOBJLiteral().getDSOBJLiteralItem().setIdEVDT(EVDT.valueOf(dataType.toString()));
	}

	/**
	 * Reports LITERAL, the same record type that the list and range wrappers report; only the
	 * Castor child tells the three apart.
	 */
	public DataStructObject.DataStructObjectRecordType getDSOType() {
		return DataStructObject.DataStructObjectRecordType.LITERAL;
	}

	public Object getCastorObject() {
		return dsobj;
	}
	
	public String toString()	{
		return ReflectionBasedToStringHelper.toString("DSOLiteralItem", this);
	}	
}
