/*
 * Restricts a row to the fields of a JDBFilteredFieldMetaData. Name and JDBField lookups are
 * checked against the subset and turned into a subset index, and every index is mapped through
 * getOriginalIndex to its position in the wrapped row.
 */
package com.brivoza.database.impl.resultset;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;

/**
 * A row that shows only the fields of its filtered metadata.
 */
public class JDBFilteredFieldMap extends JDBFieldMapDelegate
{
    private JDBFilteredFieldMetaData mMetaData;

    public JDBFilteredFieldMap(JDBFieldMap fieldMap, JDBFilteredFieldMetaData metaData)
    {
        super(fieldMap);
        mMetaData = metaData;
    }

    public JDBFieldMetaData getFieldMetaData()
    {
        return mMetaData;
    }

    /**
     * Fields are found by equality in the subset, so a field outside it fails with FIELD_NOT_VALID
     * instead of reaching the wrapped row.
     */
    private JDBField checkField(JDBField field) throws JDBException
    {
        if (mMetaData.findField(field) < 0)
            throw new JDBException(JDBErrorCode.FIELD_NOT_VALID, field);
        return field;
    }

    public String getString(int index) throws JDBException
    {
        // With a subset built from fields 4 and 2 of the full row, subset index 1 reads index 2 of
        // the wrapped row; an index outside the subset throws.
        return getDelegate().getString(mMetaData.getOriginalIndex(index));
    }

    public String getString(String field) throws JDBException
    {
        return getString(JDBField.newField(field));
    }

    public String getString(JDBField field) throws JDBException
    {
        return getString(mMetaData.findField(checkField(field)));
    }

    public Object getValue(int index) throws JDBException
    {
        return getDelegate().getValue(mMetaData.getOriginalIndex(index));
    }

    public Object getValue(String field) throws JDBException
    {
        return getValue(JDBField.newField(field));
    }

    public Object getValue(JDBField field) throws JDBException
    {
        return getValue(mMetaData.findField(checkField(field)));
    }
}
