package com.brivoza.database.base;

/**
 * Transaction control of a database connection. Between begin and commit or rollback, the
 * operations of the connection form one unit of work.
 */
public interface JDBTransaction
{
    /**
     * Starts the unit of work, which commit or rollback ends.
     */
    public void begin() throws JDBException;

    public void commit() throws JDBException;

    /**
     * Ends the unit of work and discards its changes.
     */
    public void rollback() throws JDBException;

    /**
     * Marks the transaction so that its only possible outcome is a rollback.
     */
    public void setRollbackOnly() throws JDBException;
}
