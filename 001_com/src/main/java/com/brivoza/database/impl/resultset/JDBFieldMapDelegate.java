/*
 * Wraps another row and passes every metadata and value lookup, by index, name or JDBField,
 * straight to it, so subclasses can override only the lookups they change and reach the wrapped
 * row through getDelegate.
 */
package com.brivoza.database.impl.resultset;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;

/**
 * A row that hands every call to the row it wraps.
 */
public class JDBFieldMapDelegate implements JDBFieldMap
{
    private JDBFieldMap mDelegate;

    public JDBFieldMapDelegate(JDBFieldMap delegate)
    {
        mDelegate = delegate;
    }

    /**
     * Subclasses such as JDBFilteredFieldMap call this to read from the wrapped row after mapping
     * their own field positions.
     */
    protected JDBFieldMap getDelegate()
    {
        return mDelegate;
    }

    public JDBFieldMetaData getFieldMetaData() throws JDBException
    {
        return mDelegate.getFieldMetaData();
    }

    public String getString(int index) throws JDBException
    {
        return mDelegate.getString(index);
    }

    public String getString(String field) throws JDBException
    {
        return mDelegate.getString(field);
    }

    public String getString(JDBField field) throws JDBException
    {
        return mDelegate.getString(field);
    }

    public Object getValue(int index) throws JDBException
    {
        return mDelegate.getValue(index);
    }

    public Object getValue(String field) throws JDBException
    {
        return mDelegate.getValue(field);
    }

    public Object getValue(JDBField field) throws JDBException
    {
        return mDelegate.getValue(field);
    }

    /**
     * String.valueOf prints "null" for a null delegate instead of throwing.
     */
    public String toString()
    {
        return String.valueOf(mDelegate);
    }
}
