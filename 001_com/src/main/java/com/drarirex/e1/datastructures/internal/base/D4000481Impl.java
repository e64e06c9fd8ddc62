/*
 * Wraps three indexed slots of a CanonicalDataStructure: a string, a MathNumeric and a
 * one-character string. Each getter casts the object in its slot back to the declared type, and
 * each setter writes to the same index its getter reads. The two string setters check length first
 * and throw IllegalArgumentException before setPropertyValue is reached, so a rejected value never
 * gets written.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D4000481;
import com.drarirex.e1.datastructures.D4000481Factory;
import com.drarirex.e1.datastructures.D4000481Metadata;

public class D4000481Impl extends CanonicalDataStructure implements
		D4000481 {

	/**
	 * Constructor. Instantiates D4000481 with the corresponding metadata
	 */
	public D4000481Impl() {
		super(D4000481Metadata.getInstance(), D4000481Factory.getInstance());
	}

	//Gets Generic String
	public String getSzGenericString() {
		return (String)getPropertyValue(0);
	}

	//Sets Generic String
	public void setSzGenericString(String szGenericString) {
		// Null skips the check and is passed through. A 31-character value is accepted; a
		// 32-character one throws.
		if (szGenericString != null && szGenericString.length() > 31) {
			throw new IllegalArgumentException("szGenericString property value cannot exceed 31 characters.");
		}
		setPropertyValue(0, szGenericString);
	}

	//Gets NumericValue
	public MathNumeric getMnNumericValue() {
		return (MathNumeric)getPropertyValue(1);
	}

	//Sets NumericValue
	public void setMnNumericValue(MathNumeric mnNumericValue) {
		setPropertyValue(1, mnNumericValue);
	}

	//Gets Error code
	public String getCErrorCode() {
		return (String)getPropertyValue(2);
	}

	//Sets Error code
	public void setCErrorCode(String cErrorCode) {
		if (cErrorCode != null && cErrorCode.length() > 1) {
			throw new IllegalArgumentException("cErrorCode property value cannot exceed 1 characters.");
		}
		setPropertyValue(2, cErrorCode);
	}

}
