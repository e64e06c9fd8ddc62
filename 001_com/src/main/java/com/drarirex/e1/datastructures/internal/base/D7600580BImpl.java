/*
 * Pairs a string of up to 26 characters with a one-character Y/N field in two indexed slots of a
 * CanonicalDataStructure. Each is read back with a String cast and length-checked before writing.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.D7600580B;
import com.drarirex.e1.datastructures.D7600580BFactory;
import com.drarirex.e1.datastructures.D7600580BMetadata;

public class D7600580BImpl extends CanonicalDataStructure implements
		D7600580B {

	/**
	 * Constructor. Instantiates D7600580B with the corresponding metadata
	 */
	public D7600580BImpl() {
		super(D7600580BMetadata.getInstance(), D7600580BFactory.getInstance());
	}

	//Gets String
	public String getSzString() {
		return (String)getPropertyValue(0);
	}

	//Sets String
	public void setSzString(String szString) {
		// A 27-character string throws and setPropertyValue is never called. Null is passed on
		// unchecked.
		if (szString != null && szString.length() > 26) {
			throw new IllegalArgumentException("szString property value cannot exceed 26 characters.");
		}
		setPropertyValue(0, szString);
	}

	//Gets Y/N; String is numeric?
	public String getCStringIsNumericYN() {
		return (String)getPropertyValue(1);
	}

	//Sets Y/N; String is numeric?
	public void setCStringIsNumericYN(String cStringIsNumericYN) {
		// Only length is enforced, so any single character is accepted, not just Y or N.
		if (cStringIsNumericYN != null && cStringIsNumericYN.length() > 1) {
			throw new IllegalArgumentException("cStringIsNumericYN property value cannot exceed 1 characters.");
		}
		setPropertyValue(1, cStringIsNumericYN);
	}

}
