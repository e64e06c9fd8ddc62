/*
 * Mutable lookup key carrying one ledger type string. Its hash is cached, and setLedgerType clears
 * that cache, so pooled instances can be reused for different values. newCopy builds a separate
 * key with the same value.
 */
package com.brivoza.database.services.ledgertype;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

/**
 * ServiceKey for accessing the Ledger Type Master table JDBService.
 */
class LedgerTypeKey extends JDBBaseServiceKey implements JDBServiceKey, Prototype
{
	private String mLedgerType;
	
	/**
	 * -1 means the hash must be recomputed on the next hashCode call.
	 */
	private int mHashCode = -1;

	LedgerTypeKey()
	{

	}
	
	LedgerTypeKey(String aLedgerType)
	{
		mLedgerType = aLedgerType;
	}
	
	String getLedgerType()
	{
		return mLedgerType;
	}

	public boolean equals(Object anObject)
	{
		if (anObject == this)
		{
			return true;
		}

		if (!(anObject instanceof LedgerTypeKey))
		{
			return false;
		}

		LedgerTypeKey key = (LedgerTypeKey) anObject;

		if (key.hashCode() != hashCode())
		{
			return false;
		}

		return (mLedgerType.equals(key.mLedgerType));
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
		// 629 is 17*37, so this key hashes the same as a LedgerTypeInformation whose only non-null
		// field is the same ledger type.
		return 629 + mLedgerType.hashCode();
	}

	public Object newCopy()
	{
		return new LedgerTypeKey(mLedgerType);
	}
	
	void setLedgerType(String aLedgerType)
	{
		mLedgerType = aLedgerType;
		mHashCode = -1;
	}
	
	/**
	 * @return The ledger type.
	 */
	public String toString()
	{
		return mLedgerType;
	}
}
