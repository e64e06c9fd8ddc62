package com.brivoza.database.impl.sql;

/**
 * What a database vendor's SQL and JDBC driver support, as far as the SQL layer must know. The
 * answers here are those of a plain ANSI database; each vendor overrides what differs.
 */
public abstract class SQLDatabaseSupport
{
    /** Vendor error code of a duplicate key, or 0 when the vendor has none of its own. */
    private final int mDuplicateKeyCode;
    /** Vendor error code of a foreign key violation, or 0. */
    private final int mForeignKeyCode;

    /**
     * Pass 0 for a code the vendor does not have.
     */
    protected SQLDatabaseSupport(int duplicateKeyCode, int foreignKeyCode)
    {
        mDuplicateKeyCode = duplicateKeyCode;
        mForeignKeyCode = foreignKeyCode;
    }

    public boolean isDuplicateKeyVendorCode(int vendorCode)
    {
        // The 0 check keeps an unset code from matching a vendor code of 0. Example:
        // mDuplicateKeyCode 0 and vendorCode 0 gives false.
        return mDuplicateKeyCode != 0 && vendorCode == mDuplicateKeyCode;
    }

    public boolean isForeignKeyVendorCode(int vendorCode)
    {
        return mForeignKeyCode != 0 && vendorCode == mForeignKeyCode;
    }

    /** @return true if strings longer than a VARCHAR bind as CLOB strings. */
    public boolean isCandidateForClobStringBinding()
    {
        return false;
    }

    /** @return true if CHAR columns bind with fixed char binding. */
    public boolean isCandidateForFixedCharBinding()
    {
        return false;
    }

    /** @return true if large objects bind through temporary LOBs. */
    public boolean isCandidateForTemporaryLob()
    {
        return false;
    }

    /** @return true if a table without journal must get one before it can be changed. */
    public boolean isCandidateForJournalling()
    {
        return false;
    }

    /** @return true if joins may be written as criteria in the where clause. */
    public boolean isJoinCriteriaLegalInWhereClause()
    {
        return false;
    }

    /** @return true if SELECT * FOR UPDATE must name the table, as in T.*. */
    public boolean isLogicalTableNameNeededForWildCardSelectForUpdate()
    {
        return false;
    }

    /** @return true if an update or delete that finds no row raises an error. */
    public boolean isNoRecordUpdatedOrDeletedErrorObtained()
    {
        return false;
    }

    /** @return true if an updatable select must also select the row id. */
    public boolean isRowidNeeded()
    {
        return false;
    }

    /** @return true if an updatable select needs a FOR UPDATE clause. */
    public boolean isSQLForUpdateClauseNeeded()
    {
        return false;
    }

    /**
     * Unlike the other answers, this defaults to true, so a vendor without scrollable result sets
     * must override it.
     */
    public boolean isScrollableResultSetSupported()
    {
        return true;
    }

    /**
     * Defaults to true as well; override where the driver has no updatable result sets.
     */
    public boolean isUpdateableResultSetSupported()
    {
        return true;
    }
}
