/*
 * Each operator pairs the name that readResolve matches on with the text that goes into SQL; the
 * two differ where the SQL has symbols or spaces, for example NE gives "<>" and NOT_LIKE gives
 * "NOT LIKE".
 */
package com.brivoza.database.base;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Comparison operators of a field selection; toString gives the SQL operator.
 * Instances are compared by identity; deserialisation maps back to the constant of the same name.
 */
public final class JDBComparisonOp implements Serializable
{
    public static final JDBComparisonOp EQ = new JDBComparisonOp("EQ", "=");
    public static final JDBComparisonOp NE = new JDBComparisonOp("NE", "<>");
    public static final JDBComparisonOp LT = new JDBComparisonOp("LT", "<");
    public static final JDBComparisonOp LE = new JDBComparisonOp("LE", "<=");
    public static final JDBComparisonOp GT = new JDBComparisonOp("GT", ">");
    public static final JDBComparisonOp GE = new JDBComparisonOp("GE", ">=");
    public static final JDBComparisonOp LIKE = new JDBComparisonOp("LIKE", "LIKE");
    public static final JDBComparisonOp NOT_LIKE = new JDBComparisonOp("NOT_LIKE", "NOT LIKE");
    public static final JDBComparisonOp MATCHES_ANY = new JDBComparisonOp("MATCHES_ANY", "MATCHES ANY");
    public static final JDBComparisonOp MATCHES_ALL = new JDBComparisonOp("MATCHES_ALL", "MATCHES ALL");
    public static final JDBComparisonOp CONTAINS = new JDBComparisonOp("CONTAINS", "CONTAINS");

    /**
     * Must list every constant for readResolve to find it, and must come after them, since static
     * fields initialise in textual order and an earlier array would hold nulls.
     */
    private static final JDBComparisonOp[] VALUES = { EQ, NE, LT, LE, GT, GE, LIKE, NOT_LIKE, MATCHES_ANY, MATCHES_ALL, CONTAINS };

    private final String mName;
    private final String mText;

    private JDBComparisonOp(String name, String text)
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
     * Matches on the name rather than the SQL text, so a stream holding NOT_LIKE resolves to the
     * NOT_LIKE constant; a name not in VALUES fails the read with InvalidObjectException.
     */
    private Object readResolve() throws ObjectStreamException
    {
        for (int i = 0; i < VALUES.length; i++)
        {
            if (VALUES[i].mName.equals(mName))
                return VALUES[i];
        }
        throw new InvalidObjectException("JDBComparisonOp " + mName);
    }
}
