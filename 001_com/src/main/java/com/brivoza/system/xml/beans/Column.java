/*
 * Bean for one column: requests set alias, table and instance, while responses also carry type,
 * length and value through the setters. Equality and hash use only alias, instance and table, so
 * value, type and length never affect matching.
 */
package com.brivoza.system.xml.beans;

/**
* Column Class
* A column of a request (alias, table, instance) or of a response row (with type, length and value)
*/
public class Column
{
    private String mAlias;
    private String mTable;
    /**
     * Compared in equals and hashCode; 0 after the no-arg constructor.
     */
    private int mInstance;
    private String mType;
    private String mLength;
    private String mValue;

    public Column()
    {
    }

    public Column(String alias, String table, int instance)
    {
        mAlias = alias;
        mTable = table;
        mInstance = instance;
    }

    public String getAlias()
    {
        return mAlias;
    }

    public void setAlias(String alias)
    {
        mAlias = alias;
    }

    public String getTable()
    {
        return mTable;
    }

    public void setTable(String table)
    {
        mTable = table;
    }

    public int getInstance()
    {
        return mInstance;
    }

    public void setInstance(int instance)
    {
        mInstance = instance;
    }

    public String getType()
    {
        return mType;
    }

    public void setType(String type)
    {
        mType = type;
    }

    public String getLength()
    {
        return mLength;
    }

    public void setLength(String length)
    {
        mLength = length;
    }

    public String getValue()
    {
        return mValue;
    }

    public void setValue(String value)
    {
        mValue = value;
    }

    /**
    * Columns are the same when alias, instance and (where both name one) table match
    */
    public boolean equals(Object o)
    {
        if (!(o instanceof Column))
            return false;
        Column c = (Column) o;
        // A null table matches any table, so equality is not transitive: alias A instance 0 on T1
        // equals A/0 with no table, which equals A/0 on T2, yet T1 and T2 differ.
        return eq(mAlias, c.mAlias) && mInstance == c.mInstance
            && (mTable == null || c.mTable == null || mTable.equals(c.mTable));
    }

    private static boolean eq(String a, String b)
    {
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode()
    {
        // Table is left out because equals can match differing tables; equal columns still get
        // equal hashes.
        return (mAlias == null ? 0 : mAlias.hashCode()) * 31 + mInstance;
    }

    public String toString()
    {
        // Null fields print as "null".
        return mTable + "." + mAlias + "(" + mInstance + ")=" + mValue;
    }
}
