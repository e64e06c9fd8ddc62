package com.brivoza.database.impl.oracle;

import com.brivoza.database.impl.sql.SQLDatabaseSupport;

/**
 * Oracle: ORA-00001 for a duplicate key, ORA-02291/02292 family for foreign keys; updatable
 * selects need the ROWID and FOR UPDATE, and long values bind as CLOBs and temporary LOBs.
 */
public class OracleSQLSupport extends SQLDatabaseSupport
{
    private static final OracleSQLSupport INSTANCE = new OracleSQLSupport();

    private OracleSQLSupport()
    {
        // Vendor codes are plain numbers: 1 stands for ORA-00001, 2291 for ORA-02291.
        super(1, 2291);
    }

    public static OracleSQLSupport getInstance()
    {
        return INSTANCE;
    }

    public boolean isForeignKeyVendorCode(int vendorCode)
    {
        // 2291 is a missing parent key on insert or update, 2292 a child row found on delete.
        return vendorCode == 2291 || vendorCode == 2292;
    }

    public boolean isCandidateForClobStringBinding()
    {
        return true;
    }

    public boolean isCandidateForFixedCharBinding()
    {
        return true;
    }

    public boolean isCandidateForTemporaryLob()
    {
        return true;
    }

    public boolean isJoinCriteriaLegalInWhereClause()
    {
        return true;
    }

    public boolean isLogicalTableNameNeededForWildCardSelectForUpdate()
    {
        return true;
    }

    /**
     * Updatable selects need the ROWID to find the row they change.
     */
    public boolean isRowidNeeded()
    {
        return true;
    }

    public boolean isSQLForUpdateClauseNeeded()
    {
        return true;
    }
}
