/*
 * Key that carries a user name for the F0092 lookup. equals and hashCode compare only that name,
 * and setUserName resets the cached hash so a pooled key can be refilled.
 */
package com.brivoza.database.services.abfullname;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class ABNumberKey extends JDBBaseServiceKey
	implements JDBServiceKey, Prototype
{
	private String mUserName;
	/**
	 * -1 marks the hash as not yet computed; a real hash of -1 would simply be recomputed on each
	 * call.
	 */
	private int mHashCode = -1;

	ABNumberKey()
	{
	}

	ABNumberKey(String user)
	{
		mUserName = user;
	}
        
	String getUserName()
	{
		return mUserName;
	}

	public boolean equals(Object object)
	{
		if ( object == this )
			return true;

		if ( object instanceof ABNumberKey )
		{
			ABNumberKey key = (ABNumberKey)object;

			// quick out based on hashcode
			if ( key.hashCode() != hashCode() )
				return false;

			if (mUserName.equals(key.mUserName))
				return true;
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
		return new ABNumberKey(mUserName);
	}

	void setUserName(String value)
	{
		mUserName = value;
		mHashCode = -1;
	}

	private int calculateHashCode()
	{
		// A null name gives 97; otherwise the result is 37 × 97 + name hash, that is 3589 plus the
		// string's hash.
		int code = 97;
		if ( mUserName != null )
			code = (37 * code) + mUserName.hashCode();

		return code;
	}

	public String toString()
	{
		return mUserName;
	}
}
