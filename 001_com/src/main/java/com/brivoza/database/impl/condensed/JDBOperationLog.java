package com.brivoza.database.impl.condensed;

import com.brivoza.services.objectlookup.DatabaseDataSource;

/**
 * Receives the text of each operation a physical access issues, for example to record the
 * statements of a transaction.
 */
public interface JDBOperationLog
{
    /**
     * Called with the data source the operation ran on and its text.
     */
    public void log(DatabaseDataSource dataSource, String operation);
}
