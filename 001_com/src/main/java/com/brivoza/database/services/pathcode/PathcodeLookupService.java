package com.brivoza.database.services.pathcode;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.services.ServiceException;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.system.security.Session;

import java.util.Hashtable;
import java.util.Properties;

///////////////////////////////////////////////////////////////////////
/**
 * Defines a service for looking up Pathcode information from F00941,
 * the Environment master
*/
public class PathcodeLookupService 
{

///////////////////////////////////////////////////////////////////////
///                        Constructors                             ///
///////////////////////////////////////////////////////////////////////

	/**
	* Create a PathcodeLookupService
	*/
	public PathcodeLookupService(JDBDatabaseAccess logicalConnection, JDBServiceCache serviceCache) throws JDBException
	{
		// No object lookup service is passed for this form.
		this.pathcodeTable = new PathcodeTable(logicalConnection, serviceCache, null);
	}

	/**
	* Create a PathcodeLookupService
	*/
	public PathcodeLookupService(JDBDatabaseAccess logicalConnection, JDBServiceCache serviceCache, Session session) throws JDBException
	{
		Properties objectLookupServiceProperties = new Properties();
		// Properties is a Hashtable, so a null session throws NullPointerException here.
		objectLookupServiceProperties.put("session", session);
		
		try{
		
		ObjectLookupService objectLookupSvc = ObjectLookupServiceLoader.findService(objectLookupServiceProperties);
		
		this.pathcodeTable = new PathcodeTable(logicalConnection, serviceCache, objectLookupSvc);
		}
		catch (ServiceException e)
		{
			// The ServiceException is replaced by an error code, and its cause is not attached.
			throw new JDBException(JDBErrorCode.OBJECT_LOOKUP_SERVICE_CREATE_FAILED);
		}
	}

	/**
	* Create a PathcodeLookupService
	*/
	public PathcodeLookupService(JDBDatabaseAccess logicalConnection, JDBServiceCache serviceCache, Session session, ObjectLookupService objectLookupSvc) throws JDBException
	{
		this.pathcodeTable = new PathcodeTable(logicalConnection, serviceCache, objectLookupSvc);
	}

///////////////////////////////////////////////////////////////////////
///                   PathcodeLookupService methods                     ///
///////////////////////////////////////////////////////////////////////
	
	/** 
	* Returns PathcodeEntry for the requested environment
	* @throws NullPointerException If environment is null
	*/
	public PathcodeEntry getPathcodeInformation(String environment) throws JDBException
	{
		if (environment == null)
			throw new NullPointerException("environment");

		PathcodeKey pathcodeKey = null;

		try
		{
			// Keys come from a shared static pool. Each borrowed key is overwritten with this
			// environment before the lookup.
			pathcodeKey = (PathcodeKey)pathcodeKeyDispenser.getObject();
			pathcodeKey.setEnvironment(environment);
			return (PathcodeEntry)pathcodeTable.getSingle(pathcodeKey);
		}
		finally
		{
			// The key goes back to the pool even when the lookup throws.
			pathcodeKeyDispenser.releaseObject(pathcodeKey);
		}
	}

    /**
	 * Returns the pathcode for the user and environment specified by a Session.
	 * Results are cached per environment and user.
	 *
	 * @param session Session for which to obtain the pathcode.
	 * @param logicalConnection The connection to use; if null, a connection is opened for the session and closed afterwards.
	 * @return The pathcode for the user and environment specified.
	 * @throws JDBException The attempt to access the data fails.
	 * @throws NullPointerException Session is null, or session's Environment is null,
	 *                              or session's user is null.
	 */
	public static String getPathcode(Session session, JDBDatabaseAccess logicalConnection) throws JDBException
	{

		JDBDatabaseAccess dbAccess = null;

		// Ensure parameter is usable...
		if (session == null)
			throw new NullPointerException("Session is null.");

		final String environment = session.getEnvironment();

		if (environment == null)
			throw new NullPointerException("Environment is null.");
		
        final String userName = session.getUser();

        if (userName == null)
            throw new NullPointerException("User name is null.");
        
        // The cache key joins the trimmed environment and user with an underscore. For example,
        // environment " PY " and user "USER1" give "PY_USER1".
        final String uniqueHashKey = environment.trim().concat("_").concat(userName.trim());

        // The cache is static and shared by all callers, and this method never removes entries.
        String pathCode = (String)pathcdHashtable.get(uniqueHashKey);

		// Lookup the PathcodeInfo from the underlying database table if not in cache
        if (pathCode == null) {
            JDBServiceCache curCache = JDBBootstrapCaches.getBootstrapSecurityCache();
            
    		try {

    			PathcodeLookupService pathcodeLookupSvc;

    			// A connection is opened only when the caller gave none, and only that connection
    			// is closed below.
    			if (logicalConnection == null) {
                    dbAccess = JDBSystem.getLogicalConnection(session, null);
                    pathcodeLookupSvc =  new PathcodeLookupService(dbAccess, curCache);    				    				
    			} else {
    				pathcodeLookupSvc =  new PathcodeLookupService(logicalConnection, curCache);    				
    			}

                PathcodeEntry pathcodeInfo = pathcodeLookupSvc.getPathcodeInformation(environment);
    			
                pathCode = pathcodeInfo.getPathcode();
                
                //cache it off
                pathcdHashtable.put(uniqueHashKey, pathCode);
        	
    		} finally {
    			// The caller's connection is left open. dbAccess stays null unless it was opened
    			// here.
    			if (dbAccess != null) dbAccess.close();
    		}
        }

		return pathCode;
	}
	
///////////////////////////////////////////////////////////////////////
///                     Instance variables                          ///
///////////////////////////////////////////////////////////////////////
	
	private PathcodeTable pathcodeTable;
	/**
	 * Shared by all instances. Keys are borrowed and returned around each lookup.
	 */
	private static ObjectDispenser pathcodeKeyDispenser = new ObjectDispenser(new PathcodeKey(), 5);
    //cache based on Environment + User Name
    private static Hashtable pathcdHashtable = new Hashtable();
}
