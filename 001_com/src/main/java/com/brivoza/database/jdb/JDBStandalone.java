/*
 * Builds a connection to a single data source signed on with a database user and password. Each
 * connect makes the condensed access handle first, because both the physical access factory and
 * the logical connection are given that handle. Each installs, as its condensed access, a logical
 * connection whose lookup service returns only the given data source. The two differ only in the
 * factory that makes physical accesses.
 */
package com.brivoza.database.jdb;

import com.brivoza.base.spec.SpecMap;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.database.impl.condensed.JDBPhysicalAccessFactory;
import com.brivoza.database.impl.config.JDBSystemProperties;
import com.brivoza.database.impl.logical.JDBLogicalConnection;
import com.brivoza.database.impl.physical.JDBConnectionManager;
import com.brivoza.database.impl.retry.JDBRetryAccess;
import com.brivoza.database.impl.standalone.JDBStandaloneTransformAccess;
import com.brivoza.database.services.bootstrap.JDBBootstrapPhysicalConnectionFactory;
import com.brivoza.database.services.bootstrap.JDBBootstrapSpecMap;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.SimpleObjectLookupService;
import com.brivoza.system.security.DatabaseSignon;

/**
 * A connection to one data source with a database user and password, without a platform sign-on; the
 * security server uses it to read its own tables. Without a spec map, tables and columns keep the
 * physical names given (JDBStandaloneTransformAccess); with one, they are named as its specs say.
 */
public class JDBStandalone
{
    /**
     * Only static connect methods; no instances.
     */
    private JDBStandalone()
    {
    }

    public static JDBDatabaseAccess connect(String user, String password, DatabaseDataSource dataSource)
        throws JDBException
    {
        JDBCondensedAccessHandle handle = new JDBCondensedAccessHandle(JDBSystemProperties.getInstance());
        // Final so the anonymous factory can capture it; every physical access that factory makes
        // shares this one signon.
        final DatabaseSignon signon = new DatabaseSignon(user, password);
        JDBPhysicalAccessFactory factory = new JDBPhysicalAccessFactory()
        {
            // Inside the factory, handle is this parameter, which shadows the local handle of
            // connect.
            public JDBPhysicalAccess newPhysicalAccess(JDBCondensedAccessHandle handle, DatabaseDataSource dataSource,
                                                       JDBDatabaseObject tableObject, String methodName)
                throws JDBException
            {
                // A connection is requested from the manager on each call with the captured
                // signon; the fourth argument is null.
                JDBPhysicalAccess physical = JDBConnectionManager.getInstance().getConnection(handle, dataSource,
                                                                                              signon, null);
                // A call passes the transform layer first, then the retry layer, which also gets
                // the signon, then the physical connection.
                return new JDBStandaloneTransformAccess(handle, new JDBRetryAccess(handle, physical, signon));
            }

            public JDBPhysicalAccess newPhysicalAccess(JDBCondensedAccessHandle handle, DatabaseDataSource[] dataSources,
                                                       JDBDatabaseObject tableObject, String methodName)
                throws JDBException
            {
                // Only the first data source is used; an empty array throws
                // ArrayIndexOutOfBoundsException.
                return newPhysicalAccess(handle, dataSources[0], tableObject, methodName);
            }
        };
        // The database user also serves as the logical connection's user name.
        handle.setCondensedAccess(new JDBLogicalConnection(handle, user, new SimpleObjectLookupService(dataSource),
                                                           factory));
        return handle;
    }

    public static JDBDatabaseAccess connect(String user, String password, DatabaseDataSource dataSource,
                                            SpecMap specMap)
        throws JDBException
    {
        JDBCondensedAccessHandle handle = new JDBCondensedAccessHandle(JDBSystemProperties.getInstance());
        // The bootstrap factory uses the caller's spec map in place of the built-in bootstrap
        // specs, so tables and columns take the names those specs give.
        JDBBootstrapPhysicalConnectionFactory factory =
            new JDBBootstrapPhysicalConnectionFactory(new DatabaseSignon(user, password),
                                                      JDBConnectionManager.getInstance(), specMap);
        handle.setCondensedAccess(new JDBLogicalConnection(handle, user, new SimpleObjectLookupService(dataSource),
                                                           factory));
        return handle;
    }
}
