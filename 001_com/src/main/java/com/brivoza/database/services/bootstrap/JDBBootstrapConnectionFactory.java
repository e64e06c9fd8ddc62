package com.brivoza.database.services.bootstrap;

import com.brivoza.base.spec.SpecMap;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.database.impl.condensed.JDBPhysicalAccessFactory;
import com.brivoza.database.impl.physical.JDBConnectionManager;
import com.brivoza.database.impl.retry.JDBRetryAccess;
import com.brivoza.database.impl.transform.JDBTransformAccess;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.security.DatabaseSignon;
import com.brivoza.system.security.Session;

/**
 * The JDBBootstrapConnectionFactory is responsible for getting a physical JDE database connection
 * for the bootstrapping process of JDBj.
 */
class JDBBootstrapConnectionFactory implements JDBPhysicalAccessFactory
{
    /**
     * Connection manager.
     */
    private JDBConnectionManager mConnectionManager;

    /**
     * The session for the bootstrapping process
     */
    private Session mSession;

    /**
     * The spec map
     */
    private SpecMap mSpecMap;
    
    /**
     * The object lookup service.
     */
    private ObjectLookupService mObjectLookupService;

    /**
     * The JDBj connection factory for the bootstrapping process.
     *
     * @exception  JDBException thrown in the event there is a problem that occurred
     */
    JDBBootstrapConnectionFactory(
        Session mgr,
        JDBConnectionManager connectionManager,
        SpecMap specMap)
        throws JDBException
    {
        // Assign the connection manager
        mConnectionManager = connectionManager;
        // Assign the session.
        mSession = mgr;
        // Assign the spec map
        mSpecMap = specMap;
        // No ObjectLookupService
        mObjectLookupService = null;
    }
    
    /**
     * The JDBj connection factory for the bootstrapping process.
     *
     * @exception  JDBException thrown in the event there is a problem that occurred
     */
    JDBBootstrapConnectionFactory(
        Session mgr,
        JDBConnectionManager connectionManager,
        SpecMap specMap,
        ObjectLookupService lookupService)
        throws JDBException
    {
        // Assign the connection manager
        mConnectionManager = connectionManager;
        // Assign the session.
        mSession = mgr;
        // Assign the spec map
        mSpecMap = specMap;
        // Keep track of the ObjectLookupService
        mObjectLookupService = lookupService;
    }

    /**
     * Get a physical JDE database connection based on the specified data source, using the database
     * signon of the session for that data source.
     *
     * @param  handle the handle of the connection
     * @param  dataSource the data source for which we want to get a database connection
     * @param  tableObject the database object being accessed
     * @param  methodName the name of the calling method
     * @return  JDBPhysicalAccess the appropriate database connection
     * @exception  JDBException thrown in the event there is a problem that occurred
     */
    @Override
    public JDBPhysicalAccess newPhysicalAccess(
        JDBCondensedAccessHandle handle,
        DatabaseDataSource dataSource,
        JDBDatabaseObject tableObject,
        String methodName)
        throws JDBException
    {
        // Get the physical bootstrap connection
        DatabaseSignon signon = mSession.getDatabaseSignon(dataSource);
        // The signon is looked up from the session for each data source. The physical factory
        // instead uses one fixed spec signon for all sources. The same physical connection goes
        // both into the retry wrapper and straight into the transform access. The lookup service
        // is null when the three-argument constructor was used, and that null is passed through.
        JDBPhysicalAccess physicalConnection =
            mConnectionManager.getConnection(handle, dataSource, signon, mObjectLookupService);
        // Create the retry access used for retrying the database access
        JDBRetryAccess retryAccess = new JDBRetryAccess(handle, physicalConnection, signon);
        // Return the SQL transformation access
        return new JDBTransformAccess(handle, retryAccess, mSpecMap, dataSource, physicalConnection,
            false,mObjectLookupService);
    }

    /**
     * Get a physical JDE database connection based on the first of the specified data sources.
     *
     * @param  handle the handle of the connection
     * @param  dataSources the possible data sources for which we want to get a database connection
     * @param  tableObject the database object being accessed
     * @param  methodName the name of the calling method
     * @return  JDBPhysicalAccess the appropriate database connection
     * @exception  JDBException thrown in the event there is a problem that occurred
     */
    @Override
    public JDBPhysicalAccess newPhysicalAccess(
        JDBCondensedAccessHandle handle,
        DatabaseDataSource[] dataSources,
        JDBDatabaseObject tableObject,
        String methodName)
        throws JDBException
    {
        // Only the first data source is used, and the others are never tried, even if connecting
        // to the first fails. An empty array throws ArrayIndexOutOfBoundsException and a null
        // array throws NullPointerException.
        return newPhysicalAccess(handle, dataSources[0], tableObject, methodName);
    }
}
