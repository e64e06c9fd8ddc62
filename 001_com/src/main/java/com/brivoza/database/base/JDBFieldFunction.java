/*
 * Defines a closed set of aggregate function constants, each a name plus a DISTINCT flag, so COUNT
 * and COUNT_DISTINCT share the name COUNT and differ only by the flag. The constructor is private.
 * readResolve maps a deserialised copy back to its matching constant, so constants can still be
 * compared with == after serialisation.
 */
package com.brivoza.database.base;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Aggregate functions that may be applied to a JDBField. toString gives the SQL function name;
 * the DISTINCT forms render as FUNCTION(DISTINCT field).
 */
public final class JDBFieldFunction implements Serializable
{
    public static final JDBFieldFunction AVG = new JDBFieldFunction("AVG", false);
    public static final JDBFieldFunction AVG_DISTINCT = new JDBFieldFunction("AVG", true);
    public static final JDBFieldFunction COUNT = new JDBFieldFunction("COUNT", false);
    public static final JDBFieldFunction COUNT_DISTINCT = new JDBFieldFunction("COUNT", true);
    public static final JDBFieldFunction MAX = new JDBFieldFunction("MAX", false);
    public static final JDBFieldFunction MIN = new JDBFieldFunction("MIN", false);
    public static final JDBFieldFunction SUM = new JDBFieldFunction("SUM", false);
    public static final JDBFieldFunction SUM_DISTINCT = new JDBFieldFunction("SUM", true);

    /**
     * Lists every constant for readResolve; a new constant must be added here too, or
     * deserialising it throws InvalidObjectException.
     */
    private static final JDBFieldFunction[] VALUES = { AVG, AVG_DISTINCT, COUNT, COUNT_DISTINCT, MAX, MIN, SUM, SUM_DISTINCT };

    private final String mName;
    private final boolean mDistinct;

    private JDBFieldFunction(String name, boolean distinct)
    {
        mName = name;
        mDistinct = distinct;
    }

    public boolean isDistinct()
    {
        return mDistinct;
    }

    public String toString()
    {
        return mName;
    }

    private Object readResolve() throws ObjectStreamException
    {
        for (int i = 0; i < VALUES.length; i++)
        {
            // Both name and flag must match, because a name alone, such as SUM, fits two
            // constants.
            if (VALUES[i].mName.equals(mName) && VALUES[i].mDistinct == mDistinct)
                return VALUES[i];
        }
        throw new InvalidObjectException("JDBFieldFunction " + mName);
    }
}
