package com.brivoza.database.impl.as400;

import com.brivoza.database.impl.sql.SQLDatabaseSupport;

/**
 * DB2 for AS400: SQL code -803 for a duplicate key and -530/-532 for foreign keys; tables must
 * be journaled before they can be changed under commitment control, and the driver has no
 * scrollable updatable result sets.
 */
public class AS400SQLSupport extends SQLDatabaseSupport
{
    /**
     * Holds no state, so one shared instance serves every connection.
     */
    private static final AS400SQLSupport INSTANCE = new AS400SQLSupport();

    private AS400SQLSupport()
    {
        // -803 is the duplicate key code and -530 the foreign key code given to the base. -532 is
        // recognised only through the override below.
        super(-803, -530);
    }

    public static AS400SQLSupport getInstance()
    {
        return INSTANCE;
    }

    public boolean isForeignKeyVendorCode(int vendorCode)
    {
        return vendorCode == -530 || vendorCode == -532;
    }

    public boolean isCandidateForJournalling()
    {
        return true;
    }

    public boolean isSQLForUpdateClauseNeeded()
    {
        return true;
    }

    public boolean isScrollableResultSetSupported()
    {
        // The driver has no scrollable updatable result sets.
        return false;
    }
}
