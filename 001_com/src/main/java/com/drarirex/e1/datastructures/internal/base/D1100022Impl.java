package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100022;
import com.drarirex.e1.datastructures.D1100022Factory;
import com.drarirex.e1.datastructures.D1100022Metadata;

/**
 * <code>D1100022Impl</code> is the implementation class for the
 * <code>D1100022</code> data structure.
 */

public class D1100022Impl extends CanonicalDataStructure implements D1100022
{

	/**
	 * Class constructor.
	 */
	public D1100022Impl() {
		// Hands the metadata and factory for this structure to the superclass. All properties
		// below are reached by slot index through it.
		super(D1100022Metadata.getInstance(), D1100022Factory.getInstance());
	}

	/**
	* Gets the value of the szAccountID property.
	* @return String object representing the value of the szAccountID property.
	*/
	public String getSzAccountID() {
		// Slot 0 is the only string property here. Every other slot holds a MathNumeric.
		return (String)getPropertyValue(0);
	}	
	/**
	* Sets the value of the szAccountID property.
	* @param value String object representing the new value of the szAccountID property.
	*/
	public void setSzAccountID(String value) {
		// Caps szAccountID at 9 chars: "123456789" passes, "1234567890" throws. Null and "" are
		// stored without the check.
		if (value != null && value.length() > 9) {
			throw new IllegalArgumentException("szAccountID property value cannot exceed 9 characters.");
		}
		// Must stay at slot 0 to match getSzAccountID.
		setPropertyValue(0, value);		
	}	

	/**
	* Gets the value of the mnAmount001 property.
	* @return MathNumeric object representing the value of the mnAmount001 property.
	*/
	public MathNumeric getMnAmount001() {
		// Slots 1 through 15 hold mnAmount001 to mnAmount015, and each slot number equals the
		// numeric suffix (mnAmount001 → 1, mnAmount015 → 15).
		return (MathNumeric)getPropertyValue(1);
	}	
	/**
	* Sets the value of the mnAmount001 property.
	* @param value MathNumeric object representing the new value of the mnAmount001 property.
	*/
	public void setMnAmount001(MathNumeric value) {
		// MathNumeric values go in unchecked, including null.
		setPropertyValue(1, value);		
	}	

	/**
	* Gets the value of the mnAmount002 property.
	* @return MathNumeric object representing the value of the mnAmount002 property.
	*/
	public MathNumeric getMnAmount002() {
		return (MathNumeric)getPropertyValue(2);
	}	
	/**
	* Sets the value of the mnAmount002 property.
	* @param value MathNumeric object representing the new value of the mnAmount002 property.
	*/
	public void setMnAmount002(MathNumeric value) {
		setPropertyValue(2, value);		
	}	

	/**
	* Gets the value of the mnAmount003 property.
	* @return MathNumeric object representing the value of the mnAmount003 property.
	*/
	public MathNumeric getMnAmount003() {
		return (MathNumeric)getPropertyValue(3);
	}	
	/**
	* Sets the value of the mnAmount003 property.
	* @param value MathNumeric object representing the new value of the mnAmount003 property.
	*/
	public void setMnAmount003(MathNumeric value) {
		setPropertyValue(3, value);		
	}	

	/**
	* Gets the value of the mnAmount004 property.
	* @return MathNumeric object representing the value of the mnAmount004 property.
	*/
	public MathNumeric getMnAmount004() {
		return (MathNumeric)getPropertyValue(4);
	}	
	/**
	* Sets the value of the mnAmount004 property.
	* @param value MathNumeric object representing the new value of the mnAmount004 property.
	*/
	public void setMnAmount004(MathNumeric value) {
		setPropertyValue(4, value);		
	}	

	/**
	* Gets the value of the mnAmount005 property.
	* @return MathNumeric object representing the value of the mnAmount005 property.
	*/
	public MathNumeric getMnAmount005() {
		return (MathNumeric)getPropertyValue(5);
	}	
	/**
	* Sets the value of the mnAmount005 property.
	* @param value MathNumeric object representing the new value of the mnAmount005 property.
	*/
	public void setMnAmount005(MathNumeric value) {
		setPropertyValue(5, value);		
	}	

	/**
	* Gets the value of the mnAmount006 property.
	* @return MathNumeric object representing the value of the mnAmount006 property.
	*/
	public MathNumeric getMnAmount006() {
		return (MathNumeric)getPropertyValue(6);
	}	
	/**
	* Sets the value of the mnAmount006 property.
	* @param value MathNumeric object representing the new value of the mnAmount006 property.
	*/
	public void setMnAmount006(MathNumeric value) {
		setPropertyValue(6, value);		
	}	

