package com.brivoza.database.services.setid;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

/**
 *	The search key for a set ID detail service.
 *
 */
//=============================================================================

class SetIDDetailKey extends JDBBaseServiceKey implements JDBServiceKey, Prototype
{
	//=============================================================================
	//
	//	Instance variables
	//
	//=============================================================================

	private String setID;
	/**
	 * All six fields feed equals, hashCode and toString. Hashing and equals dereference this key's
	 * fields, so all six must be non-null by the time the key is hashed or compared.
	 */
	private String tableGroup;
	private String tableGroupType;
	private String tableGroupKey1;
	private String tableGroupKey2;
	private String tableGroupKeyValue;

	// Shortcuts
	private int hashCode = -1;

	//=============================================================================
	// Object referencing, initializating, and modifying methods
	//=============================================================================


	SetIDDetailKey()
	{
		// Default constructor used to prototype the object
	}


	//=============================================================================
	//
	//	SetIDDetailKey(...)
	//
	//	Initializes the object.
	//
	//=============================================================================

	SetIDDetailKey(
		String setID,
		String tableGroup,
		String tableGroupType,
		String tableGroupKey1,
		String tableGroupKey2,
		String tableGroupKeyValue)
	{

		// The cached hash keeps its -1 default here, so it is computed on first use.
		this.setID = setID;
		this.tableGroup = tableGroup;
		this.tableGroupType = tableGroupType;
		this.tableGroupKey1 = tableGroupKey1;
		this.tableGroupKey2 = tableGroupKey2;
		this.tableGroupKeyValue = tableGroupKeyValue;
	}


	//=============================================================================
	//
	//	getSetID()
	//
	//	Returns the set ID of the object being held.
	//
	//	Returns:
	//		The set ID of the object being held.
	//
	//=============================================================================

	String getSetID()
	{
		return setID;
	}


	//=============================================================================
	//
	//	getTableGroup()
	//
	//	Returns the table group.
	//
	//	Returns:
	//		The table group.
	//
	//=============================================================================

	String getTableGroup()
	{
		return tableGroup;
	}


	//=============================================================================
	//
	//	getTableGroupType()
	//
	//	Returns the set ID table group type.
	//
	//	Returns:
	//		The set ID table group type.
	//
	//=============================================================================

	String getTableGroupType()
	{
		return tableGroupType;
	}


	//=============================================================================
	//
	//	getTableGroupKey1()
	//
	//	Returns the set ID first table group key.
	//
	//	Returns:
	//		The set ID first table group key.
	//
	//=============================================================================

	String getTableGroupKey1()
	{
		return tableGroupKey1;
	}


	//=============================================================================
	//
	//	getTableGroupKey2()
	//
	//	Returns the set ID second table group key.
	//
	//	Returns:
	//		The set ID second table group key.
	//
	//=============================================================================

	String getTableGroupKey2()
	{
		return tableGroupKey2;
	}


	//=============================================================================
	//
	//	getTableGroupKeyValue()
	//
	//	Returns the set ID table group key value.
	//
	//	Returns:
	//		The set ID table group key value.
	//
	//=============================================================================

	String getTableGroupKeyValue()
	{
		return tableGroupKeyValue;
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

		if(rhs instanceof SetIDDetailKey == false)
			return false;

		SetIDDetailKey orhs = (SetIDDetailKey)rhs;
		// Hashes are cached, so this is a cheap early reject. Equal keys always hash alike, so no
		// matching key is turned away here.
		if(orhs.hashCode() != hashCode())
			return false;

		// These are the same six fields that feed calculateHashCode. A field added to one must be
		// added to the other, or equal keys could hash differently.
		return
			(setID.equals(orhs.setID)								&&
			tableGroup.equals(orhs.tableGroup)						&&
			tableGroupType.equals(orhs.tableGroupType)				&&
			tableGroupKey1.equals(orhs.tableGroupKey1)				&&
			tableGroupKey2.equals(orhs.tableGroupKey2)				&&
			tableGroupKeyValue.equals(orhs.tableGroupKeyValue));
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
		// Field order matters because each step multiplies by 37. If all six field hashes were 0,
		// the result is 17*37^6 = 43,617,348,953, which wraps in int arithmetic to 667,675,993.
		return 
			37*
			(37*(37*(37*(37*(37*17 +
			setID.hashCode()) +
			tableGroup.hashCode()) +
			tableGroupType.hashCode()) +
			tableGroupKey1.hashCode()) +
			tableGroupKey2.hashCode()) +
			tableGroupKeyValue.hashCode();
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
		// The copy shares the String references, which is enough because String is immutable. The
		// copy starts with its own hash unset.
		return new SetIDDetailKey(
			setID,
			tableGroup,
			tableGroupType,
			tableGroupKey1,
			tableGroupKey2,
			tableGroupKeyValue);
	}


	//=============================================================================
	//
	//	setSetID()
	//
	//	Sets the set ID of the key.
	//
	//=============================================================================

	void setSetID(String setID)
	{
		this.setID = setID;
		// Every setter clears the cached hash. Keys are reused from a dispenser and refilled one
		// field at a time, so a stale hash would send lookups to the wrong bucket and make equals
		// reject a matching key.
		hashCode = -1;
	}


	//=============================================================================
	//
	//	setTableGroup()
	//
	//	Sets the table group of the key.
	//
	//=============================================================================

	void setTableGroup(String tableGroup)
	{
		this.tableGroup = tableGroup;
		hashCode = -1;
	}


	//=============================================================================
	//
	//	setTableGroupType()
	//
	//	Sets the set ID table group type of the key.
	//
	//=============================================================================

	void setTableGroupType(String tableGroupType)
	{
		this.tableGroupType = tableGroupType;
		hashCode = -1;
	}


	//=============================================================================
	//
	//	setTableGroupKey1()
	//
	//	Sets the set ID first table group key in the key.
	//
	//=============================================================================

	void setTableGroupKey1(String tableGroupKey1)
	{
		this.tableGroupKey1 = tableGroupKey1;
		hashCode = -1;
	}


	//=============================================================================
	//
	//	setTableGroupKey2()
	//
	//	Sets the set ID second table group key in the key.
	//
	//=============================================================================

	void setTableGroupKey2(String tableGroupKey2)
	{
		this.tableGroupKey2 = tableGroupKey2;
		hashCode = -1;
	}


	//=============================================================================
	//
	//	setTableGroupKeyValue()
	//
	//	Sets the set ID table group key value in the key.
	//
	//=============================================================================

	void setTableGroupKeyValue(String tableGroupKeyValue)
	{
		this.tableGroupKeyValue = tableGroupKeyValue;
		hashCode = -1;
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
		// A null field prints as "null". Values that contain '_' can make two different keys print
		// alike, so compare keys with equals, not with this string. 100 is only the starting
		// capacity.
		StringBuffer buf = new StringBuffer(100);
		buf.append(setID);
		buf.append("_");
		buf.append(tableGroup);
		buf.append("_");
		buf.append(tableGroupType);
		buf.append("_");
		buf.append(tableGroupKey1);
		buf.append("_");
		buf.append(tableGroupKey2);
		buf.append("_");
		buf.append(tableGroupKeyValue);

		return buf.toString();
	}
}
