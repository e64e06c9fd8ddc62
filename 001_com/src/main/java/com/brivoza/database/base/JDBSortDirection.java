package com.brivoza.database.base;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Directions of a sort field.
 * Instances are compared by identity; deserialisation maps back to the constant of the same name.
 */
public final class JDBSortDirection implements Serializable
{
    public static final JDBSortDirection ASCENDING = new JDBSortDirection("ASCENDING", "ASC");
    public static final JDBSortDirection DESCENDING = new JDBSortDirection("DESCENDING", "DESC");

    /**
     * Lists every constant for readResolve. A constant left out here fails to deserialise.
     */
    private static final JDBSortDirection[] VALUES = { ASCENDING, DESCENDING };

    private final String mName;
    private final String mText;

    /**
     * Private, so ASCENDING and DESCENDING are the only instances and identity comparison holds.
     */
    private JDBSortDirection(String name, String text)
    {
        mName = name;
        mText = text;
    }

    /**
     * @return the name of the constant.
     */
    public String getName()
    {
        return mName;
    }

    /**
     * @return the SQL text of this constant.
     */
    public String toString()
    {
        return mText;
    }

    /**
     * Returns the existing constant, so == still works after deserialisation. An unknown name
     * throws InvalidObjectException.
     */
    private Object readResolve() throws ObjectStreamException
    {
        for (int i = 0; i < VALUES.length; i++)
        {
            if (VALUES[i].mName.equals(mName))
                return VALUES[i];
        }
        throw new InvalidObjectException("JDBSortDirection " + mName);
    }
}
