/*
 * Builds a physical access for a handle, database object and user, either from one data source or
 * from an array of them; the implementation decides how several sources are combined.
 */
package com.brivoza.database.impl.condensed;

import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.services.objectlookup.DatabaseDataSource;

/**
 * Builds the physical access used for an operation on a data source.
 */
public interface JDBPhysicalAccessFactory
{
    public JDBPhysicalAccess newPhysicalAccess(JDBCondensedAccessHandle handle, DatabaseDataSource dataSource,
                                               JDBDatabaseObject databaseObject, String user)
        throws JDBException;

    public JDBPhysicalAccess newPhysicalAccess(JDBCondensedAccessHandle handle, DatabaseDataSource[] dataSources,
                                               JDBDatabaseObject databaseObject, String user)
        throws JDBException;
}
