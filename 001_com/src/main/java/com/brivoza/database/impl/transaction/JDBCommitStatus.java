package com.brivoza.database.impl.transaction;

/**
 * The outcome of the commit of one participant: committed, or failed with an exception.
 */
class JDBCommitStatus
{
    private Throwable mException;

    JDBCommitStatus()
    {
        // A status without an exception means committed.
        this(null);
    }

    JDBCommitStatus(Throwable exception)
    {
        mException = exception;
    }

    /**
     * Failed exactly when an exception was recorded.
     */
    boolean isFailed()
    {
        return mException != null;
    }

    Throwable getException()
    {
        return mException;
    }

    public String toString()
    {
        return mException == null ? "Committed" : "Failed: " + mException.getMessage();
    }
}
