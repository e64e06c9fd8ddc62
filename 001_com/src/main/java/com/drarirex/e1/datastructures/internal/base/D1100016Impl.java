package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100016;
import com.drarirex.e1.datastructures.D1100016Factory;
import com.drarirex.e1.datastructures.D1100016Metadata;

/**
 * <code>D1100016Impl</code> is the implementation class for the
 * <code>D1100016</code> data structure.
 */

public class D1100016Impl extends CanonicalDataStructure implements D1100016
{

	/**
	 * Class constructor.
	 */
	public D1100016Impl() {
		// Hands this structure's metadata and factory instances to the superclass. Every property
		// below is read and written only through that superclass by numeric slot, so this class
		// keeps no fields of its own.
		super(D1100016Metadata.getInstance(), D1100016Factory.getInstance());
	}

	/**
	* Gets the value of the szCompany property.
	* @return String object representing the value of the szCompany property.
	*/
	public String getSzCompany() {
		// Slot 0 holds szCompany. The cast assumes only a String or null was stored there; any
		// other type in that slot would make this line throw ClassCastException.
		return (String)getPropertyValue(0);
	}	
	/**
	* Sets the value of the szCompany property.
	* @param value String object representing the new value of the szCompany property.
	*/
	public void setSzCompany(String value) {
		// The limit counts Java chars, so "ABCDEF" (6) is accepted and "ABCDEFG" (7) is rejected.
		// Null and the empty string skip the check and are stored as given.
		if (value != null && value.length() > 6) {
			// Thrown before anything is stored, so a rejected value leaves whatever slot 0 held
			// before in place.
			throw new IllegalArgumentException("szCompany property value cannot exceed 6 characters.");
		}
		// The index must stay 0 to match getSzCompany. The getter and setter agree only through
		// this repeated literal, so renumbering one without the other splits the property.
		setPropertyValue(0, value);		
	}	

	/**
	* Gets the value of the szTransactionCurrencyCode property.
	* @return String object representing the value of the szTransactionCurrencyCode property.
	*/
	public String getSzTransactionCurrencyCode() {
		// Slot 1 holds szTransactionCurrencyCode. The cast relies on the setter below being the
		// path that fills this slot.
		return (String)getPropertyValue(1);
	}	
	/**
	* Sets the value of the szTransactionCurrencyCode property.
	* @param value String object representing the new value of the szTransactionCurrencyCode property.
	*/
	public void setSzTransactionCurrencyCode(String value) {
		// Allows up to 4 chars: "ABCD" passes, "ABCDE" throws. A null value is never
		// length-checked.
		if (value != null && value.length() > 4) {
			throw new IllegalArgumentException("szTransactionCurrencyCode property value cannot exceed 4 characters.");
		}
		// Must use the same slot 1 that getSzTransactionCurrencyCode reads.
		setPropertyValue(1, value);		
	}	

