/*
 * Fetches the table group key values recorded for a set ID, table group, type and both table group
 * keys, and returns them as a String array. getTableGroupKeyValue fills a dispensed SetIDDetailKey
 * and sets its key value to null. SELECTION_FACTORY turns the five remaining fields into equality
 * tests against F95321, and DATA_FACTORY reads the key value column from each matching row. This
 * service keeps its own key dispenser, apart from the one in the validation service.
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
 *	This service retrieves set ID detail key values based upon set ID detail keys.
 *
 */
//============================================================================

public class SetIDDetailValueLookupService extends JDBBaseLookupService
{
	//=============================================================================
	//
	//	Class variables
	//
	//=============================================================================

	static private final String SERVICE_NAME = "Set-ID detail value retrieval";
	/**
	 * Shared by all instances of this service and filled from a blank SetIDDetailKey prototype in
	 * the static block below.
	 */
	static private ObjectDispenser setIDDetailKeyDispenser;


	static
	{
		setIDDetailKeyDispenser = new ObjectDispenser(new SetIDDetailKey(), 5);
	}


	//=============================================================================
	//	
	//	SetIDDetailValueLookupService(...)
	//
	//	Initializes the object.
	//
	//=============================================================================

	public SetIDDetailValueLookupService(JDBDatabaseAccess access, JDBServiceCache cache)
	{
		// Takes the same base service arguments as the validation service, apart from the name and
		// the two factories, so both services read F95321.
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
	//	Returns the table group key values by set ID and table group information.
	//
	//	Returns:
	//		String[]
	//			Table group key values.
	//
	//=================================================================================

	public String[] getTableGroupKeyValue(
		String setID,
		String tableGroup,
		String tableGroupType,
		String tableGroupKey1,
		String tableGroupKey2) throws JDBException
	{
		SetIDDetailKey key = null;
		try
		{
			key = (SetIDDetailKey)setIDDetailKeyDispenser.getObject();
			key.setSetID(setID);
			key.setTableGroup(tableGroup);
			key.setTableGroupKey1(tableGroupKey1);
			key.setTableGroupKey2(tableGroupKey2);
			// Cleared because a dispensed key may still hold a value from earlier use. Here the
			// key value is what the lookup returns, not a search term, and the selection below
			// never reads it.
			key.setTableGroupKeyValue(null);
			key.setTableGroupType(tableGroupType);

			// This lookup calls get where the validation service calls getSingle, because several
			// rows can share the five search fields. The cast to String[] follows from
			// DATA_FACTORY's declared String type.
			return (String[])super.get(key);
		}
		finally
		{
			// Returns the key to the dispenser whether the query succeeds or throws.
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
			// Holds five EQ comparisons, one per search field. With no test on the key value, rows
			// with any key value under the given group and keys are selected.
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

			return selection;
		}
	};


	//=================================================================================
	//	Data factory object
	//=================================================================================

	static private final JDBServiceDataFactory DATA_FACTORY =
		new JDBServiceDataFactory()
	{
		// Each matching row yields only its key value string, which newObject reads through this
		// same field.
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
