/*
 * Turns a DDLookupKey into the F00165 selection: OBNM must equal "GT92002" and TXKY must equal the
 * key's moKey, joined with AND. The key's szDict, language and system code are not tested
 * separately, because F00165Lookup builds them into the moKey.
 */
package com.brivoza.jas.services.ddlookup;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;

class F00165SelectionFactory implements JDBServiceSelectionFactory
{

	static final F00165SelectionFactory INSTANCE = new F00165SelectionFactory();
	/** create the object logger */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(F00165SelectionFactory.class);

	private static String TXKY = "TXKY";
	/**JDBSelection glossarySelection  **/
	private static JDBSelection glossarySelection = null ;
	/**
	     Constructor.
	*/
	private F00165SelectionFactory()
	{
	}

	/**
	     Creates a JDBSelection based on the given key.
	     @param key The key.
	     @return The JDBSelection.
	*/
	public  JDBSelection newSelection(JDBServiceKey key)
	{
		// Any key that is not a DDLookupKey throws ClassCastException here, before the try block
		// can catch anything.
		DDLookupKey lookupKey = (DDLookupKey) key;
		JDBFieldComparison comparison = null;
		try
		{
		   // The object name is fixed and matches GLOSSARY_OBJ in F00165Lookup.
		   glossarySelection = new JDBFieldComparison("OBNM", JDBComparisonOp.EQ, "GT92002");
		   comparison = new JDBFieldComparison("TXKY", JDBComparisonOp.EQ,lookupKey.getMOkey());
		  return new JDBCompositeSelection(
		  glossarySelection,
		  JDBConjunctionOp.AND,
		  comparison);
		}
		catch (JDBException e)
		{
			// On JDBException the error is logged and null is returned in place of a selection, so
			// the caller receives no exception from building the query.
			sE1Logger.severe(JdeLogComponent.JAS, "JDBException occured while doing the glossary selection in the F00165SelectionFactory.newSelection() :" + e.getMessage(), null, null, e);
			return null;
		}
	}//end newSelection

}//end class F00165SelectionFactory
