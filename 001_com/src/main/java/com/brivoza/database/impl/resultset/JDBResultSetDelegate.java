/*
 * Forwards each fetch, metadata, capability and close call of JDBResultSet unchanged to one
 * wrapped result set. Subclasses such as JDBTimedResultSet add behaviour by overriding these calls
 * and calling super, and they reach the wrapped set through getDelegate.
 */
package com.brivoza.database.impl.resultset;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBResultSet;

/**
 * A result set that hands every call to the result set it wraps; subclasses override the calls
 * they take part in.
 */
public class JDBResultSetDelegate implements JDBResultSet
{
    /**
     * Set once in the constructor; no call here replaces it, so all calls reach the same result
     * set.
     */
    private JDBResultSet mDelegate;

    public JDBResultSetDelegate(JDBResultSet delegate)
    {
        mDelegate = delegate;
    }

    protected JDBResultSet getDelegate()
    {
        return mDelegate;
    }

    public JDBFieldMap fetchNext() throws JDBException
    {
        return mDelegate.fetchNext();
    }

    public JDBFieldMap[] fetchNext(int numberToFetch) throws JDBException
    {
        return mDelegate.fetchNext(numberToFetch);
    }

    public JDBFieldMap fetchAbsolute(int recordNumber) throws JDBException
    {
        return mDelegate.fetchAbsolute(recordNumber);
    }

    public JDBFieldMap[] fetchAbsolute(int recordNumber, int numberToFetch) throws JDBException
    {
        return mDelegate.fetchAbsolute(recordNumber, numberToFetch);
    }

    public JDBFieldMetaData getFieldMetaData() throws JDBException
    {
        return mDelegate.getFieldMetaData();
    }

    public boolean hasMoreRows() throws JDBException
    {
        return mDelegate.hasMoreRows();
    }

    public boolean isUpdatable() throws JDBException
    {
        return mDelegate.isUpdatable();
    }

    public boolean isScrollable() throws JDBException
    {
        return mDelegate.isScrollable();
    }

    public void close() throws JDBException
    {
        mDelegate.close();
    }

    public String toString()
    {
        // getClass gives the runtime class, so a subclass prints its own name followed by the
        // wrapped set, and nested wrappers print as a chain.
        return getClass().getName() + "[" + mDelegate + "]";
    }
}
