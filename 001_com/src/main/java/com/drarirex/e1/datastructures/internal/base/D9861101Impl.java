/*
 * Holds a single string of at most 31 characters in slot 0 of a CanonicalDataStructure. It is read
 * with a String cast and written only after the setter's length check.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.D9861101;
import com.drarirex.e1.datastructures.D9861101Factory;
import com.drarirex.e1.datastructures.D9861101Metadata;

public class D9861101Impl extends CanonicalDataStructure implements
		D9861101 {

	/**
	 * Constructor. Instantiates D9861101 with the corresponding metadata
	 */
	public D9861101Impl() {
		super(D9861101Metadata.getInstance(), D9861101Factory.getInstance());
	}

	//Gets Character(31) String
	public String getSzDatabasepath() {
		return (String)getPropertyValue(0);
	}

	//Sets Character(31) String
	public void setSzDatabasepath(String szDatabasepath) {
		// A null value is passed on unchecked. A 32-character path throws, and the slot is not
		// written.
		if (szDatabasepath != null && szDatabasepath.length() > 31) {
			throw new IllegalArgumentException("szDatabasepath property value cannot exceed 31 characters.");
		}
		setPropertyValue(0, szDatabasepath);
	}

}
