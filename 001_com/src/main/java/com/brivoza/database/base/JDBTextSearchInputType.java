package com.brivoza.database.base;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Kinds of text a text search takes.
 * Instances are compared by identity; deserialisation maps back to the constant of the same name.
 */
public final class JDBTextSearchInputType implements Serializable
{
    public static final JDBTextSearchInputType KEYWORDS = new JDBTextSearchInputType("KEYWORDS", "KEYWORDS");
    public static final JDBTextSearchInputType PHRASE = new JDBTextSearchInputType("PHRASE", "PHRASE");

    /**
     * Lists every constant for readResolve. A constant left out here fails to deserialise.
     */
    private static final JDBTextSearchInputType[] VALUES = { KEYWORDS, PHRASE };

    private final String mName;
    private final String mText;

    /**
     * Private, so KEYWORDS and PHRASE are the only instances and identity comparison holds.
     */
    private JDBTextSearchInputType(String name, String text)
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
        throw new InvalidObjectException("JDBTextSearchInputType " + mName);
    }
}
