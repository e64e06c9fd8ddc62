package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.D9800150C;
import com.drarirex.e1.datastructures.D9800150CFactory;
import com.drarirex.e1.datastructures.D9800150CMetadata;

/**
 * Slot 0 holds the input string and slot 1 the left-justified result. Both are capped at 11
 * characters.
 */
public class D9800150CImpl extends CanonicalDataStructure implements
		D9800150C {

	/**
	 * Constructor. Instantiates D9800150C with the corresponding metadata
	 */
	public D9800150CImpl() {
		super(D9800150CMetadata.getInstance(), D9800150CFactory.getInstance());
	}

	//Gets String to justify to the left
	public String getSzUDCValue() {
		return (String)getPropertyValue(0);
	}

	//Sets String to justify to the left
	public void setSzUDCValue(String szUDCValue) {
		// Only length is enforced. This class does no justifying and stores exactly what it is
		// given.
		if (szUDCValue != null && szUDCValue.length() > 11) {
			throw new IllegalArgumentException("szUDCValue property value cannot exceed 11 characters.");
		}
		setPropertyValue(0, szUDCValue);
	}

	//Gets Left Justified String
	public String getSzLeftJustifyFormat() {
		return (String)getPropertyValue(1);
	}

	//Sets Left Justified String
	public void setSzLeftJustifyFormat(String szLeftJustifyFormat) {
		// Same 11-character cap as slot 0. 12 characters throw, and the slot keeps its old value.
		if (szLeftJustifyFormat != null && szLeftJustifyFormat.length() > 11) {
			throw new IllegalArgumentException("szLeftJustifyFormat property value cannot exceed 11 characters.");
		}
		setPropertyValue(1, szLeftJustifyFormat);
	}

}
