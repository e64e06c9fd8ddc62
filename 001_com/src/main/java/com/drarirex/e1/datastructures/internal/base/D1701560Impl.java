package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1701560;
import com.drarirex.e1.datastructures.D1701560Factory;
import com.drarirex.e1.datastructures.D1701560Metadata;

/**
 * <code>D1701560Impl</code> is the implementation class for the
 * <code>D1701560</code> data structure.
 */

public class D1701560Impl extends CanonicalDataStructure implements D1701560
{

	/**
	 * Class constructor.
	 */
	public D1701560Impl() {
		// Passes the metadata and factory for this structure up. Field order differs from the
		// other structures, with a numeric property at slot 0.
		super(D1701560Metadata.getInstance(), D1701560Factory.getInstance());
	}

	/**
	* Gets the value of the mnContract_DOCO property.
	* @return MathNumeric object representing the value of the mnContract_DOCO property.
	*/
	public MathNumeric getMnContract_DOCO() {
		// Slot 0 holds a MathNumeric, not a string, so neither this getter nor its setter applies
		// a length limit.
		return (MathNumeric)getPropertyValue(0);
	}	
	/**
	* Sets the value of the mnContract_DOCO property.
	* @param value MathNumeric object representing the new value of the mnContract_DOCO property.
	*/
	public void setMnContract_DOCO(MathNumeric value) {
		// Stores null or any MathNumeric without a check. The index must match getMnContract_DOCO.
		setPropertyValue(0, value);		
	}	

	/**
	* Gets the value of the szDocType_DCTO property.
	* @return String object representing the value of the szDocType_DCTO property.
	*/
	public String getSzDocType_DCTO() {
		// Slot 1 holds szDocType_DCTO. The cast expects the String-typed setter below to be what
		// fills it.
		return (String)getPropertyValue(1);
	}	
	/**
	* Sets the value of the szDocType_DCTO property.
	* @param value String object representing the new value of the szDocType_DCTO property.
	*/
	public void setSzDocType_DCTO(String value) {
		// Allows up to 3 chars: "ABC" passes, "ABCD" throws. Null and "" are stored as given.
		if (value != null && value.length() > 3) {
			throw new IllegalArgumentException("szDocType_DCTO property value cannot exceed 3 characters.");
		}
		setPropertyValue(1, value);		
	}	

	/**
	* Gets the value of the szKeyCompany_KCOO property.
	* @return String object representing the value of the szKeyCompany_KCOO property.
	*/
	public String getSzKeyCompany_KCOO() {
		return (String)getPropertyValue(2);
	}	
	/**
	* Sets the value of the szKeyCompany_KCOO property.
	* @param value String object representing the new value of the szKeyCompany_KCOO property.
	*/
	public void setSzKeyCompany_KCOO(String value) {
		// Allows up to 6 chars, so "ABCDEF" passes and "ABCDEFG" throws. Null skips the check.
		if (value != null && value.length() > 6) {
			throw new IllegalArgumentException("szKeyCompany_KCOO property value cannot exceed 6 characters.");
		}
		setPropertyValue(2, value);		
	}	

	/**
	* Gets the value of the szContractChangeNo_COCH property.
	* @return String object representing the value of the szContractChangeNo_COCH property.
	*/
	public String getSzContractChangeNo_COCH() {
		return (String)getPropertyValue(3);
	}	
	/**
	* Sets the value of the szContractChangeNo_COCH property.
	* @param value String object representing the new value of the szContractChangeNo_COCH property.
	*/
	public void setSzContractChangeNo_COCH(String value) {
		// Caps the value at 4 chars even though it is a string: "0001" passes, "00001" throws.
		if (value != null && value.length() > 4) {
			throw new IllegalArgumentException("szContractChangeNo_COCH property value cannot exceed 4 characters.");
		}
		setPropertyValue(3, value);		
	}	

	/**
	* Gets the value of the mnLineNumber_LNID property.
	* @return MathNumeric object representing the value of the mnLineNumber_LNID property.
	*/
	public MathNumeric getMnLineNumber_LNID() {
		// Slot 4 breaks the run of strings. Strings occupy 1–3 and 5, with MathNumeric at 0 and 4
		// onward.
		return (MathNumeric)getPropertyValue(4);
	}	
	/**
	* Sets the value of the mnLineNumber_LNID property.
	* @param value MathNumeric object representing the new value of the mnLineNumber_LNID property.
	*/
	public void setMnLineNumber_LNID(MathNumeric value) {
		// No validation on MathNumeric input, so any value including null reaches slot 4.
		setPropertyValue(4, value);		
	}	

