/*
 * Reads and writes cross-reference rows through the base update service, selecting rows by JOBID
 * via CrossRefSelectionFactory and building row values via CrossRefFieldAssignmentFactory. Both
 * operations borrow a pooled key, load it with the reference, and release it afterwards.
 */
package com.brivoza.database.services.spec;

import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBBaseUpdateService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F989998;

class CrossRefTable extends JDBBaseUpdateService
{
	private static final String SERVICE_NAME = "Cross Reference table";

	/**
	 * Shares SerializedSpecMap's key pool, so every key taken here must be released back.
	 */
	private static ObjectDispenser specKeyDispenser = SerializedSpecMap.specKeyDispenser;

	CrossRefTable(JDBDatabaseAccess databaseAccess, JDBServiceCache cache)
	{
		super( databaseAccess, SERVICE_NAME, cache, F989998.getInstance(),
			   CrossRefSelectionFactory.INSTANCE, null,
			   SerializedSpecDataFactory.INSTANCE, null, null, false, CrossRefFieldAssignmentFactory.INSTANCE, null);
	}


	void putSpec(SpecReference ref, SpecReference crossRef, boolean useInsert) throws JDBException
	{
		SerializedSpecKey specKey = null;
		try
		{
			specKey = (SerializedSpecKey) specKeyDispenser.getObject();
			specKey.setSpecReference(ref);
			specKey.setUser(null);
			specKey.setLanguage(null);
			// Through the field assignment factory, the key's reference ends up in JOBID and
			// crossRef's string form ends up in OBJECT_ID.
			put(specKey, crossRef, true, useInsert);
		}
		finally
		{
			// Runs in finally so the key returns to the pool even when the call above throws.
			specKeyDispenser.releaseObject(specKey);
		}
	}


	void deleteSpec(SpecReference ref) throws JDBException
	{
		SerializedSpecKey specKey = null;
		try
		{
			specKey = (SerializedSpecKey) specKeyDispenser.getObject();
			specKey.setSpecReference(ref);
			specKey.setUser(null);
			specKey.setLanguage(null);
			delete(specKey);
		}
		finally
		{
			specKeyDispenser.releaseObject(specKey);
		}
	}

}
