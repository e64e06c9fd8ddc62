package com.brivoza.database.impl.sql;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;

/**
 * Thrown when an AS400 table had no journal and journaling was started for it, so the operation
 * must be issued again.
 */
public class SQLJournalException extends JDBException
{
    public SQLJournalException(String aTable, String aLibrary)
    {
        // Table and library fill the JOURNAL_STARTED message, in that order.
        super(JDBErrorCode.JOURNAL_STARTED, aTable, aLibrary);
    }
}