	/**
	* Gets the value of the cGenerationType_GENT property.
	* @return String object representing the value of the cGenerationType_GENT property.
	*/
	public String getCGenerationType_GENT() {
		// Returned as a String, so callers receive null, "" or one character, never a char.
		return (String)getPropertyValue(5);
	}	
	/**
	* Sets the value of the cGenerationType_GENT property.
	* @param value String object representing the new value of the cGenerationType_GENT property.
	*/
	public void setCGenerationType_GENT(String value) {
		// Caps the value at 1 char, so "AB" throws while "A", "" and null are stored.
		if (value != null && value.length() > 1) {
			throw new IllegalArgumentException("cGenerationType_GENT property value cannot exceed 1 characters.");
		}
		setPropertyValue(5, value);		
	}	

	/**
	* Gets the value of the mnAmountBilled001_AB01 property.
	* @return MathNumeric object representing the value of the mnAmountBilled001_AB01 property.
	*/
	public MathNumeric getMnAmountBilled001_AB01() {
		// Slots 6 through 19 hold mnAmountBilled001_AB01 to mnAmountBilled014_AB14, each at its
		// suffix plus 5 (AB01 → 6, AB14 → 19).
		return (MathNumeric)getPropertyValue(6);
	}	
	/**
	* Sets the value of the mnAmountBilled001_AB01 property.
	* @param value MathNumeric object representing the new value of the mnAmountBilled001_AB01 property.
	*/
	public void setMnAmountBilled001_AB01(MathNumeric value) {
		// Same slot 6 as getMnAmountBilled001_AB01. No check is applied to the MathNumeric value.
		setPropertyValue(6, value);		
	}	

	/**
	* Gets the value of the mnAmountBilled002_AB02 property.
	* @return MathNumeric object representing the value of the mnAmountBilled002_AB02 property.
	*/
	public MathNumeric getMnAmountBilled002_AB02() {
		return (MathNumeric)getPropertyValue(7);
	}	
	/**
	* Sets the value of the mnAmountBilled002_AB02 property.
	* @param value MathNumeric object representing the new value of the mnAmountBilled002_AB02 property.
	*/
	public void setMnAmountBilled002_AB02(MathNumeric value) {
		setPropertyValue(7, value);		
	}	

	/**
	* Gets the value of the mnAmountBilled003_AB03 property.
	* @return MathNumeric object representing the value of the mnAmountBilled003_AB03 property.
	*/
	public MathNumeric getMnAmountBilled003_AB03() {
		return (MathNumeric)getPropertyValue(8);
	}	
	/**
	* Sets the value of the mnAmountBilled003_AB03 property.
	* @param value MathNumeric object representing the new value of the mnAmountBilled003_AB03 property.
	*/
	public void setMnAmountBilled003_AB03(MathNumeric value) {
		setPropertyValue(8, value);		
	}	

	/**
	* Gets the value of the mnAmountBilled004_AB04 property.
	* @return MathNumeric object representing the value of the mnAmountBilled004_AB04 property.
	*/
	public MathNumeric getMnAmountBilled004_AB04() {
		return (MathNumeric)getPropertyValue(9);
	}	
	/**
	* Sets the value of the mnAmountBilled004_AB04 property.
	* @param value MathNumeric object representing the new value of the mnAmountBilled004_AB04 property.
	*/
	public void setMnAmountBilled004_AB04(MathNumeric value) {
		setPropertyValue(9, value);		
	}	

	/**
	* Gets the value of the mnAmountBilled005_AB05 property.
	* @return MathNumeric object representing the value of the mnAmountBilled005_AB05 property.
	*/
	public MathNumeric getMnAmountBilled005_AB05() {
		return (MathNumeric)getPropertyValue(10);
	}	
	/**
	* Sets the value of the mnAmountBilled005_AB05 property.
	* @param value MathNumeric object representing the new value of the mnAmountBilled005_AB05 property.
	*/
	public void setMnAmountBilled005_AB05(MathNumeric value) {
		setPropertyValue(10, value);		
	}	

	/**
	* Gets the value of the mnAmountBilled006_AB06 property.
	* @return MathNumeric object representing the value of the mnAmountBilled006_AB06 property.
	*/
	public MathNumeric getMnAmountBilled006_AB06() {
		return (MathNumeric)getPropertyValue(11);
	}	
	/**
	* Sets the value of the mnAmountBilled006_AB06 property.
	* @param value MathNumeric object representing the new value of the mnAmountBilled006_AB06 property.
	*/
	public void setMnAmountBilled006_AB06(MathNumeric value) {
		setPropertyValue(11, value);		
	}	

