/*
 * Holds one machine-key string in slot 0 of a CanonicalDataStructure. The getter casts that slot
 * to String, and the setter writes it after a length check.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.D9800180;
import com.drarirex.e1.datastructures.D9800180Factory;
import com.drarirex.e1.datastructures.D9800180Metadata;

public class D9800180Impl extends CanonicalDataStructure implements
		D9800180 {

	/**
	 * Constructor. Instantiates D9800180 with the corresponding metadata
	 */
	public D9800180Impl() {
		super(D9800180Metadata.getInstance(), D9800180Factory.getInstance());
	}

	//Gets Machine Key
	public String getSzMachineKey() {
		return (String)getPropertyValue(0);
	}

	//Sets Machine Key
	public void setSzMachineKey(String szMachineKey) {
		// Sixteen characters pass, while seventeen throw IllegalArgumentException before anything
		// is written. Null skips the check.
		if (szMachineKey != null && szMachineKey.length() > 16) {
			throw new IllegalArgumentException("szMachineKey property value cannot exceed 16 characters.");
		}
		setPropertyValue(0, szMachineKey);
	}

}
