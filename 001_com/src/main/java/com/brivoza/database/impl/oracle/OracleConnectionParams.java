package com.brivoza.database.impl.oracle;

import com.brivoza.database.impl.physical.JDBConnectionParams;
import com.brivoza.services.objectlookup.DatabaseDataSource;

/**
 * Oracle thin driver: the database is a TNS alias, resolved through the tnsnames file loaded by
 * OracleTNS, or else taken as a connect descriptor of its own.
 */
public class OracleConnectionParams extends JDBConnectionParams
{
    public OracleConnectionParams(DatabaseDataSource dataSource)
    {
        super(dataSource);
    }

    public String getConnectString()
    {
        // Aliases are looked up case-insensitively; a name that is not a known alias goes into the
        // URL as written.
        String database = getDataSource().getDatabase().trim();
        String descriptor = OracleTNS.getDescriptor(database);
        return "jdbc:oracle:thin:@" + (descriptor != null ? descriptor : database);
    }
}
