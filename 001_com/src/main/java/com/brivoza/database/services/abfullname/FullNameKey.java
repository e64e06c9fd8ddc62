/*
 * Two-part key, made of an address number and a line number, that matches the two conditions
 * FullNameSelectionFactory builds. equals compares both parts with Objects.equals, so null parts
 * compare equal to null. The hash is cached in mHashCode until either setter resets it, which lets
 * a pooled key be refilled between lookups.
 */
package com.brivoza.database.services.abfullname;

import java.util.Objects;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class FullNameKey extends JDBBaseServiceKey
	implements JDBServiceKey, Prototype
{
	private tagMathNumeric mAddressNumber;
	private tagMathNumeric mLineNumber;
	/**
	 * -1 means the hash is not yet computed.
	 */
	private int mHashCode = -1;

	FullNameKey()
	{
	}

	FullNameKey(tagMathNumeric addressNumber, tagMathNumeric lineNumber )
	{
		mAddressNumber = addressNumber;
		mLineNumber = lineNumber;
	}

	tagMathNumeric getAddressNumber()
	{
		return mAddressNumber;
	}

	tagMathNumeric getLineNumber()
	{
		return mLineNumber;
	}

	public boolean equals(Object object)
	{
		if ( object == this )
			return true;

		if ( object instanceof FullNameKey )
		{
			FullNameKey key = (FullNameKey)object;

			// quick out based on hashcode
			if ( key.hashCode() != hashCode() )
				return false;

			// Fields are compared by value, so keys match when they hold equal
			// tagMathNumeric values.
			if (Objects.equals(key.mAddressNumber, mAddressNumber)
				&& Objects.equals(key.mLineNumber, mLineNumber))
			{
				return true;
			}
		}

		return false;
	}

	public int hashCode()
	{
		if ( mHashCode == -1 )
			mHashCode = calculateHashCode();

		return mHashCode;
	}

	public Object newCopy()
	{
		// The copy shares the same tagMathNumeric objects as this key rather than duplicating
		// them.
		return new FullNameKey(mAddressNumber, mLineNumber);
	}

	void setAddressNumber(tagMathNumeric value)
	{
		mAddressNumber = value;
		mHashCode = -1;
	}

	void setLineNumber(tagMathNumeric value)
	{
		mLineNumber = value;
		mHashCode = -1;
	}

	private int calculateHashCode()
	{
		// Null parts are skipped: both null gives 57, and both set gives 37 × (2109 + address
		// hash) + line hash. An address-only key and a line-only key with the same hash value
		// collide, and equals still tells them apart.
		int code = 57;
		if ( mAddressNumber != null )
			code = (37 * code) + mAddressNumber.hashCode();

		if ( mLineNumber != null )
			code = (37 * code) + mLineNumber.hashCode();

		return code;
	}
}
