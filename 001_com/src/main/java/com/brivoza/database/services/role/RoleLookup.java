package com.brivoza.database.services.role;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.services.objectlookup.ObjectLookupService;

/**
* Provides access to role based lookup objects.
*/
public class RoleLookup {

	/**
	* Performs role information lookups, environment aware or not.
	*/
	private RoleLookupService roleLookupService;
	/**
	* Performs portal role lookups.
	*/
	private PortalRoleLookupTable portalRoleLookupTable;
	/**
	* Performs role chooser lookups.
	*/
	private RoleChooserTable roleChooserTable;
	/**
	* Performs menu role chooser lookups.
	*/
	private MenuRoleChooserTable menuRoleChooserTable;
	/**
	* Performs role metadata lookups.
	*/
	private RoleMetadataTable roleMetadataTable;
	/**
	* If true then role lookups require and use an environment.
	*/
	private boolean doUseEnvironment;
	/**
	* Dispenses PortalRoleLookupKey objects.
	*/
	private static ObjectDispenser portalRoleLookupKeyDispenser = new ObjectDispenser(new PortalRoleLookupKey(), 5);
	/**
	* Dispenses RoleChooserKey objects.
	*/
	private static ObjectDispenser roleChooserKeyDispenser = new ObjectDispenser(new RoleChooserKey(), 5);
	/**
	* Dispenses MenuRoleChooserKey objects. 
	*/
	private static ObjectDispenser menuRoleChooserKeyDispenser = new ObjectDispenser(new MenuRoleChooserKey(), 5);
	/**
	* Dispenses RoleMetadataKey objects.
	*/
	private static ObjectDispenser roleMetadataKeyDispenser = new ObjectDispenser(new RoleMetadataKey(), 5);
	/**
	* Dispenses RoleLookupKey objects. 
	*/
	static ObjectDispenser roleLookupKeyDispenser = new ObjectDispenser(new RoleLookupKey(), 5);
	
	/**
	* Constructs an instance of RoleLookup that does not consider
	* environments during role lookup.
	* 
	* @param database The database in use.
	* @param lookupService The object lookup service in use.
	* @param serviceCache The service cache object in use.
	*/
	public RoleLookup(JDBDatabaseAccess database, ObjectLookupService lookupService, JDBServiceCache serviceCache) {
		// Uses the non-environment view, so every environment argument passed to this instance is
		// discarded before the lookup.
		this(database, lookupService, serviceCache, false);
	}

	/**
	* Constructs an instance of RoleLookup. Optionally takes a boolean
	* argument that dictates whether or not environments are considered
	* during role lookup.
	*
	* @param database The database in use.
	* @param lookupService The object lookup service in use.
	* @param serviceCache The service cache object in use.
	* @param useEnvironment If true then environments are considered in role lookup.
	*/
	public RoleLookup(JDBDatabaseAccess database, ObjectLookupService lookupService, JDBServiceCache serviceCache, boolean useEnvironment) {
		/* Depending on the environment flag construct an appropriate
		data service. 
		*/
		if(useEnvironment) {
			// The environment view queries VJDBUSEENVROLE. Both views share the same selection,
			// sort and data factories, so only the view object and the last constructor argument
			// differ.
			roleLookupService = new RoleLookupEnvView(database, lookupService, serviceCache);
		}
		else {
			// RoleLookupView never gets a non-null environment from this facade, so its selection
			// never adds an environment criterion.
			roleLookupService = new RoleLookupView(database, lookupService, serviceCache);
		}
		
		/* Instantiate the rest of the data services. */
		portalRoleLookupTable = new PortalRoleLookupTable(database, lookupService, serviceCache);
		// These four services are built the same way whatever the flag is; only the role
		// information lookup depends on useEnvironment.
		roleChooserTable = new RoleChooserTable(database, lookupService, serviceCache);
		menuRoleChooserTable = new MenuRoleChooserTable(database, lookupService, serviceCache);
		roleMetadataTable = new RoleMetadataTable(database, lookupService, serviceCache);
		
		/* Save the environment flag for later argument checks. */
		doUseEnvironment = useEnvironment;		
	}

