package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D4301010;
import com.drarirex.e1.datastructures.D4301010Factory;
import com.drarirex.e1.datastructures.D4301010Metadata;

/**
 * Sixteen MathNumeric slots. Slot 0 is the supplier number. Slots 1 to 15 are domestic amounts
 * whose suffix equals the slot index, so amount 07 lives in slot 7.
 */
public class D4301010Impl extends CanonicalDataStructure implements
		D4301010 {

	/**
	 * Constructor. Instantiates D4301010 with the corresponding metadata
	 */
	public D4301010Impl() {
		super(D4301010Metadata.getInstance(), D4301010Factory.getInstance());
	}

	//Gets Supplier Number
	public MathNumeric getMnSupplierNumber() {
		// Every getter here casts to MathNumeric, so each slot must hold a MathNumeric or null.
		return (MathNumeric)getPropertyValue(0);
	}

	//Sets Supplier Number
	public void setMnSupplierNumber(MathNumeric mnSupplierNumber) {
		// No setter in this class validates anything: null, zero and negative values are stored as
		// given.
		setPropertyValue(0, mnSupplierNumber);
	}

	//Gets Domestic Amount 01
	public MathNumeric getMnDomesticAmount01() {
		// Amount suffix and slot number match from 01 to 15. Getter and setter of each pair share
		// one index, and changing only one of them reads or writes a different amount.
		return (MathNumeric)getPropertyValue(1);
	}

	//Sets Domestic Amount 01
	public void setMnDomesticAmount01(MathNumeric mnDomesticAmount01) {
		setPropertyValue(1, mnDomesticAmount01);
	}

	//Gets Domestic Amount 02
	public MathNumeric getMnDomesticAmount02() {
		return (MathNumeric)getPropertyValue(2);
	}

	//Sets Domestic Amount 02
	public void setMnDomesticAmount02(MathNumeric mnDomesticAmount02) {
		setPropertyValue(2, mnDomesticAmount02);
	}

	//Gets Domestic Amount 03
	public MathNumeric getMnDomesticAmount03() {
		return (MathNumeric)getPropertyValue(3);
	}

	//Sets Domestic Amount 03
	public void setMnDomesticAmount03(MathNumeric mnDomesticAmount03) {
		setPropertyValue(3, mnDomesticAmount03);
	}

	//Gets Domestic Amount 04
	public MathNumeric getMnDomesticAmount04() {
		return (MathNumeric)getPropertyValue(4);
	}

	//Sets Domestic Amount 04
	public void setMnDomesticAmount04(MathNumeric mnDomesticAmount04) {
		setPropertyValue(4, mnDomesticAmount04);
	}

	//Gets Domestic Amount 05
	public MathNumeric getMnDomesticAmount05() {
		return (MathNumeric)getPropertyValue(5);
	}

	//Sets Domestic Amount 05
	public void setMnDomesticAmount05(MathNumeric mnDomesticAmount05) {
		setPropertyValue(5, mnDomesticAmount05);
	}

	//Gets Domestic Amount 06
	public MathNumeric getMnDomesticAmount06() {
		return (MathNumeric)getPropertyValue(6);
	}

	//Sets Domestic Amount 06
	public void setMnDomesticAmount06(MathNumeric mnDomesticAmount06) {
		setPropertyValue(6, mnDomesticAmount06);
	}

	//Gets Domestic Amount 07
	public MathNumeric getMnDomesticAmount07() {
		return (MathNumeric)getPropertyValue(7);
	}

	//Sets Domestic Amount 07
	public void setMnDomesticAmount07(MathNumeric mnDomesticAmount07) {
		setPropertyValue(7, mnDomesticAmount07);
	}

	//Gets Domestic Amount 08
	public MathNumeric getMnDomesticAmount08() {
		return (MathNumeric)getPropertyValue(8);
	}

	//Sets Domestic Amount 08
	public void setMnDomesticAmount08(MathNumeric mnDomesticAmount08) {
		setPropertyValue(8, mnDomesticAmount08);
	}

	//Gets Domestic Amount 09
	public MathNumeric getMnDomesticAmount09() {
		return (MathNumeric)getPropertyValue(9);
	}

	//Sets Domestic Amount 09
	public void setMnDomesticAmount09(MathNumeric mnDomesticAmount09) {
		setPropertyValue(9, mnDomesticAmount09);
	}

	//Gets Domestic Amount 10
	public MathNumeric getMnDomesticAmount10() {
		// From amount 10 on, the suffix has two digits but the index stays equal to it, so 10 maps
		// to slot 10.
		return (MathNumeric)getPropertyValue(10);
	}

	//Sets Domestic Amount 10
	public void setMnDomesticAmount10(MathNumeric mnDomesticAmount10) {
		setPropertyValue(10, mnDomesticAmount10);
	}

	//Gets Domestic Amount 11
	public MathNumeric getMnDomesticAmount11() {
		return (MathNumeric)getPropertyValue(11);
	}

	//Sets Domestic Amount 11
	public void setMnDomesticAmount11(MathNumeric mnDomesticAmount11) {
		setPropertyValue(11, mnDomesticAmount11);
	}

	//Gets Domestic Amount 12
	public MathNumeric getMnDomesticAmount12() {
		return (MathNumeric)getPropertyValue(12);
	}

	//Sets Domestic Amount 12
	public void setMnDomesticAmount12(MathNumeric mnDomesticAmount12) {
		setPropertyValue(12, mnDomesticAmount12);
	}

	//Gets Domestic Amount 13
	public MathNumeric getMnDomesticAmount13() {
		return (MathNumeric)getPropertyValue(13);
	}

	//Sets Domestic Amount 13
	public void setMnDomesticAmount13(MathNumeric mnDomesticAmount13) {
		setPropertyValue(13, mnDomesticAmount13);
	}

	//Gets Domestic Amount 14
	public MathNumeric getMnDomesticAmount14() {
		return (MathNumeric)getPropertyValue(14);
	}

	//Sets Domestic Amount 14
	public void setMnDomesticAmount14(MathNumeric mnDomesticAmount14) {
		setPropertyValue(14, mnDomesticAmount14);
	}

	//Gets Domestic Amount 15
	public MathNumeric getMnDomesticAmount15() {
		// Slot 15 is the highest index this class uses. A new amount 16 would need slot 16 in both
		// its getter and its setter.
		return (MathNumeric)getPropertyValue(15);
	}

	//Sets Domestic Amount 15
	public void setMnDomesticAmount15(MathNumeric mnDomesticAmount15) {
		setPropertyValue(15, mnDomesticAmount15);
	}

}
