package com.brivoza.database.services.role;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F00926;
import com.brivoza.database.services.serviceobj.F0093;
import com.brivoza.database.services.serviceobj.VJDBUSEENVROLE;
import com.brivoza.services.objectlookup.ObjectLookupService;

/**
* Provides environment aware role lookup through the VJDBUSEENVROLE
* object. Extends JDBBaseLookupService.
*/
class RoleLookupEnvView extends JDBBaseLookupService implements RoleLookupService {
	
	/**
	* Service name constant. 
	*/
	private static final String SERVICE_NAME = " Role Lookup Environment View";
	/**
	* Dispenser for RoleLookupKey objects. 
	*/
	private static ObjectDispenser roleLookupKeyDispenser;
	
	/* Initialize static members. */
	static {		
		// Uses the same dispenser as RoleLookup and RoleLookupView, so keys for both views come
		// from one shared pool. RoleLookup is initialised before this block runs, because this
		// class is only built from RoleLookup.
		roleLookupKeyDispenser = RoleLookup.roleLookupKeyDispenser;
	}
	
	/**
	* Constructor initializes the data service with the appropriate information.
	* 
	* @param database The JDBDatabaseAccess instance where the services are accessed. 
	* @param lookupService The object lookup service in use.
	* @param serviceCache The JDBServiceCache in use.
	*/
	RoleLookupEnvView(
		 JDBDatabaseAccess database,
		 ObjectLookupService lookupService, 
		 JDBServiceCache serviceCache) {
		
		// The arguments are the same as in RoleLookupView except VJDBUSEENVROLE and F0093 in place
		// of VJDBJROLE and F95921.
		super(
			database,
			SERVICE_NAME,
			serviceCache,
			VJDBUSEENVROLE.getInstance(),
			RoleLookupSelectionFactory.INSTANCE,
			F00926.SORT,
			RoleLookupDataFactory.INSTANCE,
			null,
			lookupService,
			true,
			F0093.getInstance());
	}

	/**
	* Returns an array of role information. Records will be returned 
	* only if they are effective and not expired at the specified date.
	* If the environment is specified then records will be matched on
	* that criteria as well.
	* 
	* @param user The user to search records for.
	* @param environment The environment to search records for.
	* @param date The effective date of such records (null results in current date).
	* @param language The language to search records for.
	* @param includedInAll If true only roles flagged as included in all are returned.
	* @param pathcodes The pathcodes available to the role search.
	* @return The array of RoleInformation objects.
	*/
	public RoleInformation[] getRoleInformation(
		String user, 
		String environment, 
		SqlDate date,		
		String language,
		boolean includedInAll,
		String[] pathcodes) throws JDBException {
					
		/* Create a RoleLookupKey instance to use during this lookup. */
		RoleLookupKey key = null;
		try {
			// Every field is overwritten, including null date, environment and pathcodes, so
			// nothing from the key's last use can leak into this query.
			key = (RoleLookupKey)roleLookupKeyDispenser.getObject();
			key.setDate(date);
			key.setEnvironment(environment);
			key.setIncludedInAll(includedInAll);
			key.setLanguage(language);
			key.setPathcodes(pathcodes);
			key.setUser(user);
			
			/* Lookup the requested data and release the key. */
			return (RoleInformation[])get(key);
		}	
		finally {
			// Runs in finally, so the key returns to the shared pool even when get throws.
			roleLookupKeyDispenser.releaseObject(key);
		}
	}	
}
