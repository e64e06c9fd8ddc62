package com.brivoza.database.jdb;

import com.brivoza.base.spec.SpecMap;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.config.JDBSystemProperties;
import com.brivoza.database.impl.logical.JDBLogicalConnection;
import com.brivoza.database.impl.physical.JDBConnectionManager;
import com.brivoza.database.services.bootstrap.JDBBootstrapPhysicalConnectionFactory;
import com.brivoza.database.services.bootstrap.JDBBootstrapSpecMap;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.SimpleObjectLookupService;
import com.brivoza.system.security.DatabaseSignon;

/**
 * A connection to one data source with a database user and password, without a JDE signon; the
 * security server uses it to read its own tables.
 */
public class JDBStandalone
{
    private JDBStandalone()
    {
    }

    public static JDBDatabaseAccess connect(String user, String password, DatabaseDataSource dataSource)
        throws JDBException
    {
        return connect(user, password, dataSource, JDBBootstrapSpecMap.getInstance());
    }

    public static JDBDatabaseAccess connect(String user, String password, DatabaseDataSource dataSource,
                                            SpecMap specMap)
        throws JDBException
    {
        JDBCondensedAccessHandle handle = new JDBCondensedAccessHandle(JDBSystemProperties.getInstance());
        JDBBootstrapPhysicalConnectionFactory factory =
            new JDBBootstrapPhysicalConnectionFactory(new DatabaseSignon(user, password),
                                                      JDBConnectionManager.getInstance(), specMap);
        handle.setCondensedAccess(new JDBLogicalConnection(handle, user, new SimpleObjectLookupService(dataSource),
                                                           factory));
        return handle;
    }
}
