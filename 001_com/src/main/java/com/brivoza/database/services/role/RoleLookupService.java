package com.brivoza.database.services.role;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBLookupService;

/**
* The lookup service used during role lookup.
*/
interface RoleLookupService extends JDBLookupService {
	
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
	RoleInformation[] getRoleInformation(
		String user, 
		String environment, 
		SqlDate date,		
		String language,
		boolean includedInAll,
		String[] pathcodes
		) throws JDBException;
}
