package com.brivoza.database.impl.udb;

import com.brivoza.database.impl.sql.SQLDatabaseSupport;

/**
 * DB2 UDB: SQL code -803 for a duplicate key, -530/-532 for foreign keys, and SQL code 100 when
 * an update or delete finds no row.
 */
public class UDBSQLSupport extends SQLDatabaseSupport
{
    private static final UDBSQLSupport INSTANCE = new UDBSQLSupport();

    private UDBSQLSupport()
    {
        // Duplicate key code, then foreign key code. The second foreign key code, -532, comes from
        // the override below.
        super(-803, -530);
    }

    public static UDBSQLSupport getInstance()
    {
        return INSTANCE;
    }

    public boolean isForeignKeyVendorCode(int vendorCode)
    {
        return vendorCode == -530 || vendorCode == -532;
    }

    /**
     * An update or delete that finds no row is reported with an error code and not just a zero
     * count.
     */
    public boolean isNoRecordUpdatedOrDeletedErrorObtained()
    {
        return true;
    }

    public boolean isSQLForUpdateClauseNeeded()
    {
        return true;
    }
}
