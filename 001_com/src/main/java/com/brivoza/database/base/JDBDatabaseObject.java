package com.brivoza.database.base;

import java.io.Serializable;

/**
 * A named object of the database that rows are read from or written to: a table or a business
 * view.
 */
public abstract class JDBDatabaseObject implements Serializable
{
    private String mName;

    protected JDBDatabaseObject(String name)
    {
        // The name is never null, so equals, hashCode and toString can use it directly.
        if (name == null)
            throw new NullPointerException("name");
        mName = name;
    }

    public String getName()
    {
        return mName;
    }

    /**
     * Service objects subclass JDBTable, so a table singleton equals a plain JDBTable of the same
     * name; a table never equals a business view.
     */
    public boolean equals(Object object)
    {
        if (!(object instanceof JDBDatabaseObject))
            return false;
        // Being a business view must match on both sides; any two non-view objects compare by name
        // alone.
        if ((object instanceof JDBBusinessView) != (this instanceof JDBBusinessView))
            return false;
        return mName.equals(((JDBDatabaseObject) object).mName);
    }

    public int hashCode()
    {
        // Uses the name only; equal objects always share a name, so this stays consistent with
        // equals.
        return mName.hashCode();
    }

    public String toString()
    {
        return mName;
    }
}