	/**
	* Returns an array of RoleInformation objects giving information about
	* the specified user. Uses the current date, no specific language and
	* only roles flagged as included in all.
	* 
	* @param user The user whose role information is to be returned.
	* @param environment The environment to search records for.
	* @return The array of RoleInformation objects.
	*/
	public RoleInformation[] getRoleInformation(String user, String environment) throws JDBException {
		/* Query the appropriate service to get the requested role
		information.
		*/
		return getRoleInformation(user, environment, null, null, true, null);
	}
	
	/**
	* Returns an array of RoleInformation objects giving information about
	* the specified user. If no effective date is specified, the current
	* date is used.
	* 
	* @param user The user whose role information is to be returned.
	* @param environment The environment to search records for.
	* @param date The effective date of such records (may be null).
	* @return The array of RoleInformation objects.
	*/
	public RoleInformation[] getRoleInformation(String user, String environment, SqlDate date) throws JDBException {
		/* Query the appropriate service to get the requested role
		information.
		*/
		return getRoleInformation(user, environment, date, null, true, null);
	}
	
	/**
	* Returns an array of RoleInformation objects giving information about
	* the specified user. Uses the specified language in addition to the
	* catch-all language and the current date.
	* 
	* @param user The user whose role information is to be returned.
	* @param environment The environment to search records for.
	* @param language The language to search records for.
	* @return The array of RoleInformation objects.
	*/
	public RoleInformation[] getRoleInformation(String user, String environment, String language) throws JDBException {
		/* Query the appropriate service to get the requested role
		information.
		*/
		return getRoleInformation(user, environment, null, language, true, null);
	}
	
	/**
	* Returns an array of RoleInformation objects giving information about
	* the specified user. If no effective date is specified, the current
	* date is used.
	* 
	* @param user The user whose role information is to be returned.
	* @param environment The environment to search records for.
	* @param date The effective date of such records (may be null).
	* @param language The language to search records for.
	* @return The array of RoleInformation objects.
	*/
	public RoleInformation[] getRoleInformation(String user, String environment, SqlDate date, String language) throws JDBException {
		/* Query the appropriate service to get the requested role
		information.
		*/
		return getRoleInformation(user, environment, date, language, true, null);
	}

	/**
	* Returns an array of RoleInformation objects giving information about
	* the specified user. If no effective date is specified, the current
	* date is used. Raises a NullPointerException if environments are in
	* use and the environment is null; otherwise the environment is ignored.
	* 
	* @param user The user whose role information is to be returned.
	* @param environment The environment to search records for.
	* @param date The effective date of such records (may be null).
	* @param language The language to search records for.
	* @param includeCatchalls If true only roles flagged as included in all are returned.
	* @param pathcodes The pathcodes that limit the role lookup (may be null).
	* @return The array of RoleInformation objects.
	*/
	public RoleInformation[] getRoleInformation(
		String user, 
		String environment, 
		SqlDate date,
		String language,
		boolean includeCatchalls,
		String[] pathcodes) throws JDBException {
		/* If we expect an environment argument but one is not supplied
		then raise a null pointer. 
		*/
		if(!doUseEnvironment) {
			// The environment is cleared when environments are off, so a caller's value cannot add
			// an environment filter the view was not built for.
			environment = null;
		}
		else if(environment == null) {
			// With environments on, a null would make the selection factory skip the environment
			// criterion and match across all environments, so the call fails first instead.
			throw new NullPointerException("environment");			
		}
		
		/* Query the appropriate service to get the requested role
		information.
		*/
		return roleLookupService.getRoleInformation(user, environment, date, language, includeCatchalls, pathcodes); 			
	}

	/**
	* Returns an array of PortalRoleInformation objects giving information about
	* the role assignments in the specified group. Uses the specified language.
	* Raises a NullPointerException if the group is null.
	* 
	* @param group The name of the group whose roles are to be looked up.
	* @param language The language to search records for.
	* @return The array of PortalRoleInformation objects.
	*/
	public PortalRoleInformation[] getPortalRoleInformation(String group, String language) throws JDBException {
		/* If the group is null throw a null pointer. */
		if(group == null) {
			throw new NullPointerException("group");
		}

		/* If the language is null them force it to the catch-all. */
		if(language == null) {
			// A null language becomes the empty catch-all before it goes into the key, so the key
			// never holds null here.
			language = "";
		}
		
		/* Get a key instance and issue the request to the data service. */
		PortalRoleLookupKey key = null;
		// The key comes from a static dispenser shared by every RoleLookup instance. It is only
		// valid between getObject and releaseObject.
		try {
			key = (PortalRoleLookupKey)portalRoleLookupKeyDispenser.getObject();
			key.setGroup(group);
			key.setLanguage(language);
			
			// This lookup may return several assignments, so it uses get and an array cast rather
			// than getSingle.
			return (PortalRoleInformation[])portalRoleLookupTable.get(key);
		}
		finally {
			// Runs in finally so the pooled key goes back to the dispenser even when the query
			// throws. The key must not be used after this line.
			portalRoleLookupKeyDispenser.releaseObject(key);
		}								
	}

