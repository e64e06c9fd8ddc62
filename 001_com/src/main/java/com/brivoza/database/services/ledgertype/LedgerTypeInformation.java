/*
 * Value object holding the ledger type code, description and currency code from one ledger type
 * row. Only code in this package can build one, through the package-private constructor. Equality
 * compares all three strings and tolerates nulls, and the hash code is computed on first use and
 * then kept.
 */
package com.brivoza.database.services.ledgertype;

/**
 * Class for storing information about the Ledger Type.
 *
 * @aribaapi public
 */
public class LedgerTypeInformation implements ILedgerTypeInformation
{
	private String mLedgerType;
	private String mDescription;
	private String mCurrencyCode;
	/**
	 * -1 marks "not yet computed". The fields never change after construction, so the cached value
	 * stays valid.
	 */
	private int mHashCode = -1;

	LedgerTypeInformation(String aLedgerType, String aDescription, String aCurrencyCode)
	{
		mLedgerType = aLedgerType;
		mDescription = aDescription;
		mCurrencyCode = aCurrencyCode;
	}

    /**
     * Returns the ledger type.
     * 
     * @aribaapi public
     */
	public String getLedgerType()
	{
		return mLedgerType;
	}

    /**
     * Returns the description.
     * 
     * @aribaapi public
     */
	public String getDescription()
	{
		return mDescription;
	}

    /**
     * Returns the currency code.
     * 
     * @aribaapi public
     */
	public String getCurrencyCode()
	{
		return mCurrencyCode;
	}

	public boolean equals(Object o)
	{
		if (o == this)
		{
			return true;
		}

		if (!(o instanceof LedgerTypeInformation))
		{
			return false;
		}

		LedgerTypeInformation other = (LedgerTypeInformation) o;

		// Cheap reject: unequal hashes mean some field differs, so the string comparisons are
		// skipped.
		if (other.hashCode() != hashCode())
		{
			return false;
		}

		return (nullSensitiveCompare(mLedgerType, other.mLedgerType)
				&& nullSensitiveCompare(mDescription, other.mDescription) && nullSensitiveCompare(mCurrencyCode,
				other.mCurrencyCode));
	}
	
	/**
	 * Two nulls count as equal, but a null never equals a non-null value.
	 */
	private static final boolean nullSensitiveCompare(Object a, Object b)
	{
		if (a == null)
		{
			return (b == null);
		}

		if (b == null)
		{
			return false;
		}

		return a.equals(b);
	}

	public int hashCode()
	{
		if (mHashCode == -1)
		{
			mHashCode = calculateHashCode();
		}

		return mHashCode;
	}
	
	private int calculateHashCode()
	{
		int hash = 17;
		
		// Null fields are skipped rather than mixed in. Example: if only mLedgerType is set and
		// its hash is h, the result is 17*37 + h = 629 + h.
		if (mLedgerType != null)
		{
			hash = (hash * 37) + mLedgerType.hashCode();
		}

		if (mDescription != null)
		{
			hash = (hash * 37) + mDescription.hashCode();
		}

		if (mCurrencyCode != null)
		{
			hash = (hash * 37) + mCurrencyCode.hashCode();
		}

		return hash;
	}

}
