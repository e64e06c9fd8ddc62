/*
 * Reads the column labels, display sizes and Java classes of a JDBC ResultSetMetaData once, at
 * construction, into three parallel arrays indexed from 0, while JDBC counts columns from 1. The
 * getters by index are bounds-checked and fail with FIELD_NOT_VALID. A lookup by field first tries
 * an exact match and then a case-insensitive match on the field name alone. The metadata it was
 * built from stays available through getResultSetMetaData.
 */
package com.brivoza.database.impl.sql;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMetaData;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * The columns of a JDBC result set as fields: one field per column, named by its label in upper
 * case, with the column's display size and Java class.
 */
class SQLFieldMetaData implements JDBFieldMetaData
{
    private ResultSetMetaData mMetaData;
    private JDBField[] mFields;
    private int[] mLengths;
    private Class[] mTypes;

    SQLFieldMetaData(ResultSetMetaData metaData) throws JDBException
    {
        mMetaData = metaData;
        try
        {
            int count = metaData.getColumnCount();
            mFields = new JDBField[count];
            mLengths = new int[count];
            mTypes = new Class[count];
            for (int i = 0; i < count; i++)
            {
                // Labels are trimmed of surrounding blanks, and the JDBC column number is i + 1.
                mFields[i] = new JDBField(metaData.getColumnLabel(i + 1).trim());
                mLengths[i] = metaData.getColumnDisplaySize(i + 1);
                try
                {
                    // A class name that can't be loaded falls back to Object, so one odd column
                    // doesn't stop the whole metadata.
                    mTypes[i] = Class.forName(metaData.getColumnClassName(i + 1));
                }
                catch (ClassNotFoundException e)
                {
                    mTypes[i] = Object.class;
                }
            }
        }
        catch (SQLException e)
        {
            // Any SQLException aborts construction, so an instance that was built has all three
            // arrays filled up to the column count.
            throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
        }
    }

    /**
     * @return the index of the field; an unqualified field matches a column of the same name.
     */
    int getFieldIndex(JDBField field) throws JDBException
    {
        int index = findField(field);
        if (index < 0)
            throw new JDBException(JDBErrorCode.FIELD_NOT_VALID, field);
        return index;
    }

    public int findField(JDBField field)
    {
        // The first pass uses JDBField.equals. The second pass compares bare names, ignoring case,
        // so when names repeat, the lowest index wins.
        for (int i = 0; i < mFields.length; i++)
        {
            if (mFields[i].equals(field))
                return i;
        }
        for (int i = 0; i < mFields.length; i++)
        {
            if (mFields[i].getField().equalsIgnoreCase(field.getField()))
                return i;
        }
        // -1 means that no column matched, and getFieldIndex turns it into FIELD_NOT_VALID.
        return -1;
    }

    public int getFieldCount()
    {
        return mFields.length;
    }

    private void checkIndex(int index) throws JDBException
    {
        // This guard is shared by the three getters by index, and the index is 0-based.
        if (index < 0 || index >= mFields.length)
            throw new JDBException(JDBErrorCode.FIELD_NOT_VALID, new Integer(index));
    }

    public JDBField getField(int index) throws JDBException
    {
        checkIndex(index);
        return mFields[index];
    }

    public int getFieldLength(int index) throws JDBException
    {
        checkIndex(index);
        return mLengths[index];
    }

    public Class getFieldType(int index) throws JDBException
    {
        checkIndex(index);
        return mTypes[index];
    }

    public ResultSetMetaData getResultSetMetaData()
    {
        return mMetaData;
    }
}
