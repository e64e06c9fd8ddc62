package com.brivoza.database.impl.sqlserver;

import com.brivoza.database.impl.sql.SQLDatabaseSupport;

/**
 * SQL Server: errors 2627 and 2601 for a duplicate key, 547 for a foreign key violation.
 */
public class SQLServerSQLSupport extends SQLDatabaseSupport
{
    private static final SQLServerSQLSupport INSTANCE = new SQLServerSQLSupport();

    private SQLServerSQLSupport()
    {
        // The superclass holds one duplicate-key code, so 2601 is accepted only by the override
        // below.
        super(2627, 547);
    }

    public static SQLServerSQLSupport getInstance()
    {
        return INSTANCE;
    }

    public boolean isDuplicateKeyVendorCode(int vendorCode)
    {
        return vendorCode == 2627 || vendorCode == 2601;
    }
}