	/**
	* Gets the value of the cCurrencyMode property.
	* @return String object representing the value of the cCurrencyMode property.
	*/
	public String getCCurrencyMode() {
		// Returned as a String rather than a char. Callers receive null, "" or a single-character
		// string.
		return (String)getPropertyValue(2);
	}	
	/**
	* Sets the value of the cCurrencyMode property.
	* @param value String object representing the new value of the cCurrencyMode property.
	*/
	public void setCCurrencyMode(String value) {
		// Caps the value at 1 char, so "AB" throws while "A", "" and null are stored unchanged.
		if (value != null && value.length() > 1) {
			throw new IllegalArgumentException("cCurrencyMode property value cannot exceed 1 characters.");
		}
		// Slot 2 is the last string slot. All slots from 3 on hold MathNumeric values.
		setPropertyValue(2, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount01 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount01 property.
	*/
	public MathNumeric getMnDomesticAmount01() {
		// Slots 3 through 17 hold mnDomesticAmount01 to mnDomesticAmount15 in order, so each
		// amount sits at its suffix plus 2 (mnDomesticAmount01 → 3, mnDomesticAmount15 → 17).
		return (MathNumeric)getPropertyValue(3);
	}	
	/**
	* Sets the value of the mnDomesticAmount01 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount01 property.
	*/
	public void setMnDomesticAmount01(MathNumeric value) {
		// The MathNumeric setters apply no length or range check. Any value, null included, goes
		// straight into the slot.
		setPropertyValue(3, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount02 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount02 property.
	*/
	public MathNumeric getMnDomesticAmount02() {
		// Slot 4 follows the suffix-plus-2 rule (02 → 4). Breaking that pattern would pair this
		// getter with another amount's value.
		return (MathNumeric)getPropertyValue(4);
	}	
	/**
	* Sets the value of the mnDomesticAmount02 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount02 property.
	*/
	public void setMnDomesticAmount02(MathNumeric value) {
		setPropertyValue(4, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount03 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount03 property.
	*/
	public MathNumeric getMnDomesticAmount03() {
		return (MathNumeric)getPropertyValue(5);
	}	
	/**
	* Sets the value of the mnDomesticAmount03 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount03 property.
	*/
	public void setMnDomesticAmount03(MathNumeric value) {
		setPropertyValue(5, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount04 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount04 property.
	*/
	public MathNumeric getMnDomesticAmount04() {
		return (MathNumeric)getPropertyValue(6);
	}	
	/**
	* Sets the value of the mnDomesticAmount04 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount04 property.
	*/
	public void setMnDomesticAmount04(MathNumeric value) {
		setPropertyValue(6, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount05 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount05 property.
	*/
	public MathNumeric getMnDomesticAmount05() {
		return (MathNumeric)getPropertyValue(7);
	}	
	/**
	* Sets the value of the mnDomesticAmount05 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount05 property.
	*/
	public void setMnDomesticAmount05(MathNumeric value) {
		setPropertyValue(7, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount06 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount06 property.
	*/
	public MathNumeric getMnDomesticAmount06() {
		return (MathNumeric)getPropertyValue(8);
	}	
	/**
	* Sets the value of the mnDomesticAmount06 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount06 property.
	*/
	public void setMnDomesticAmount06(MathNumeric value) {
		setPropertyValue(8, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount07 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount07 property.
	*/
	public MathNumeric getMnDomesticAmount07() {
		return (MathNumeric)getPropertyValue(9);
	}	
	/**
	* Sets the value of the mnDomesticAmount07 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount07 property.
	*/
	public void setMnDomesticAmount07(MathNumeric value) {
		setPropertyValue(9, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount08 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount08 property.
	*/
	public MathNumeric getMnDomesticAmount08() {
		return (MathNumeric)getPropertyValue(10);
	}	
	/**
	* Sets the value of the mnDomesticAmount08 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount08 property.
	*/
	public void setMnDomesticAmount08(MathNumeric value) {
		setPropertyValue(10, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount09 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount09 property.
	*/
	public MathNumeric getMnDomesticAmount09() {
		return (MathNumeric)getPropertyValue(11);
	}	
	/**
	* Sets the value of the mnDomesticAmount09 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount09 property.
	*/
	public void setMnDomesticAmount09(MathNumeric value) {
		setPropertyValue(11, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount10 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount10 property.
	*/
	public MathNumeric getMnDomesticAmount10() {
		// Suffix 10 → slot 12 under the same offset.
		return (MathNumeric)getPropertyValue(12);
	}	
	/**
	* Sets the value of the mnDomesticAmount10 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount10 property.
	*/
	public void setMnDomesticAmount10(MathNumeric value) {
		setPropertyValue(12, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount11 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount11 property.
	*/
	public MathNumeric getMnDomesticAmount11() {
		return (MathNumeric)getPropertyValue(13);
	}	
	/**
	* Sets the value of the mnDomesticAmount11 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount11 property.
	*/
	public void setMnDomesticAmount11(MathNumeric value) {
		setPropertyValue(13, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount12 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount12 property.
	*/
	public MathNumeric getMnDomesticAmount12() {
		return (MathNumeric)getPropertyValue(14);
	}	
	/**
	* Sets the value of the mnDomesticAmount12 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount12 property.
	*/
	public void setMnDomesticAmount12(MathNumeric value) {
		setPropertyValue(14, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount13 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount13 property.
	*/
	public MathNumeric getMnDomesticAmount13() {
		return (MathNumeric)getPropertyValue(15);
	}	
	/**
	* Sets the value of the mnDomesticAmount13 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount13 property.
	*/
	public void setMnDomesticAmount13(MathNumeric value) {
		setPropertyValue(15, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount14 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount14 property.
	*/
	public MathNumeric getMnDomesticAmount14() {
		return (MathNumeric)getPropertyValue(16);
	}	
	/**
	* Sets the value of the mnDomesticAmount14 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount14 property.
	*/
	public void setMnDomesticAmount14(MathNumeric value) {
		setPropertyValue(16, value);		
	}	

	/**
	* Gets the value of the mnDomesticAmount15 property.
	* @return MathNumeric object representing the value of the mnDomesticAmount15 property.
	*/
	public MathNumeric getMnDomesticAmount15() {
		// Slot 17 ends the domestic block. The foreign amounts continue directly at 18 with no
		// gap.
		return (MathNumeric)getPropertyValue(17);
	}	
	/**
	* Sets the value of the mnDomesticAmount15 property.
	* @param value MathNumeric object representing the new value of the mnDomesticAmount15 property.
	*/
	public void setMnDomesticAmount15(MathNumeric value) {
		setPropertyValue(17, value);		
	}	

	/**
	* Gets the value of the mnForeignAmount01 property.
	* @return MathNumeric object representing the value of the mnForeignAmount01 property.
	*/
	public MathNumeric getMnForeignAmount01() {
		// Slots 18 through 32 hold mnForeignAmount01 to mnForeignAmount15, each at its suffix plus
		// 17 (mnForeignAmount01 → 18, mnForeignAmount15 → 32).
		return (MathNumeric)getPropertyValue(18);
	}	
	/**
	* Sets the value of the mnForeignAmount01 property.
	* @param value MathNumeric object representing the new value of the mnForeignAmount01 property.
	*/
	public void setMnForeignAmount01(MathNumeric value) {
		// Uses the same slot 18 as getMnForeignAmount01. Like the domestic setters, it stores null
		// or any MathNumeric without checks.
		setPropertyValue(18, value);		
	}	

	/**
	* Gets the value of the mnForeignAmount02 property.
	* @return MathNumeric object representing the value of the mnForeignAmount02 property.
	*/
	public MathNumeric getMnForeignAmount02() {
		return (MathNumeric)getPropertyValue(19);
	}	
	/**
	* Sets the value of the mnForeignAmount02 property.
	* @param value MathNumeric object representing the new value of the mnForeignAmount02 property.
	*/
	public void setMnForeignAmount02(MathNumeric value) {
		setPropertyValue(19, value);		
	}	

	/**
	* Gets the value of the mnForeignAmount03 property.
	* @return MathNumeric object representing the value of the mnForeignAmount03 property.
	*/
	public MathNumeric getMnForeignAmount03() {
		return (MathNumeric)getPropertyValue(20);
	}	
	/**
	* Sets the value of the mnForeignAmount03 property.
	* @param value MathNumeric object representing the new value of the mnForeignAmount03 property.
	*/
	public void setMnForeignAmount03(MathNumeric value) {
		setPropertyValue(20, value);		
	}	

	/**
	* Gets the value of the mnForeignAmount04 property.
	* @return MathNumeric object representing the value of the mnForeignAmount04 property.
	*/
	public MathNumeric getMnForeignAmount04() {
		return (MathNumeric)getPropertyValue(21);
	}	
	/**
	* Sets the value of the mnForeignAmount04 property.
	* @param value MathNumeric object representing the new value of the mnForeignAmount04 property.
	*/
	public void setMnForeignAmount04(MathNumeric value) {
		setPropertyValue(21, value);		
	}	

	/**
	* Gets the value of the mnForeignAmount05 property.
	* @return MathNumeric object representing the value of the mnForeignAmount05 property.
	*/
	public MathNumeric getMnForeignAmount05() {
		return (MathNumeric)getPropertyValue(22);
	}	
	/**
	* Sets the value of the mnForeignAmount05 property.
	* @param value MathNumeric object representing the new value of the mnForeignAmount05 property.
	*/
	public void setMnForeignAmount05(MathNumeric value) {
		setPropertyValue(22, value);		
	}	

	/**
	* Gets the value of the mnForeignAmount06 property.
	* @return MathNumeric object representing the value of the mnForeignAmount06 property.
	*/
	public MathNumeric getMnForeignAmount06() {
		return (MathNumeric)getPropertyValue(23);
	}	
	/**
	* Sets the value of the mnForeignAmount06 property.
	* @param value MathNumeric object representing the new value of the mnForeignAmount06 property.
	*/
	public void setMnForeignAmount06(MathNumeric value) {
		setPropertyValue(23, value);		
	}	

	/**
	* Gets the value of the mnForeignAmount07 property.
	* @return MathNumeric object representing the value of the mnForeignAmount07 property.
	*/
	public MathNumeric getMnForeignAmount07() {
		return (MathNumeric)getPropertyValue(24);
	}	
	/**
	* Sets the value of the mnForeignAmount07 property.
	* @param value MathNumeric object representing the new value of the mnForeignAmount07 property.
	*/
	public void setMnForeignAmount07(MathNumeric value) {
		setPropertyValue(24, value);		
	}	

	/**
	* Gets the value of the mnForeignAmount08 property.
	* @return MathNumeric object representing the value of the mnForeignAmount08 property.
	*/
	public MathNumeric getMnForeignAmount08() {
		return (MathNumeric)getPropertyValue(25);
	}	
	/**
	* Sets the value of the mnForeignAmount08 property.
	* @param value MathNumeric object representing the new value of the mnForeignAmount08 property.
	*/
	public void setMnForeignAmount08(MathNumeric value) {
		setPropertyValue(25, value);		
	}	

	/**
	* Gets the value of the mnForeignAmount09 property.
	* @return MathNumeric object representing the value of the mnForeignAmount09 property.
	*/
	public MathNumeric getMnForeignAmount09() {
		return (MathNumeric)getPropertyValue(26);
	}	
	/**
	* Sets the value of the mnForeignAmount09 property.
	* @param value MathNumeric object representing the new value of the mnForeignAmount09 property.
	*/
	public void setMnForeignAmount09(MathNumeric value) {
		setPropertyValue(26, value);		
	}	

	/**
	* Gets the value of the mnForeignAmount10 property.
	* @return MathNumeric object representing the value of the mnForeignAmount10 property.
	*/
	public MathNumeric getMnForeignAmount10() {
		// Suffix 10 → slot 27 (10 + 17).
		return (MathNumeric)getPropertyValue(27);
	}	
	/**
	* Sets the value of the mnForeignAmount10 property.
	* @param value MathNumeric object representing the new value of the mnForeignAmount10 property.
	*/
	public void setMnForeignAmount10(MathNumeric value) {
		setPropertyValue(27, value);		
	}	

	/**
	* Gets the value of the mnForeignAmount11 property.
	* @return MathNumeric object representing the value of the mnForeignAmount11 property.
	*/
	public MathNumeric getMnForeignAmount11() {
		return (MathNumeric)getPropertyValue(28);
	}	
	/**
	* Sets the value of the mnForeignAmount11 property.
	* @param value MathNumeric object representing the new value of the mnForeignAmount11 property.
	*/
	public void setMnForeignAmount11(MathNumeric value) {
		setPropertyValue(28, value);		
	}	

	/**
	* Gets the value of the mnForeignAmount12 property.
	* @return MathNumeric object representing the value of the mnForeignAmount12 property.
	*/
	public MathNumeric getMnForeignAmount12() {
		return (MathNumeric)getPropertyValue(29);
	}	
	/**
	* Sets the value of the mnForeignAmount12 property.
	* @param value MathNumeric object representing the new value of the mnForeignAmount12 property.
	*/
	public void setMnForeignAmount12(MathNumeric value) {
		setPropertyValue(29, value);		
	}	

	/**
	* Gets the value of the mnForeignAmount13 property.
	* @return MathNumeric object representing the value of the mnForeignAmount13 property.
	*/
	public MathNumeric getMnForeignAmount13() {
		return (MathNumeric)getPropertyValue(30);
	}	
	/**
	* Sets the value of the mnForeignAmount13 property.
	* @param value MathNumeric object representing the new value of the mnForeignAmount13 property.
	*/
	public void setMnForeignAmount13(MathNumeric value) {
		setPropertyValue(30, value);		
	}	

	/**
	* Gets the value of the mnForeignAmount14 property.
	* @return MathNumeric object representing the value of the mnForeignAmount14 property.
	*/
	public MathNumeric getMnForeignAmount14() {
		return (MathNumeric)getPropertyValue(31);
	}	
	/**
	* Sets the value of the mnForeignAmount14 property.
	* @param value MathNumeric object representing the new value of the mnForeignAmount14 property.
	*/
	public void setMnForeignAmount14(MathNumeric value) {
		setPropertyValue(31, value);		
	}	

	/**
	* Gets the value of the mnForeignAmount15 property.
	* @return MathNumeric object representing the value of the mnForeignAmount15 property.
	*/
	public MathNumeric getMnForeignAmount15() {
		// Slot 32 is the highest index used here. That gives 33 slots: three strings, then fifteen
		// domestic and fifteen foreign amounts.
		return (MathNumeric)getPropertyValue(32);
	}	
	/**
	* Sets the value of the mnForeignAmount15 property.
	* @param value MathNumeric object representing the new value of the mnForeignAmount15 property.
	*/
	public void setMnForeignAmount15(MathNumeric value) {
		// Must stay paired with getMnForeignAmount15 at slot 32.
		setPropertyValue(32, value);		
	}	

}
