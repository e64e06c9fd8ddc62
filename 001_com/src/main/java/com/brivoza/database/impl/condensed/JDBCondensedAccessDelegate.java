/*
 * Forwards every condensed operation unchanged to the layer given at construction, so a subclass
 * overrides only the operations it changes and the rest still reach the layer below. The handle
 * goes to the base class, while the delegate is held here with no setter.
 */
package com.brivoza.database.impl.condensed;

import com.brivoza.base.util.Chain;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBIndexMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBTransaction;
import com.brivoza.system.security.SecurityToken;

/**
 * A layer of a connection that hands every operation to the layer below; subclasses override
 * the operations they take part in.
 */
public class JDBCondensedAccessDelegate extends JDBCondensedAccessBase
{
    /**
     * The layer below; it is private, so subclasses reach it only through getDelegate.
     */
    private JDBCondensedAccess mDelegate;

    public JDBCondensedAccessDelegate(JDBCondensedAccessHandle handle, JDBCondensedAccess delegate)
    {
        super(handle);
        mDelegate = delegate;
    }

    protected JDBCondensedAccess getDelegate()
    {
        return mDelegate;
    }

    /**
     * Close is forwarded too, so closing the top layer closes each layer down the chain in turn.
     */
    public void close() throws JDBException
    {
        mDelegate.close();
    }

    public long count(JDBSelectParameters parameters) throws JDBException
    {
        return mDelegate.count(parameters);
    }

    public long delete(JDBDeleteParameters parameters) throws JDBException
    {
        return mDelegate.delete(parameters);
    }

    public long insert(JDBInsertParameters parameters) throws JDBException
    {
        return mDelegate.insert(parameters);
    }

    public JDBResultSet select(JDBSelectParameters parameters) throws JDBException
    {
        return mDelegate.select(parameters);
    }

    public long update(JDBUpdateParameters parameters) throws JDBException
    {
        return mDelegate.update(parameters);
    }

    public JDBTransaction getTransaction() throws JDBException
    {
        return mDelegate.getTransaction();
    }

    public JDBIndexMap getIndexInfo(JDBDatabaseObject databaseObject) throws JDBException
    {
        return mDelegate.getIndexInfo(databaseObject);
    }

    /**
     * The two getIndexInfo overloads forward separately, so a subclass that overrides one still
     * lets the other pass straight through.
     */
    public JDBIndexMap getIndexInfo(JDBDatabaseObject databaseObject, boolean forceRefresh) throws JDBException
    {
        return mDelegate.getIndexInfo(databaseObject, forceRefresh);
    }

    public boolean doesTableExist(JDBDatabaseObject databaseObject) throws JDBException
    {
        return mDelegate.doesTableExist(databaseObject);
    }

    public SecurityToken getToken() throws JDBException
    {
        return mDelegate.getToken();
    }

    /**
     * Adds itself before recursing, so the chain lists the layers from top to bottom.
     */
    public void trace(Chain chain)
    {
        chain.add(this);
        mDelegate.trace(chain);
    }
}