	/**
	* Returns the RoleChooserInformation object for the specified role type
	* and from role. Raises a NullPointerException if either argument is null.
	* 
	* @param roleType The role type to search records for.
	* @param fromRole The from role to search records for.
	* @return The matching RoleChooserInformation object.
	*/
	public RoleChooserInformation getRoleChooserInformation(String roleType, String fromRole) throws JDBException {
		/* If either argument is null then raise a null pointer. */
		if(roleType == null) {
			// Both arguments are checked before a pooled key is taken, so a rejected call never
			// touches the dispenser.
			throw new NullPointerException("roleType");
		}
		
		if(fromRole == null) {
			throw new NullPointerException("fromRole");
		}
		
		/* Get a key instance and issue the request to the data service. */
		RoleChooserKey key = null;
		try {
			key = (RoleChooserKey)roleChooserKeyDispenser.getObject();
			// Both fields are set on every call because a pooled key may still hold values from
			// its last use.
			key.setFromRole(fromRole);
			key.setRoleType(roleType);
			
			return (RoleChooserInformation)roleChooserTable.getSingle(key);
		}
		finally {
			roleChooserKeyDispenser.releaseObject(key);
		}								
	}
	
	/**
	* Returns the MenuRoleChooserInformation object for the specified from
	* role. Raises a NullPointerException if the from role is null.
	* 
	* @param fromRole The from role to search records for.
	* @return The matching MenuRoleChooserInformation object.
	*/
	public MenuRoleChooserInformation getMenuRoleChooserInformation(String fromRole) throws JDBException {
		/* If the from role is null then raise a null pointer. */
		if(fromRole == null) {
			throw new NullPointerException("fromRole");
		}
		
		/* Get a key instance and issue the request to the data service. */
		MenuRoleChooserKey key = null;
		try {
			key = (MenuRoleChooserKey)menuRoleChooserKeyDispenser.getObject();
			// Only the from role is set; a reused key has no other state on this path.
			key.setFromRole(fromRole);
			
			return (MenuRoleChooserInformation)menuRoleChooserTable.getSingle(key);
		}
		finally {
			menuRoleChooserKeyDispenser.releaseObject(key);
		}								
	}
		
	/**
	* Returns a RoleMetadata object containing information about the specified
	* role without a specific language.
	*
	* @param roleName The role for which information is to be returned. 
	* @return The corresponding RoleMetadata object.
	*/
	public RoleMetadata getRoleMetadata(String roleName) throws JDBException {
		// The language is passed as null, not "", and the key stores it as given.
		return getRoleMetadata(roleName, null);
	}

	/**
	* Returns a RoleMetadata object containing information about the specified
	* role in the specified language.
	*
	* @param roleName The role for which information is to be returned.
	* @param language The language to use, may be null. 
	* @return The corresponding RoleMetadata object.
	*/
	public RoleMetadata getRoleMetadata(String roleName, String language) throws JDBException {
		RoleMetadataKey key = null;
		try {
			key = (RoleMetadataKey)roleMetadataKeyDispenser.getObject();
			// Neither value is checked here. RoleMetadataKey hashing dereferences roleName, so a
			// null role name fails once the key is hashed, and a null language stays null rather
			// than becoming "".
			key.setRoleName(roleName);
			key.setLanguage(language);
		
			return (RoleMetadata)roleMetadataTable.getSingle(key);
		}
		finally {
			// The pooled key is always released, including when getSingle throws.
			roleMetadataKeyDispenser.releaseObject(key);
		}
	}
}
