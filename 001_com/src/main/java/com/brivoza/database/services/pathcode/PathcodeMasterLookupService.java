package com.brivoza.database.services.pathcode;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.services.ServiceException;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.system.security.Session;

import java.util.Properties;

/**
 * Defines a service for looking up pathcode information from the
 * Pathcode Master table, F00942.
 */
public class PathcodeMasterLookupService {
    ///////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////
	/**
	 * Creates a PathcodeMasterLookupService.
	 * @param logicalConnection The logical connection.
	 * @param serviceCache The ServiceCache.
	 */
	public PathcodeMasterLookupService(JDBDatabaseAccess logicalConnection, JDBServiceCache serviceCache) throws JDBException {
		// No object lookup service is passed for this form.
		mPathcodeMasterTable = new PathcodeMasterTable(logicalConnection, serviceCache, null);
	}

	
    /**
     * Creates a PathcodeMasterLookupService.
     * @param logicalConnection Logical connection 
     * @param serviceCache ServiceCache
     * @param session Session
     * @throws JDBException Database exception
     */
	public PathcodeMasterLookupService(JDBDatabaseAccess logicalConnection, JDBServiceCache serviceCache, Session session) throws JDBException {
        Properties objectLookupServiceProperties = new Properties();
        // Properties is a Hashtable, so a null session throws NullPointerException here.
        objectLookupServiceProperties.put("session", session);
        
        try {
            ObjectLookupService objectLookupSvc = ObjectLookupServiceLoader.findService(objectLookupServiceProperties);
			mPathcodeMasterTable = new PathcodeMasterTable(logicalConnection, serviceCache, objectLookupSvc);
        }
        
        catch (ServiceException e) {
            // The ServiceException is replaced by an error code, and its cause is not attached.
            throw new JDBException(JDBErrorCode.OBJECT_LOOKUP_SERVICE_CREATE_FAILED);
        }
	}
	
	
    /**
     * Creates a PathcodeMasterLookupService.
     * @param logicalConnection Logical connection 
     * @param serviceCache ServiceCache
     * @param session Session
     * @param objectLookupService Object lookup service
     * @throws JDBException Database exception
     */
	public PathcodeMasterLookupService(JDBDatabaseAccess logicalConnection, JDBServiceCache serviceCache, Session session, ObjectLookupService objectLookupService) throws JDBException {
	    mPathcodeMasterTable = new PathcodeMasterTable(logicalConnection, serviceCache, objectLookupService);
	}

    ///////////////////////////////////////////////////////////////////////
    // Instance Methods
    ///////////////////////////////////////////////////////////////////////
	/**
	 * Retrieves a Pathcode Master Entry.
	 *
	 * @param pathcode The pathcode.
	 * @return The Pathcode Master Entry for the pathcode.
	 * @throws JDBException Database exception.
	 */
	public PathcodeMasterEntry getPathcodeInformation(String pathcode) throws JDBException {
		// The null check runs before a key is borrowed, so a null argument never touches the pool.
		if (pathcode == null) throw new NullPointerException("pathcode");

		PathcodeMasterKey key = null;

		try {
			// Keys come from a shared static pool. The pathcode is overwritten before each lookup,
			// and the key is returned in the finally block even when the lookup throws.
			key = (PathcodeMasterKey) sKeyDispenser.getObject();
			key.setPathcode(pathcode);
			
			return (PathcodeMasterEntry) mPathcodeMasterTable.getSingle(key);
		}
		
		finally {
			sKeyDispenser.releaseObject(key);
		}
	}

	
    //=========================================================================
    // Attribute Members
    //=========================================================================
    /** Table of PathcodeMasterEntry objects. */
    private PathcodeMasterTable mPathcodeMasterTable;
    
    //=========================================================================
    // Static Members
    //=========================================================================
    /** The Pathcode Master key factory. */
    private static ObjectDispenser sKeyDispenser = new ObjectDispenser(new PathcodeMasterKey(), 5);
}
