/*
 * Holds a subquery and a negation flag as a selection criterion; toString renders EXISTS or NOT
 * EXISTS around the subquery's own text.
 */
package com.brivoza.database.base;

import java.io.Serializable;

/**
 * Selects rows for which a subquery returns at least one row, or, negated, none.
 */
public class JDBExistsSubquery implements JDBSelection, Serializable
{
    private JDBSubquery mSubquery;
    private boolean mNegated;

    public JDBExistsSubquery(JDBSubquery subquery)
    {
        this(subquery, false);
    }

    public JDBExistsSubquery(JDBSubquery subquery, boolean negated)
    {
        // The subquery is required because toString embeds it with no null check of its own.
        if (subquery == null)
            throw new NullPointerException("subquery");
        mSubquery = subquery;
        mNegated = negated;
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
        return (mNegated ? "NOT " : "") + "EXISTS (" + mSubquery + ")";
    }
}
