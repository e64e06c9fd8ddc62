/*
 * Holds a required field and subquery with a negation flag, forming an IN or NOT IN criterion
 * whose toString wraps the subquery's text in parentheses.
 */
package com.brivoza.database.base;

import java.io.Serializable;

/**
 * Selects rows whose field value is, or when negated is not, among the values of a subquery.
 */
public class JDBSetSubquery implements JDBFieldSelection, Serializable
{
    private JDBField mField;
    private JDBSubquery mSubquery;
    private boolean mNegated;

    public JDBSetSubquery(JDBField field, JDBSubquery subquery, boolean negated)
    {
        // Both references are checked here so the getters never return null; the negation flag is
        // a primitive and needs no check.
        if (field == null)
            throw new NullPointerException("field");
        if (subquery == null)
            throw new NullPointerException("subquery");
        mField = field;
        mSubquery = subquery;
        mNegated = negated;
    }

    public JDBField getField()
    {
        return mField;
    }

    public JDBSubquery getSubquery()
    {
        return mSubquery;
    }

    public boolean isNegated()
    {
        return mNegated;
    }

    public String toString()
    {
        return mField + (mNegated ? " NOT IN (" : " IN (") + mSubquery + ")";
    }
}
