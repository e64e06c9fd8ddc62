package com.brivoza.database.base;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Quantifiers that test a field against the rows of a subquery.
 * Instances are compared by identity; deserialisation maps back to the constant of the same name.
 */
public final class JDBSubqueryTestOp implements Serializable
{
    public static final JDBSubqueryTestOp ANY = new JDBSubqueryTestOp("ANY", "ANY");
    public static final JDBSubqueryTestOp ALL = new JDBSubqueryTestOp("ALL", "ALL");
    /**
     * In SQL, SOME means the same as ANY. It has its own constant so the text keeps the word
     * chosen.
     */
    public static final JDBSubqueryTestOp SOME = new JDBSubqueryTestOp("SOME", "SOME");

    /**
     * Lists every constant for readResolve. A constant left out here fails to deserialise.
     */
    private static final JDBSubqueryTestOp[] VALUES = { ANY, ALL, SOME };

    private final String mName;
    private final String mText;

    /**
     * Private, so the three constants are the only instances and identity comparison holds.
     */
    private JDBSubqueryTestOp(String name, String text)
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
        throw new InvalidObjectException("JDBSubqueryTestOp " + mName);
    }
}
