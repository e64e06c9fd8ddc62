package com.brivoza.database.impl.transaction;

import java.util.Date;

/**
 * One operation of a transaction as logged: its text and when it ran.
 */
class JDBTransactionOperation
{
    private String mOperation;
    private Date mTimestamp;

    JDBTransactionOperation(String operation, Date timestamp)
    {
        mOperation = operation;
        mTimestamp = timestamp;
    }

    String getOperation()
    {
        return mOperation;
    }

    Date getTimestamp()
    {
        return mTimestamp;
    }

    public String toString()
    {
        // Only the operation text is printed; the timestamp is left out.
        return mOperation;
    }
}
