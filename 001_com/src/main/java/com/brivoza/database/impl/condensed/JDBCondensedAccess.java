package com.brivoza.database.impl.condensed;

import com.brivoza.base.util.Chain;
import com.brivoza.base.util.ChainLink;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBIndexMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBTransaction;
import com.brivoza.system.security.SecurityToken;

/**
 * A database connection reduced to its few operations, each taking a parameter object. The
 * layers of a connection implement it and delegate to the layer below.
 */
public interface JDBCondensedAccess extends ChainLink
{
    /**
     * The caller-facing connection this layer belongs to; all layers of one connection share it.
     */
    public JDBCondensedAccessHandle getHandle();

    /**
     * Passes down through every layer. The handle calls it once.
     */
    public void close() throws JDBException;

    public long count(JDBSelectParameters parameters) throws JDBException;

    public long delete(JDBDeleteParameters parameters) throws JDBException;

    public long insert(JDBInsertParameters parameters) throws JDBException;

    /**
     * The caller owns the returned result set and closes it.
     */
    public JDBResultSet select(JDBSelectParameters parameters) throws JDBException;

    public long update(JDBUpdateParameters parameters) throws JDBException;

    public JDBTransaction getTransaction() throws JDBException;

    /**
     * The handle uses only this form, so the forceRefresh form is reached only from inside the
     * layers.
     */
    public JDBIndexMap getIndexInfo(JDBDatabaseObject databaseObject) throws JDBException;

    public JDBIndexMap getIndexInfo(JDBDatabaseObject databaseObject, boolean forceRefresh) throws JDBException;

    /**
     * Answers from the layer below; the handle passes it through after its closed check.
     */
    public boolean doesTableExist(JDBDatabaseObject databaseObject) throws JDBException;

    public SecurityToken getToken() throws JDBException;

    /**
     * Adds this layer and the layers below it to the chain.
     */
    public void trace(Chain chain);
}
