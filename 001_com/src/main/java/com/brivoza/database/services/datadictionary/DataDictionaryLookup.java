package com.brivoza.database.services.datadictionary;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.database.base.JDBException;

/**
 * A Lookup Service to retrieve data dictionary items.
 */
public class DataDictionaryLookup implements IDataDictionaryLookup
{

	/**
	 * The SpecMap
	 */
	private SpecMap mSpecMap;

	/**
	 * Constructs a new DataDictionaryLookup Object
	 * 
	 * @param aSpecMap
	 *            the SpecMap to be used to retrieve data from the Data
	 *            dictionary tables.
	 */
	public DataDictionaryLookup(SpecMap aSpecMap)
	{
		mSpecMap = aSpecMap;
	}

	/**
	 * Retrieves the DataDictionaryItem for a particular item.
	 * 
	 * @param aItemName
	 *            The name of the item to retrieve definition for.
	 * @return A DataDictionaryItem object for the specified name.
	 * 
	 * @exception JDBException
	 *                Thrown if unable to lookup data dictionary item
	 *                information for the specified item name.
	 */
	public IDataDictionaryItem getDataDictionaryItem(String aItemName) throws JDBException
	{
		// The name is looked up with the DICT spec type, so it must be a data dictionary item
		// name.
		SpecReference rec = new SpecReference(aItemName, SpecType.DICT);
		try
		{
			// The cast assumes DICT references yield DDInfo; any other type throws
			// ClassCastException, which is not wrapped.
			DDInfo foundItem = (DDInfo) mSpecMap.getSpec(rec);
			return new DataDictionaryItem(foundItem);
		}
		catch (SpecException se)
		{
			// Wrapped so that callers need to handle only JDBException.
			throw new JDBException(se);
		}
	}
}
