package com.brivoza.database.base;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Kinds of join between the tables of a JDBJoin. STANDARD_LEFT_OUTER_JOIN is a left outer join
 * whose selections are never widened with IS NULL for the outer side.
 */
public final class JDBJoinType implements Serializable
{
    public static final JDBJoinType SIMPLE_JOIN = new JDBJoinType("SIMPLE_JOIN", false);
    public static final JDBJoinType LEFT_OUTER_JOIN = new JDBJoinType("LEFT_OUTER_JOIN", true);
    public static final JDBJoinType STANDARD_LEFT_OUTER_JOIN = new JDBJoinType("STANDARD_LEFT_OUTER_JOIN", true);
    public static final JDBJoinType RIGHT_OUTER_JOIN = new JDBJoinType("RIGHT_OUTER_JOIN", false);
    public static final JDBJoinType FULL_JOIN = new JDBJoinType("FULL_JOIN", false);

    /**
     * Every constant must be listed here, or readResolve rejects it after deserialization.
     */
    private static final JDBJoinType[] VALUES = { SIMPLE_JOIN, LEFT_OUTER_JOIN, STANDARD_LEFT_OUTER_JOIN, RIGHT_OUTER_JOIN, FULL_JOIN };

    private final String mName;
    private final boolean mLeftOuter;

    private JDBJoinType(String name, boolean leftOuter)
    {
        mName = name;
        mLeftOuter = leftOuter;
    }

    /**
     * @return true for both kinds of left outer join.
     */
    public boolean isLeftOuterJoin()
    {
        // Covers both LEFT_OUTER_JOIN and STANDARD_LEFT_OUTER_JOIN. Code that must tell them apart
        // compares the constants.
        return mLeftOuter;
    }

    public String toString()
    {
        return mName;
    }

    /**
     * Resolves by name alone, so == comparisons against the constants hold after deserialization.
     */
    private Object readResolve() throws ObjectStreamException
    {
        for (int i = 0; i < VALUES.length; i++)
        {
            if (VALUES[i].mName.equals(mName))
                return VALUES[i];
        }
        throw new InvalidObjectException("JDBJoinType " + mName);
    }
}
