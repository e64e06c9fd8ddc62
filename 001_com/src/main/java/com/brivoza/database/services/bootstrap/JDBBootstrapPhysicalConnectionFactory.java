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

/**
 * The JDBBootstrapPhysicalConnectionFactory is responsible for getting a physical JDE database connection for the bootstrapping
 * process of JDBj, using the database signon defined for the spec data source.
 */
public class JDBBootstrapPhysicalConnectionFactory implements JDBPhysicalAccessFactory
{
    /**
     * Connection manager.
     */
    private JDBConnectionManager mConnectionManager;

    /**
     * The database signon for the spec data source
     */
    private DatabaseSignon mSpecDatabaseSignon;

    /**
     * The spec map
     */
    private SpecMap mSpecMap;
    
    /**
     * The object lookup service.
     */
    private ObjectLookupService mObjectLookupService;

    /**
     * The JDBj connection factory for the bootstrapping process on the physical connection
     *
     * @exception  JDBException thrown in the event there is a problem that occurred
     */
    public JDBBootstrapPhysicalConnectionFactory(
        DatabaseSignon specDatabaseSignon,
        JDBConnectionManager connectionManager,
        SpecMap specMap)
        throws JDBException
    {
        // Assign the connection manager
        mConnectionManager = connectionManager;
        // Assign the spec database signon.
        mSpecDatabaseSignon = specDatabaseSignon;
        // Assign the spec map
        mSpecMap = specMap;
        // No ObjectLookupService.
        mObjectLookupService = null;
    }
    
    /**
     * The JDBj connection factory for the bootstrapping process on the physical connection.
     *
     * @exception  JDBException thrown in the event there is a problem that occurred
     */
    public JDBBootstrapPhysicalConnectionFactory(
        DatabaseSignon specDatabaseSignon,
        JDBConnectionManager connectionManager,
        SpecMap specMap,
        ObjectLookupService lookupService)
        throws JDBException
    {
        // Assign the connection manager
        mConnectionManager = connectionManager;
        // Assign the spec database signon.
        mSpecDatabaseSignon = specDatabaseSignon;
        // Assign the spec map
        mSpecMap = specMap;
        // Keep track of ObjectLookupSerice.
        mObjectLookupService = lookupService;
    }

    /**
     * Get a physical connection to the specified data source using the spec database signon.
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
        // Get the physical bootstrap connection based on the physical DatabaseDataSource
        JDBPhysicalAccess physicalConnection = mConnectionManager.getConnection(handle, dataSource, mSpecDatabaseSignon, mObjectLookupService);
        // Create the retry access used for retrying the database access
        JDBRetryAccess retryAccess = new JDBRetryAccess(handle, physicalConnection, mSpecDatabaseSignon);
        // Return the SQL transformation access
        return new JDBTransformAccess(handle, retryAccess, mSpecMap, dataSource, physicalConnection, false,mObjectLookupService);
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
        // Only the first data source is used, with the same spec signon as the single-source
        // overload. There is no fallback to later entries if the connection fails. An empty array
        // throws ArrayIndexOutOfBoundsException and a null array throws NullPointerException.
        return newPhysicalAccess(handle, dataSources[0], tableObject, methodName);
    }
}