	/**
	* Gets the value of the mnAmount007 property.
	* @return MathNumeric object representing the value of the mnAmount007 property.
	*/
	public MathNumeric getMnAmount007() {
		return (MathNumeric)getPropertyValue(7);
	}	
	/**
	* Sets the value of the mnAmount007 property.
	* @param value MathNumeric object representing the new value of the mnAmount007 property.
	*/
	public void setMnAmount007(MathNumeric value) {
		setPropertyValue(7, value);		
	}	

	/**
	* Gets the value of the mnAmount008 property.
	* @return MathNumeric object representing the value of the mnAmount008 property.
	*/
	public MathNumeric getMnAmount008() {
		return (MathNumeric)getPropertyValue(8);
	}	
	/**
	* Sets the value of the mnAmount008 property.
	* @param value MathNumeric object representing the new value of the mnAmount008 property.
	*/
	public void setMnAmount008(MathNumeric value) {
		setPropertyValue(8, value);		
	}	

	/**
	* Gets the value of the mnAmount009 property.
	* @return MathNumeric object representing the value of the mnAmount009 property.
	*/
	public MathNumeric getMnAmount009() {
		return (MathNumeric)getPropertyValue(9);
	}	
	/**
	* Sets the value of the mnAmount009 property.
	* @param value MathNumeric object representing the new value of the mnAmount009 property.
	*/
	public void setMnAmount009(MathNumeric value) {
		setPropertyValue(9, value);		
	}	

	/**
	* Gets the value of the mnAmount010 property.
	* @return MathNumeric object representing the value of the mnAmount010 property.
	*/
	public MathNumeric getMnAmount010() {
		// Suffix 010 → slot 10 under the one-to-one rule.
		return (MathNumeric)getPropertyValue(10);
	}	
	/**
	* Sets the value of the mnAmount010 property.
	* @param value MathNumeric object representing the new value of the mnAmount010 property.
	*/
	public void setMnAmount010(MathNumeric value) {
		setPropertyValue(10, value);		
	}	

	/**
	* Gets the value of the mnAmount011 property.
	* @return MathNumeric object representing the value of the mnAmount011 property.
	*/
	public MathNumeric getMnAmount011() {
		return (MathNumeric)getPropertyValue(11);
	}	
	/**
	* Sets the value of the mnAmount011 property.
	* @param value MathNumeric object representing the new value of the mnAmount011 property.
	*/
	public void setMnAmount011(MathNumeric value) {
		setPropertyValue(11, value);		
	}	

	/**
	* Gets the value of the mnAmount012 property.
	* @return MathNumeric object representing the value of the mnAmount012 property.
	*/
	public MathNumeric getMnAmount012() {
		return (MathNumeric)getPropertyValue(12);
	}	
	/**
	* Sets the value of the mnAmount012 property.
	* @param value MathNumeric object representing the new value of the mnAmount012 property.
	*/
	public void setMnAmount012(MathNumeric value) {
		setPropertyValue(12, value);		
	}	

	/**
	* Gets the value of the mnAmount013 property.
	* @return MathNumeric object representing the value of the mnAmount013 property.
	*/
	public MathNumeric getMnAmount013() {
		return (MathNumeric)getPropertyValue(13);
	}	
	/**
	* Sets the value of the mnAmount013 property.
	* @param value MathNumeric object representing the new value of the mnAmount013 property.
	*/
	public void setMnAmount013(MathNumeric value) {
		setPropertyValue(13, value);		
	}	

	/**
	* Gets the value of the mnAmount014 property.
	* @return MathNumeric object representing the value of the mnAmount014 property.
	*/
	public MathNumeric getMnAmount014() {
		return (MathNumeric)getPropertyValue(14);
	}	
	/**
	* Sets the value of the mnAmount014 property.
	* @param value MathNumeric object representing the new value of the mnAmount014 property.
	*/
	public void setMnAmount014(MathNumeric value) {
		setPropertyValue(14, value);		
	}	

	/**
	* Gets the value of the mnAmount015 property.
	* @return MathNumeric object representing the value of the mnAmount015 property.
	*/
	public MathNumeric getMnAmount015() {
		return (MathNumeric)getPropertyValue(15);
	}	
	/**
	* Sets the value of the mnAmount015 property.
	* @param value MathNumeric object representing the new value of the mnAmount015 property.
	*/
	public void setMnAmount015(MathNumeric value) {
		// Slot 15 is the highest index, giving 16 slots: one string and fifteen amounts.
		setPropertyValue(15, value);		
	}	

}
