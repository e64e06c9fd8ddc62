package com.brivoza.database.base;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Conjunctions joining the parts of a composite selection.
 * Instances are compared by identity; deserialisation maps back to the constant of the same name.
 */
public final class JDBConjunctionOp implements Serializable
{
    public static final JDBConjunctionOp AND = new JDBConjunctionOp("AND", "AND");
    public static final JDBConjunctionOp OR = new JDBConjunctionOp("OR", "OR");

    /**
     * Must list every constant, or deserialising the missing one throws InvalidObjectException.
     */
    private static final JDBConjunctionOp[] VALUES = { AND, OR };

    private final String mName;
    private final String mText;

    private JDBConjunctionOp(String name, String text)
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
     * Returns the existing constant for a deserialised copy, so identity comparisons against AND
     * and OR still hold.
     */
    private Object readResolve() throws ObjectStreamException
    {
        for (int i = 0; i < VALUES.length; i++)
        {
            if (VALUES[i].mName.equals(mName))
                return VALUES[i];
        }
        throw new InvalidObjectException("JDBConjunctionOp " + mName);
    }
}
