package com.brivoza.database.services.setid;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

/**
 *	The search key for a table group service.
 *
 */
//=============================================================================

class TableGroupKey extends JDBBaseServiceKey implements JDBServiceKey, Prototype
{
	//=============================================================================
	//
	//	Instance variables
	//
	//=============================================================================

	private String tableGroupKey1;
	/**
	 * All three fields feed equals, hashCode and toString. Hashing and equals dereference this
	 * key's fields, so all three must be non-null by the time the key is hashed or compared.
	 */
	private String tableGroupKey2;
	private String tableGroupType;

	// Shortcuts
	private int hashCode = -1;

	//=============================================================================
	// Object referencing, initializating, and modifying methods
	//=============================================================================


	TableGroupKey()
	{
		// Default constructor used to prototype the object
	}


	//=============================================================================
	//
	//	TableGroupKey(...)
	//
	//	Initializes the object.
	//
	//=============================================================================

	TableGroupKey(String tg1, String tg2, String tgType)
	{
		// The arguments are in the order key 1, key 2, type, the same order used by equals, the
		// hash and toString.
		tableGroupKey1 = tg1;
		tableGroupKey2 = tg2;
		tableGroupType = tgType;
	}


	//=============================================================================
	//
	//	getTGKey1()
	//
	//	Returns the first table group key.
	//
	//	Returns:
	//		The table group key.
	//
	//=============================================================================

	String getTGKey1()
	{
		return tableGroupKey1;
	}


	//=============================================================================
	//
	//	getTGKey2()
	//
	//	Returns the second table group key.
	//
	//	Returns:
	//		The table group key.
	//
	//=============================================================================

	String getTGKey2()
	{
		return tableGroupKey2;
	}


	//=============================================================================
	//
	//	getTGType()
	//
	//	Returns the table group type.
	//
	//	Returns:
	//		The table group type.
	//
	//=============================================================================

	String getTGType()
	{
		return tableGroupType;
	}


	//=============================================================================
	//
	//	equals(...)
	//
	//	Returns true if the keys are equal.
	//
	//=============================================================================

	public boolean equals(Object rhs)
	{
		if(rhs == this)
			return true;

		if(rhs instanceof TableGroupKey == false)
			return false;

		TableGroupKey orhs = (TableGroupKey)rhs;
		// Hashes are cached, so this is a cheap early reject. Equal keys always hash alike, so no
		// matching key is turned away here.
		if(orhs.hashCode() != hashCode())
			return false;

		// These are the same three fields that feed calculateHashCode. A field added to one must
		// be added to the other.
		return
			(tableGroupKey1.equals(orhs.tableGroupKey1)		&&
			tableGroupKey2.equals(orhs.tableGroupKey2)		&&
			tableGroupType.equals(orhs.tableGroupType));
	}


	//=============================================================================
	//
	//	hashCode()
	//
	//	Returns the hash code for the key.
	//
	//=============================================================================

	public int hashCode()
	{
		// -1 means "not yet computed". A key whose real hash happens to be -1 just recomputes it
		// on each call and gets the same value.
		if(hashCode == -1)
			hashCode = calculateHashCode();

		return hashCode;
	}


	//=============================================================================
	//
	//	calculateHashCode()
	//
	//	Calculates and returns the hash code for the key.
	//
	//=============================================================================

	private int calculateHashCode()
	{
		// Field order matters. With field hashes 1, 2 and 3 the result is 37*(37*(629 + 1) + 2) +
		// 3 = 862,547. Larger values wrap in int arithmetic.
		return 
			37*
			(37*
			(37*17 +
			tableGroupKey1.hashCode()) +
			tableGroupKey2.hashCode()) +
			tableGroupType.hashCode();
	}


	//=============================================================================
	//	
	//	newCopy(...)
	//
	//	Allocates and initializes a copy of the object.
	//
	//	Returns:
	//		Object
	//			A copy of the object.
	// 
	//=============================================================================

	public Object newCopy()
	{
		// The copy shares the String references and starts with its own hash unset.
		return new TableGroupKey(tableGroupKey1, tableGroupKey2, tableGroupType);
	}


	//=============================================================================
	//
	//	setTGKey1()
	//
	//	Sets the first table group key in the key.
	//
	//=============================================================================

	void setTGKey1(String tg1)
	{
		tableGroupKey1 = tg1;
		// Every setter clears the cached hash. Pooled keys are refilled one field at a time, and a
		// stale hash would misplace the key in hash lookups.
		hashCode = -1;
	}


	//=============================================================================
	//
	//	setTGKey2()
	//
	//	Sets the second table group key in the key.
	//
	//=============================================================================

	void setTGKey2(String tg2)
	{
		tableGroupKey2 = tg2;
		hashCode = -1;
	}


	//=============================================================================
	//
	//	setTGType()
	//
	//	Sets the table group type of the key.
	//
	//=============================================================================

	void setTGType(String tgType)
	{
		tableGroupType = tgType;
		hashCode = -1;
	}


	//=============================================================================
	//
	//	nullSensitiveCompare(...)
	//
	//	Compares two objects, treating two nulls as equal.
	//
	//=============================================================================

	private static final boolean nullSensitiveCompare(Object obj, Object key)
	{
		if(obj == null)
			return key == null;
		else if(key == null)
			return false;
		return obj.equals(key);
	}


	//=============================================================================
	//
	//	toString()
	//
	//	Returns a string representation of the key.
	//
	//	Returns:
	//		String
	//			String representation.
	//
	//=============================================================================

	public String toString()
	{
		// A null field prints as "null". Values that contain '-' can make two different keys print
		// alike, so compare keys with equals, not with this string.
		StringBuffer buf = new StringBuffer(50);
		buf.append(tableGroupKey1);
		buf.append('-');
		buf.append(tableGroupKey2);
		buf.append('-');
		buf.append(tableGroupType);

		return buf.toString();
	}
}
