package com.brivoza.database.impl.sqlserver;

import com.brivoza.database.impl.physical.JDBConnectionParams;
import com.brivoza.services.objectlookup.DatabaseDataSource;

/**
 * SQL Server: the server and port of the data source, and its physical database, or its database
 * when no physical one is given.
 */
public class SQLServerConnectionParams extends JDBConnectionParams
{
    public SQLServerConnectionParams(DatabaseDataSource dataSource)
    {
        super(dataSource);
    }

    public String getConnectString()
    {
        String database = getDataSource().getPhysicalDatabase();
        // A null or blank physical database falls back to the database. Example: physical "  " and
        // database "SALES " gives databaseName=SALES.
        if (database == null || database.trim().length() == 0)
            database = getDataSource().getDatabase();
        return "jdbc:sqlserver://" + getServerAndPort() + ";databaseName=" + database.trim();
    }
}
