/*
 * Holds an input string, an Integer position and a single character in three indexed slots of a
 * CanonicalDataStructure. Reads cast the stored object to String or Integer. Writes to the two
 * string slots check length first and throw IllegalArgumentException without writing when the
 * value is too long.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.D4002410;
import com.drarirex.e1.datastructures.D4002410Factory;
import com.drarirex.e1.datastructures.D4002410Metadata;

public class D4002410Impl extends CanonicalDataStructure implements
		D4002410 {

	/**
	 * Constructor. Instantiates D4002410 with the corresponding metadata
	 */
	public D4002410Impl() {
		super(D4002410Metadata.getInstance(), D4002410Factory.getInstance());
	}

	//Gets Input string
	public String getSzString() {
		return (String)getPropertyValue(0);
	}

	//Sets Input string
	public void setSzString(String szString) {
		// The limit is 501. Null and the empty string both pass, while a 502-character string
		// throws.
		if (szString != null && szString.length() > 501) {
			throw new IllegalArgumentException("szString property value cannot exceed 501 characters.");
		}
		setPropertyValue(0, szString);
	}

	//Gets Position
	public Integer getNPosition() {
		return (Integer)getPropertyValue(1);
	}

	//Sets Position
	public void setNPosition(Integer nPosition) {
		// There is no range check here, so any Integer, including null or a negative value, is
		// passed on.
		setPropertyValue(1, nPosition);
	}

	//Gets Character
	public String getCCharacter() {
		return (String)getPropertyValue(2);
	}

	//Sets Character
	public void setCCharacter(String cCharacter) {
		if (cCharacter != null && cCharacter.length() > 1) {
			throw new IllegalArgumentException("cCharacter property value cannot exceed 1 characters.");
		}
		setPropertyValue(2, cCharacter);
	}

}
