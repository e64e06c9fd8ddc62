/*
 * Looks up a user's address-book number and full name through two table lookup services, each
 * queried with pooled key objects. Each lookup draws a key from a static dispenser, fills in its
 * fields, calls getSingle on the matching table, and hands the key back in a finally block, even
 * when the lookup throws. getFullName(String) chains the two lookups: user name to address number
 * in F0092, then that address number with line number zero to the name row in F0111. The
 * dispensers are static, so every instance of this service draws keys from the same two pools.
 */
package com.brivoza.database.services.abfullname;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.security.Session;

public class ABFullNameLookupService
{
	/**
	 * Each dispenser is seeded with a blank key as its prototype; keys it hands out are cast back
	 * to the key type by the callers below.
	 */
	private static ObjectDispenser sAbNumberKeyDispenser = new ObjectDispenser(new ABNumberKey(), 5);
	private static ObjectDispenser sFullNameKeyDispenser = new ObjectDispenser(new FullNameKey(), 5);

	private ABNumberTable mAbNumberTable;
	private FullNameMasterTable mFullNameTable;

	public ABFullNameLookupService(JDBDatabaseAccess databaseAccess, JDBServiceCache cache)
		throws JDBException
	{
		mAbNumberTable = new ABNumberTable(databaseAccess, cache, null);
		mFullNameTable = new FullNameMasterTable(databaseAccess, cache, null);
	}

	/**
	 * Passes serviceBroker to both tables, where the first constructor passes null.
	 */
	public ABFullNameLookupService(JDBDatabaseAccess databaseAccess, JDBServiceCache cache, Session sessionId, ObjectLookupService serviceBroker)
		throws JDBException
	{
		mAbNumberTable = new ABNumberTable(databaseAccess, cache, serviceBroker);
		mFullNameTable = new FullNameMasterTable(databaseAccess, cache, serviceBroker);
	}

	public ABNumberInformation getABNumber(String user)
		throws JDBException, NullPointerException
	{
		if ( user == null )
			throw new NullPointerException("user");

		ABNumberKey abNumberKey = null;
		try
		{
			abNumberKey = (ABNumberKey)sAbNumberKeyDispenser.getObject();
			abNumberKey.setUserName(user);	
			// The key must be filled in before getSingle, since the selection is built from its
			// current user name.
			return (ABNumberInformation)mAbNumberTable.getSingle(abNumberKey);
		}
		finally
		{
			// Runs whether getSingle returns or throws, so the key always goes back to the pool.
			sAbNumberKeyDispenser.releaseObject(abNumberKey);
		}
	}

	public FullNameInformation getFullName(tagMathNumeric addressNumber)
		throws JDBException
	{
		FullNameKey fullNameKey = null;
		try
		{
			fullNameKey = (FullNameKey)sFullNameKeyDispenser.getObject();
			fullNameKey.setAddressNumber(addressNumber);
			fullNameKey.setLineNumber(new tagMathNumeric("0",0));

			return (FullNameInformation)mFullNameTable.getSingle(fullNameKey);
		}
		finally
		{
			sFullNameKeyDispenser.releaseObject(fullNameKey);
		}
	}


	/**
	 * Throws NullPointerException in two cases: a null user, or a first lookup that yields no
	 * AB-number record.
	 */
	public FullNameInformation getFullName(String user)
		throws JDBException, NullPointerException
	{
		if ( user == null )
			throw new NullPointerException("user");

		ABNumberKey abNumberKey = null;
		ABNumberInformation abnumberInformation = null;
		try
		{
			abNumberKey = (ABNumberKey)sAbNumberKeyDispenser.getObject();
			abNumberKey.setUserName(user);	
			abnumberInformation = (ABNumberInformation)mAbNumberTable.getSingle(abNumberKey);
		}
		finally
		{
			// The first key is released before the second lookup starts, so only one pooled key is
			// held at a time.
			sAbNumberKeyDispenser.releaseObject(abNumberKey);
		}

		if ( abnumberInformation != null )
		{
			FullNameKey fullNameKey = null;
			try
			{
				fullNameKey = (FullNameKey)sFullNameKeyDispenser.getObject();
				// Feeds the address number found for the user into the name lookup; this is the
				// link between the two tables.
				fullNameKey.setAddressNumber(abnumberInformation.getAddressNumber());
				fullNameKey.setLineNumber(new tagMathNumeric("0",0));

				return (FullNameInformation)mFullNameTable.getSingle(fullNameKey);
			}
			finally
			{
				sFullNameKeyDispenser.releaseObject(fullNameKey);
			}
		}
		else
			throw new NullPointerException("abNumberInformation = null");
	}
}
