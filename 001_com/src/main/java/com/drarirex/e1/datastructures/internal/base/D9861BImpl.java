/*
 * Holds one single-character flag in slot 0 of a CanonicalDataStructure, read back with a String
 * cast.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.D9861B;
import com.drarirex.e1.datastructures.D9861BFactory;
import com.drarirex.e1.datastructures.D9861BMetadata;

public class D9861BImpl extends CanonicalDataStructure implements
		D9861B {

	/**
	 * Constructor. Instantiates D9861B with the corresponding metadata
	 */
	public D9861BImpl() {
		super(D9861BMetadata.getInstance(), D9861BFactory.getInstance());
	}

	//Gets TS client flag
	public String getCClientIsWTS() {
		return (String)getPropertyValue(0);
	}

	//Sets TS client flag
	public void setCClientIsWTS(String cClientIsWTS) {
		// Only length is checked, so any one character, the empty string or null is passed on. Two
		// characters throw IllegalArgumentException.
		if (cClientIsWTS != null && cClientIsWTS.length() > 1) {
			throw new IllegalArgumentException("cClientIsWTS property value cannot exceed 1 characters.");
		}
		setPropertyValue(0, cClientIsWTS);
	}

}
