package com.brivoza.database.impl.udb;

import com.brivoza.database.impl.physical.JDBConnectionParams;
import com.brivoza.services.objectlookup.DatabaseDataSource;

/**
 * DB2 UDB: the server and port of the data source and its database.
 */
public class UDBConnectionParams extends JDBConnectionParams
{
    public UDBConnectionParams(DatabaseDataSource dataSource)
    {
        super(dataSource);
    }

    public String getConnectString()
    {
        return "jdbc:db2://" + getServerAndPort() + "/" + getDataSource().getDatabase().trim();
    }
}