	/**
	* Gets the value of the mnAmountBilled007_AB07 property.
	* @return MathNumeric object representing the value of the mnAmountBilled007_AB07 property.
	*/
	public MathNumeric getMnAmountBilled007_AB07() {
		return (MathNumeric)getPropertyValue(12);
	}	
	/**
	* Sets the value of the mnAmountBilled007_AB07 property.
	* @param value MathNumeric object representing the new value of the mnAmountBilled007_AB07 property.
	*/
	public void setMnAmountBilled007_AB07(MathNumeric value) {
		setPropertyValue(12, value);		
	}	

	/**
	* Gets the value of the mnAmountBilled008_AB08 property.
	* @return MathNumeric object representing the value of the mnAmountBilled008_AB08 property.
	*/
	public MathNumeric getMnAmountBilled008_AB08() {
		return (MathNumeric)getPropertyValue(13);
	}	
	/**
	* Sets the value of the mnAmountBilled008_AB08 property.
	* @param value MathNumeric object representing the new value of the mnAmountBilled008_AB08 property.
	*/
	public void setMnAmountBilled008_AB08(MathNumeric value) {
		setPropertyValue(13, value);		
	}	

	/**
	* Gets the value of the mnAmountBilled009_AB09 property.
	* @return MathNumeric object representing the value of the mnAmountBilled009_AB09 property.
	*/
	public MathNumeric getMnAmountBilled009_AB09() {
		return (MathNumeric)getPropertyValue(14);
	}	
	/**
	* Sets the value of the mnAmountBilled009_AB09 property.
	* @param value MathNumeric object representing the new value of the mnAmountBilled009_AB09 property.
	*/
	public void setMnAmountBilled009_AB09(MathNumeric value) {
		setPropertyValue(14, value);		
	}	

	/**
	* Gets the value of the mnAmountBilled010_AB10 property.
	* @return MathNumeric object representing the value of the mnAmountBilled010_AB10 property.
	*/
	public MathNumeric getMnAmountBilled010_AB10() {
		// Suffix 10 → slot 15 (10 + 5).
		return (MathNumeric)getPropertyValue(15);
	}	
	/**
	* Sets the value of the mnAmountBilled010_AB10 property.
	* @param value MathNumeric object representing the new value of the mnAmountBilled010_AB10 property.
	*/
	public void setMnAmountBilled010_AB10(MathNumeric value) {
		setPropertyValue(15, value);		
	}	

	/**
	* Gets the value of the mnAmountBilled011_AB11 property.
	* @return MathNumeric object representing the value of the mnAmountBilled011_AB11 property.
	*/
	public MathNumeric getMnAmountBilled011_AB11() {
		return (MathNumeric)getPropertyValue(16);
	}	
	/**
	* Sets the value of the mnAmountBilled011_AB11 property.
	* @param value MathNumeric object representing the new value of the mnAmountBilled011_AB11 property.
	*/
	public void setMnAmountBilled011_AB11(MathNumeric value) {
		setPropertyValue(16, value);		
	}	

	/**
	* Gets the value of the mnAmountBilled012_AB12 property.
	* @return MathNumeric object representing the value of the mnAmountBilled012_AB12 property.
	*/
	public MathNumeric getMnAmountBilled012_AB12() {
		return (MathNumeric)getPropertyValue(17);
	}	
	/**
	* Sets the value of the mnAmountBilled012_AB12 property.
	* @param value MathNumeric object representing the new value of the mnAmountBilled012_AB12 property.
	*/
	public void setMnAmountBilled012_AB12(MathNumeric value) {
		setPropertyValue(17, value);		
	}	

	/**
	* Gets the value of the mnAmountBilled013_AB13 property.
	* @return MathNumeric object representing the value of the mnAmountBilled013_AB13 property.
	*/
	public MathNumeric getMnAmountBilled013_AB13() {
		return (MathNumeric)getPropertyValue(18);
	}	
	/**
	* Sets the value of the mnAmountBilled013_AB13 property.
	* @param value MathNumeric object representing the new value of the mnAmountBilled013_AB13 property.
	*/
	public void setMnAmountBilled013_AB13(MathNumeric value) {
		setPropertyValue(18, value);		
	}	

	/**
	* Gets the value of the mnAmountBilled014_AB14 property.
	* @return MathNumeric object representing the value of the mnAmountBilled014_AB14 property.
	*/
	public MathNumeric getMnAmountBilled014_AB14() {
		return (MathNumeric)getPropertyValue(19);
	}	
	/**
	* Sets the value of the mnAmountBilled014_AB14 property.
	* @param value MathNumeric object representing the new value of the mnAmountBilled014_AB14 property.
	*/
	public void setMnAmountBilled014_AB14(MathNumeric value) {
		// Slot 19 is the highest index, giving 20 slots; the billed amounts stop at AB14.
		setPropertyValue(19, value);		
	}	

}
