/*
 * Holds the address number found for a user; it is set once in the constructor and has no setter.
 */
package com.brivoza.database.services.abfullname;

import com.brivoza.base.datatypes.tagMathNumeric;

public class ABNumberInformation
{
	private tagMathNumeric	mAddressNumber;

	public ABNumberInformation( tagMathNumeric addressNumber)
	{
		mAddressNumber = addressNumber;
	}

	public tagMathNumeric getAddressNumber()
	{
		return mAddressNumber;
	}
}
