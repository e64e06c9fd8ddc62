package com.brivoza.database.services.role;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F00926;
import com.brivoza.database.services.serviceobj.F95921;
import com.brivoza.database.services.serviceobj.VJDBJROLE;
import com.brivoza.services.objectlookup.ObjectLookupService;

/**
* Provides access to the VJDBJROLE object when operating in a non-environment
* aware context. Extends JDBBaseLookupService.
*/
class RoleLookupView extends JDBBaseLookupService implements RoleLookupService {
	
	/**
	* Service name constant. 
	*/
	private static final String SERVICE_NAME = " Role Lookup View";
	/**
	* Dispenser for RoleLookupKey objects. 
	*/
	private static ObjectDispenser roleLookupKeyDispenser;
	
	/* Initialize static members. */
	static {		
		// Uses the same dispenser as RoleLookup and RoleLookupEnvView. A key obtained here must go
		// back to this pool in the finally block below.
		roleLookupKeyDispenser = RoleLookup.roleLookupKeyDispenser;
	}
	
	/**
	* Constructor initializes the data service with the appropriate information.
	* 
	* @param database The JDBDatabaseAccess instance where the services are accessed. 
	* @param lookupService The object lookup service in use.
	* @param serviceCache The JDBServiceCache in use.
	*/
	RoleLookupView(
		JDBDatabaseAccess database,
		ObjectLookupService lookupService, 
		JDBServiceCache serviceCache) {
		
		// Identical to RoleLookupEnvView except for the VJDBJROLE view and the final F95921
		// argument; the selection and data factories are shared singletons.
		super(
			database,
			SERVICE_NAME,
			serviceCache,
			VJDBJROLE.getInstance(),
			RoleLookupSelectionFactory.INSTANCE,
			F00926.SORT,
			RoleLookupDataFactory.INSTANCE,
			null,
			lookupService,
			true,
			F95921.getInstance());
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
					
		/* Create a RoleLookupKey instance to use during this lookup.
		The RoleLookup facade passes a null environment here. 
		*/
		RoleLookupKey key = null;
		try {
			key = (RoleLookupKey)roleLookupKeyDispenser.getObject();
			key.setDate(date);
			// Set explicitly even though it is null in practice, to clear any environment left on
			// the reused key.
			key.setEnvironment(environment);
			key.setIncludedInAll(includedInAll);
			key.setLanguage(language);
			key.setPathcodes(pathcodes);
			key.setUser(user);
			
			/* Lookup the requested data and release the key. */
			return (RoleInformation[])get(key);
		}	
		finally {
			// Runs in finally, so the key is returned even when get throws; it must not be touched
			// after this.
			roleLookupKeyDispenser.releaseObject(key);
		}
	}	
}
