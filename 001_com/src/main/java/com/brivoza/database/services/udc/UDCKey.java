package com.brivoza.database.services.udc;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

/**
 * The key used for UDC services.
 */
class UDCKey extends JDBBaseServiceKey implements JDBServiceKey, Prototype
{
	// class members

	private String	mSystemCode;
	private String	mUserCode;
	private String	mValue;
	private String	mLanguage;
	/**
	 * -1 means "not yet computed". Every setter resets it so the next hashCode call recalculates.
	 */
	private int		mHashCode	= -1;

	/**
	 * Constructor
	 * <p>
	 * This constructor should only be used by the UDC Dispenser routine
	 * <p>
	 */
	UDCKey()
	{
	}

	/**
	 * Constructor
	 * 
	 * @param systemCode
	 *            the UDC system code
	 * @param userCode
	 *            the UDC user code
	 */
	UDCKey(String systemCode, String userCode, String value)
	{
		this(systemCode, userCode, value, null);
	}

	/**
	 * Constructor
	 * 
	 * @param systemCode
	 *            the UDC system code
	 * @param userCode
	 *            the UDC user code
	 * @param value
	 *            the UDC value
	 * @param language
	 *            the UDC language
	 */
	UDCKey(String systemCode, String userCode, String value,
			String language)
	{
		mSystemCode = systemCode;
		mUserCode = userCode;
		mValue = value;
		mLanguage = language;
	}

	String getSystemCode()
	{
		return mSystemCode;
	}

	String getUserCode()
	{
		return mUserCode;
	}

	String getValue()
	{
		return mValue;
	}

	String getLanguage()
	{
		return mLanguage;
	}

	/**
	 * Returns this key is equivalent to the object in question.
	 * 
	 * @param obj
	 *            the other key
	 */
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof UDCKey))
			return false;

		UDCKey key = (UDCKey) obj;
		// Compares cached hashes first to reject most mismatches cheaply. hashCode is virtual, so
		// a subclass's hash is the one compared.
		if (key.hashCode() != hashCode())
			return false;

		// The system and user codes must be non-null, or this throws. The value and language may
		// be null.
		return mSystemCode.equals(key.mSystemCode)
				&& mUserCode.equals(key.mUserCode)
				&& nullSensitiveCompare(mValue, key.mValue)
				&& nullSensitiveCompare(mLanguage, key.mLanguage);
	}

	/**
	 * Returns the hashcode for this object.
	 * 
	 * @return the hashcode
	 */
	public int hashCode()
	{
		// Computed lazily once. A key already stored in a cache must not be changed through the
		// setters, because its hash would change under it.
		if (mHashCode == -1)
			mHashCode = calculateHashCode();
		return mHashCode;
	}

	/**
	 * Returns a clone of this object with independent attributes.
	 * 
	 * @return the object
	 */
	public Object newCopy()
	{
		// Makes a separate key object, so a pooled key can be reused after a copy of it is kept.
		return new UDCKey(mSystemCode, mUserCode, mValue, mLanguage);
	}

	void setSystemCode(String systemCode)
	{
		mSystemCode = systemCode;
		mHashCode = -1;
	}

	void setUserCode(String userCode)
	{
		mUserCode = userCode;
		mHashCode = -1;
	}

	void setValue(String value)
	{
		mValue = value;
		mHashCode = -1;
	}

	void setLanguage(String language)
	{
		mLanguage = language;
		mHashCode = -1;
	}

	/**
	 * Example: system "01", user "ST", with null value and language. 17*37 + 1537 = 2166, then
	 * 37*2166 + 2657 = 82799.
	 */
	private int calculateHashCode()
	{
		int hashCode = 17;
		hashCode = 37 * hashCode + mSystemCode.hashCode();
		hashCode = 37 * hashCode + mUserCode.hashCode();

		// A null field is skipped instead of adding a term, matching nullSensitiveCompare, which
		// treats two nulls as equal.
		if (mValue != null)
			hashCode = 37 * hashCode + mValue.hashCode();
		if (mLanguage != null)
			hashCode = 37 * hashCode + mLanguage.hashCode();

		return hashCode;
	}

	/**
	 * Two nulls count as equal. One null and one non-null do not.
	 */
	private static boolean nullSensitiveCompare(Object obj1, Object obj2)
	{
		if (obj1 == null)
		{
			return obj2 == null;
		}
		else if (obj2 == null)
		{
			return false;
		}
		else
		{
			return obj1.equals(obj2);
		}
	}

	public String toString()
	{
		final int INITIAL_BUFFER_SIZE = 50;
		StringBuffer sb = new StringBuffer(INITIAL_BUFFER_SIZE);
		sb.append(mSystemCode);
		sb.append( '-' );
		sb.append(mUserCode);
		sb.append( '-' );
		// A null value or language is printed as "null".
		sb.append(mValue);
		sb.append('-');
		sb.append(mLanguage);
		return sb.toString();
	}
}
