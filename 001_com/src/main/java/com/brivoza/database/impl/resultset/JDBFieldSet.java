package com.brivoza.database.impl.resultset;

import com.brivoza.database.base.JDBField;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A set of fields. A loose set also contains a field that only matches one of its fields, see
 * JDBField.matches; a strict set holds equal fields only.
 */
public class JDBFieldSet
{
    private JDBField[] mFields;
    private Set mSet;
    private boolean mLoose;

    public JDBFieldSet(JDBField[] fields, boolean loose)
    {
        mFields = fields;
        // Equal fields are found by hash; loose matches need the linear scan of mFields.
        mSet = new HashSet(Arrays.asList(fields));
        mLoose = loose;
    }

    public boolean contains(JDBField field)
    {
        if (mSet.contains(field))
            return true;
        // Equality is tried first, so the scan runs only for fields not equal to any of the set.
        if (mLoose)
        {
            for (int i = 0; i < mFields.length; i++)
            {
                if (mFields[i].matches(field))
                    return true;
            }
        }
        return false;
    }
}
