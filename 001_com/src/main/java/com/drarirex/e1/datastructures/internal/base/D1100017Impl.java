package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100017;
import com.drarirex.e1.datastructures.D1100017Factory;
import com.drarirex.e1.datastructures.D1100017Metadata;

/**
 * <code>D1100017Impl</code> is the implementation class for the
 * <code>D1100017</code> data structure.
 */

public class D1100017Impl extends CanonicalDataStructure implements D1100017
{

	/**
	 * Class constructor.
	 */
	public D1100017Impl() {
		// Passes this structure's own metadata and factory instances up. Slot numbers below are
		// local to this class and do not line up with other structures that share property names.
		super(D1100017Metadata.getInstance(), D1100017Factory.getInstance());
	}

	/**
	* Gets the value of the szLedgerType property.
	* @return String object representing the value of the szLedgerType property.
	*/
	public String getSzLedgerType() {
		// Here szLedgerType takes slot 0, so szCompany sits at 1, unlike a layout where the
		// company comes first.
		return (String)getPropertyValue(0);
	}	
	/**
	* Sets the value of the szLedgerType property.
	* @param value String object representing the new value of the szLedgerType property.
	*/
	public void setSzLedgerType(String value) {
		// Allows at most 3 chars: "AA" or "AAA" pass, "AAAA" throws. Null and "" are stored
		// without a check.
		if (value != null && value.length() > 3) {
			throw new IllegalArgumentException("szLedgerType property value cannot exceed 3 characters.");
		}
		setPropertyValue(0, value);		
	}	

	/**
	* Gets the value of the szCompany property.
	* @return String object representing the value of the szCompany property.
	*/
	public String getSzCompany() {
		// szCompany is read from slot 1 in this class. Code copied from a structure that keeps it
		// at 0 would read the ledger type instead.
		return (String)getPropertyValue(1);
	}	
	/**
	* Sets the value of the szCompany property.
	* @param value String object representing the new value of the szCompany property.
	*/
	public void setSzCompany(String value) {
		// Same 6-char cap as elsewhere, e.g. "ABCDEF" passes and "ABCDEFG" throws. Null skips the
		// check.
		if (value != null && value.length() > 6) {
			throw new IllegalArgumentException("szCompany property value cannot exceed 6 characters.");
		}
		setPropertyValue(1, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount01 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount01 property.
	*/
	public MathNumeric getMnDomesticAmount01() {
		// Slots 2 through 11 hold mnDomesticAmount01 to mnDomesticAmount10, each at its suffix
		// plus 1 (01 → 2, 10 → 11).
		return (MathNumeric)getPropertyValue(2);
	}	
	/**
	* Sets the value of the mnDomesticAmount01 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount01 property.
	*/
	public void setMnDomesticAmount01(MathNumeric value) {
		// No validation on MathNumeric input. Null is stored as given.
		setPropertyValue(2, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount02 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount02 property.
	*/
	public MathNumeric getMnDomesticAmount02() {
		return (MathNumeric)getPropertyValue(3);
	}	
	/**
	* Sets the value of the mnDomesticAmount02 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount02 property.
	*/
	public void setMnDomesticAmount02(MathNumeric value) {
		setPropertyValue(3, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount03 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount03 property.
	*/
	public MathNumeric getMnDomesticAmount03() {
		return (MathNumeric)getPropertyValue(4);
	}	
	/**
	* Sets the value of the mnDomesticAmount03 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount03 property.
	*/
	public void setMnDomesticAmount03(MathNumeric value) {
		setPropertyValue(4, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount04 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount04 property.
	*/
	public MathNumeric getMnDomesticAmount04() {
		return (MathNumeric)getPropertyValue(5);
	}	
	/**
	* Sets the value of the mnDomesticAmount04 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount04 property.
	*/
	public void setMnDomesticAmount04(MathNumeric value) {
		setPropertyValue(5, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount05 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount05 property.
	*/
	public MathNumeric getMnDomesticAmount05() {
		return (MathNumeric)getPropertyValue(6);
	}	
	/**
	* Sets the value of the mnDomesticAmount05 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount05 property.
	*/
	public void setMnDomesticAmount05(MathNumeric value) {
		setPropertyValue(6, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount06 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount06 property.
	*/
	public MathNumeric getMnDomesticAmount06() {
		return (MathNumeric)getPropertyValue(7);
	}	
	/**
	* Sets the value of the mnDomesticAmount06 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount06 property.
	*/
	public void setMnDomesticAmount06(MathNumeric value) {
		setPropertyValue(7, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount07 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount07 property.
	*/
	public MathNumeric getMnDomesticAmount07() {
		return (MathNumeric)getPropertyValue(8);
	}	
	/**
	* Sets the value of the mnDomesticAmount07 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount07 property.
	*/
	public void setMnDomesticAmount07(MathNumeric value) {
		setPropertyValue(8, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount08 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount08 property.
	*/
	public MathNumeric getMnDomesticAmount08() {
		return (MathNumeric)getPropertyValue(9);
	}	
	/**
	* Sets the value of the mnDomesticAmount08 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount08 property.
	*/
	public void setMnDomesticAmount08(MathNumeric value) {
		setPropertyValue(9, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount09 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount09 property.
	*/
	public MathNumeric getMnDomesticAmount09() {
		return (MathNumeric)getPropertyValue(10);
	}	
	/**
	* Sets the value of the mnDomesticAmount09 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount09 property.
	*/
	public void setMnDomesticAmount09(MathNumeric value) {
		setPropertyValue(10, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount10 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount10 property.
	*/
	public MathNumeric getMnDomesticAmount10() {
		return (MathNumeric)getPropertyValue(11);
	}	
	/**
	* Sets the value of the mnDomesticAmount10 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount10 property.
	*/
	public void setMnDomesticAmount10(MathNumeric value) {
		// Slot 11 is the last index, for 12 slots in all: two strings and ten amounts.
		setPropertyValue(11, value);		
	}	

}
