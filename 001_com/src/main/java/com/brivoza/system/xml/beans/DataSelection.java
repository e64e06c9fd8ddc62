/*
 * Bean wrapping one untyped Collection of clauses; RuntimeOptions accepts it in two of its
 * constructors.
 */
package com.brivoza.system.xml.beans;

import java.util.Collection;

public class DataSelection
{
    private Collection mClauses;

    public Collection getClauses()
    {
        return mClauses;
    }

    public void setClauses(Collection clauses)
    {
        mClauses = clauses;
    }
}
