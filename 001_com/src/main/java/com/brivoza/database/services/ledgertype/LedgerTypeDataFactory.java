package com.brivoza.database.services.ledgertype;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F0025;

/**
 * Data factory class for the Ledger Type Master table JDBService.
 */
class LedgerTypeDataFactory implements JDBServiceDataFactory
{
	/**
	 * Holds no state, so this one instance is shared by every LedgerTypeMasterTable.
	 */
	static final LedgerTypeDataFactory INSTANCE = new LedgerTypeDataFactory();
	
	private LedgerTypeDataFactory()
	{

	}

	//--------------------------------------------------------------
	// get the fields selected from the select statement (including
	// fields to be used in the where clause).
	//--------------------------------------------------------------
	public JDBField[] getFields()
	{
		// newObject reads the ledger type, description and currency code fields from this set.
		return F0025.FIELDS;
	}


	//--------------------------------------------------------------
	// Get the type that the objects are.
	//--------------------------------------------------------------
	public Class getType()
	{
		return LedgerTypeInformation.class;
	}


	//--------------------------------------------------------------
	// Construct the new LedgerTypeInformation object
	// FieldMap is a map of Fields to values.
	//--------------------------------------------------------------
	public Object newObject(JDBFieldMap aFieldMap) throws JDBException
	{
	   // Trimming strips padding, so "AA  " becomes "AA". A null field value throws
	   // NullPointerException here.
	   String ledgerType = aFieldMap.getString(F0025.LEDGER_TYPE_FIELD).trim();
	   String ledgerDescription = aFieldMap.getString(F0025.DESCRIPTION_FIELD).trim();
	   String currencyCode = aFieldMap.getString(F0025.CURRENCY_CODE_FIELD).trim();
	   
	   // Built in field order: ledger type, description, currency code.
	   return new LedgerTypeInformation(ledgerType, ledgerDescription, currencyCode);
	}


}
