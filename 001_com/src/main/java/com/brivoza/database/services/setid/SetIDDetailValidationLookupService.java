/*
 * Looks up one set ID detail row by all six identifying values and returns its table group key
 * value as a string. getTableGroupKeyValue fills a dispensed SetIDDetailKey. The base lookup
 * service is handed SELECTION_FACTORY, which turns that key into six equality tests against
 * F95321, and DATA_FACTORY, which reads the single key value column from the matching row. Because
 * the key value is itself one of the tests, a returned value shows that the full combination is
 * recorded.
 */
package com.brivoza.database.services.setid;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F95321;

/**
 *	This service retrieves set ID detail information based upon a set of set ID detail keys.
 *
 */
//============================================================================

public class SetIDDetailValidationLookupService extends JDBBaseLookupService
{
	//=============================================================================
	//
	//	Class variables
	//
	//=============================================================================

	static private final String SERVICE_NAME = "Set-ID detail validation";
	/**
	 * Static, so every instance of this service draws keys from the same dispenser, built once
	 * from a blank SetIDDetailKey prototype in the block below.
	 */
	static private ObjectDispenser setIDDetailKeyDispenser;


	static
	{
		setIDDetailKeyDispenser = new ObjectDispenser(new SetIDDetailKey(), 5);
	}


	//=============================================================================
	//	
	//	SetIDDetailValidationLookupService(...)
	//
	//	Initializes the object.
	//
	//=============================================================================

	public SetIDDetailValidationLookupService(JDBDatabaseAccess access, JDBServiceCache cache)
	{
		// The base lookup service receives the F95321 table object and both factories defined
		// below, together with the access object and cache.
		super(
			access,
			SERVICE_NAME,
			cache,
			F95321.getInstance(),
			SELECTION_FACTORY,
			null,
			DATA_FACTORY,
			null,
			null,
			true);
	}


	//=================================================================================
	//
	//	getTableGroupKeyValue(...) 
	//
	//	Returns the table group key value by set ID and table group information.
	//
	//	Returns:
	//		String
	//			Table group key value.
	//
	//=================================================================================

	public String getTableGroupKeyValue(
		String setID,
		String tableGroup,
		String tableGroupType,
		String tableGroupKey1,
		String tableGroupKey2,
		String tableGroupKeyValue) throws JDBException
	{
		SetIDDetailKey key = null;
		try
		{
			// A dispensed key may still hold values from an earlier call, so all six of its fields
			// are overwritten below. Each setter also resets the cached hash code to -1, so it is
			// recomputed from the new values rather than the old ones.
			key = (SetIDDetailKey)setIDDetailKeyDispenser.getObject();
			key.setSetID(setID);
			key.setTableGroup(tableGroup);
			key.setTableGroupKey1(tableGroupKey1);
			key.setTableGroupKey2(tableGroupKey2);
			key.setTableGroupKeyValue(tableGroupKeyValue);
			key.setTableGroupType(tableGroupType);

			// The result is cast to String because DATA_FACTORY declares String as its type and
			// builds each value with getString.
			return (String)super.getSingle(key);
		}
		finally
		{
			// Sits in finally so the key goes back to the dispenser even when getSingle throws.
			setIDDetailKeyDispenser.releaseObject(key);
		}
	}


	//=================================================================================
	//	Selection factory object
	//=================================================================================

	static private final JDBServiceSelectionFactory SELECTION_FACTORY =
		new JDBServiceSelectionFactory()
	{
		public JDBSelection newSelection(JDBServiceKey key)
		{
			SetIDDetailKey detailKey = (SetIDDetailKey)key;
			// The composite selection holds six EQ comparisons, one per key field, with the key
			// value included. That last test is the one the value lookup service leaves out.
			JDBCompositeSelection selection = new JDBCompositeSelection();

			selection.addSelection(new JDBFieldComparison(
				F95321.TGSETID_FIELD,
				JDBComparisonOp.EQ,
				detailKey.getSetID()));
			selection.addSelection(new JDBFieldComparison(
				F95321.TABLE_GROUP_FIELD,
				JDBComparisonOp.EQ,
				detailKey.getTableGroup()));
			selection.addSelection(new JDBFieldComparison(
				F95321.TGTYPE_FIELD,
				JDBComparisonOp.EQ,
				detailKey.getTableGroupType()));
			selection.addSelection(new JDBFieldComparison(
				F95321.TGKEY1_FIELD,
				JDBComparisonOp.EQ,
				detailKey.getTableGroupKey1()));
			selection.addSelection(new JDBFieldComparison(
				F95321.TGKEY2_FIELD,
				JDBComparisonOp.EQ,
				detailKey.getTableGroupKey2()));
			selection.addSelection(new JDBFieldComparison(
				F95321.TGKEY_VALUE_FIELD,
				JDBComparisonOp.EQ,
				detailKey.getTableGroupKeyValue()));

			return selection;
		}
	};


	//=================================================================================
	//	Data factory object
	//=================================================================================

	static private final JDBServiceDataFactory DATA_FACTORY =
		new JDBServiceDataFactory()
	{
		// The key value column is the only field read from a row, and newObject takes that same
		// field out of the field map.
		private JDBField[] FIELDS =
		{
			F95321.TGKEY_VALUE_FIELD,
		};

		public JDBField[] getFields()
		{
			return FIELDS;
		}

		public Class getType()
		{
			return String.class;
		}	

		public Object newObject(JDBFieldMap map) throws JDBException
		{
			return map.getString(F95321.TGKEY_VALUE_FIELD);
		}
	};
}
