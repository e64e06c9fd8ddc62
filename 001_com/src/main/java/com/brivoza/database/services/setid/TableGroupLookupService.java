/*
 * Finds the table group that F95311 records for a pair of table group keys and a table group type.
 * getTableGroup fills a TableGroupKey taken from a shared dispenser. The base lookup service uses
 * SELECTION_FACTORY to build three equality tests from that key, and DATA_FACTORY returns the
 * table group column of the matching row as a string.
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
import com.brivoza.database.services.serviceobj.F95311;

/**
 *	This service retrieves table groups by table group keys and types.
 *
 */
//============================================================================

public class TableGroupLookupService extends JDBBaseLookupService
{
	//=============================================================================
	//
	//	Class variables
	//
	//=============================================================================

	static private final String SERVICE_NAME = "Table group lookup";
	/**
	 * Static dispenser shared by every instance and seeded with a blank TableGroupKey prototype.
	 */
	static private ObjectDispenser keyDispenser;


	static
	{
		keyDispenser = new ObjectDispenser(new TableGroupKey(), 5);
	}


	//=============================================================================
	//	
	//	TableGroupLookupService(...)
	//
	//	Initializes the object.
	//
	//=============================================================================

	public TableGroupLookupService(JDBDatabaseAccess access, JDBServiceCache cache)
	{
		// The F95311 table object and both factories below are handed to the base service along
		// with the access object and cache.
		super(
			access,
			SERVICE_NAME,
			cache,
			F95311.getInstance(),
			SELECTION_FACTORY,
			null,
			DATA_FACTORY,
			null,
			null,
			true);
	}


	//=================================================================================
	//
	//	getTableGroup(...) 
	//
	//	Returns the table group by table group keys and table group type.
	//
	//	Returns:
	//		String
	//			Table group.
	//
	//=================================================================================

	public String getTableGroup(
		String tg1,
		String tg2,
		String tgType) throws JDBException
	{
		TableGroupKey key = null;
		try
		{
			// A dispensed key may carry fields from an earlier lookup, so all three are
			// overwritten. Each setter resets the cached hash code, so the hash reflects the new
			// values.
			key = (TableGroupKey)keyDispenser.getObject();
			key.setTGKey1(tg1);
			key.setTGKey2(tg2);
			key.setTGType(tgType);

			// The cast to String holds because DATA_FACTORY declares String and builds its value
			// with getString.
			return (String)super.getSingle(key);
		}
		finally
		{
			// Placed in finally so the key is released even when getSingle throws.
			keyDispenser.releaseObject(key);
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
			TableGroupKey keyMod = (TableGroupKey)key;
			// Each of the three key fields becomes one EQ comparison on its own F95311 column:
			// first key, then second key, then type.
			JDBCompositeSelection selection = new JDBCompositeSelection();

			selection.addSelection(new JDBFieldComparison(
				F95311.TGKEY1_FIELD,
				JDBComparisonOp.EQ,
				keyMod.getTGKey1()));
			selection.addSelection(new JDBFieldComparison(
				F95311.TGKEY2_FIELD,
				JDBComparisonOp.EQ,
				keyMod.getTGKey2()));
			selection.addSelection(new JDBFieldComparison(
				F95311.TGTYPE_FIELD,
				JDBComparisonOp.EQ,
				keyMod.getTGType()));

			return selection;
		}
	};


	//=================================================================================
	//	Data factory object
	//=================================================================================

	static private final JDBServiceDataFactory DATA_FACTORY =
		new JDBServiceDataFactory()
	{
		// The table group column is the only one read, and it is the field newObject takes out of
		// the map.
		private JDBField[] FIELDS =
		{
			F95311.TABLE_GROUP_FIELD,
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
			return map.getString(F95311.TABLE_GROUP_FIELD);
		}
	};
}
