package com.brivoza.database.impl.resultset;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMetaData;

import java.sql.ResultSetMetaData;

/**
 * The metadata of a subset of the fields of a row, in the order given.
 */
public class JDBFilteredFieldMetaData implements JDBFieldMetaData
{
    private JDBFieldMetaData mMetaData;
    private JDBField[] mFields;
    /** Index in the full metadata of each field of the subset. */
    private int[] mIndexes;

    /**
     * @param loose find the fields by JDBField.matches rather than by equality
     */
    public JDBFilteredFieldMetaData(JDBFieldMetaData metaData, JDBField[] fields, boolean loose) throws JDBException
    {
        mMetaData = metaData;
        mFields = fields;
        mIndexes = new int[fields.length];
        for (int i = 0; i < fields.length; i++)
        {
            // Example: fields [B, A] of full metadata [A, B, C] give mIndexes [1, 0].
            mIndexes[i] = metaData.findField(fields[i]);
            if (mIndexes[i] < 0 && loose)
            {
                // The loose lookup takes the first field of the full metadata that matches; the
                // loop stops once one is found.
                for (int j = 0; j < metaData.getFieldCount() && mIndexes[i] < 0; j++)
                {
                    if (metaData.getField(j).matches(fields[i]))
                        mIndexes[i] = j;
                }
            }
            // A field not found fails the constructor, so mIndexes never holds -1.
            if (mIndexes[i] < 0)
                throw new JDBException(JDBErrorCode.FIELD_NOT_VALID, fields[i]);
        }
    }

    /**
     * @return the index in the full row of the field at this index of the subset.
     */
    public int getOriginalIndex(int index) throws JDBException
    {
        if (index < 0 || index >= mIndexes.length)
            throw new JDBException(JDBErrorCode.FIELD_NOT_VALID, new Integer(index));
        return mIndexes[index];
    }

    public int findField(JDBField field)
    {
        // Searches the subset, not the full metadata, and returns an index in the subset.
        for (int i = 0; i < mFields.length; i++)
        {
            if (mFields[i].equals(field))
                return i;
        }
        return -1;
    }

    public int getFieldCount()
    {
        return mFields.length;
    }

    public JDBField getField(int index) throws JDBException
    {
        // Called for its range check only.
        getOriginalIndex(index);
        return mFields[index];
    }

    public int getFieldLength(int index) throws JDBException
    {
        return mMetaData.getFieldLength(getOriginalIndex(index));
    }

    public Class getFieldType(int index) throws JDBException
    {
        return mMetaData.getFieldType(getOriginalIndex(index));
    }

    public ResultSetMetaData getResultSetMetaData() throws JDBException
    {
        // The full metadata's result set metadata, not narrowed to the subset.
        return mMetaData.getResultSetMetaData();
    }
}
