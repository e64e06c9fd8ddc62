package com.brivoza.database.base;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Where the rows of a business view come from: the database or the text search server.
 * Instances are compared by identity; deserialisation maps back to the constant of the same name.
 */
public final class JDBBusinessViewSource implements Serializable
{
    public static final JDBBusinessViewSource DATABASE = new JDBBusinessViewSource("DATABASE", "DATABASE");
    public static final JDBBusinessViewSource TEXT_SEARCH = new JDBBusinessViewSource("TEXT_SEARCH", "TEXT_SEARCH");

    /**
     * Must list every constant, or deserialising that constant fails in readResolve.
     */
    private static final JDBBusinessViewSource[] VALUES = { DATABASE, TEXT_SEARCH };

    private final String mName;
    private final String mText;

    private JDBBusinessViewSource(String name, String text)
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
     * Returns the existing constant in place of the deserialised copy, so identity comparisons
     * keep working. An unknown name fails with InvalidObjectException.
     */
    private Object readResolve() throws ObjectStreamException
    {
        for (int i = 0; i < VALUES.length; i++)
        {
            if (VALUES[i].mName.equals(mName))
                return VALUES[i];
        }
        throw new InvalidObjectException("JDBBusinessViewSource " + mName);
    }
}
