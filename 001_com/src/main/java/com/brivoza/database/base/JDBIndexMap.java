package com.brivoza.database.base;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The indexes of a table, by index name, in the order they were added.
 */
public class JDBIndexMap implements Serializable
{
    private Map mIndexes = new LinkedHashMap();

    public JDBIndexMap()
    {
    }

    public void add(JDBIndexInfo indexInfo)
    {
        // A second index with the same name replaces the first but keeps the first one's place in
        // the order. A null indexInfo fails on getName.
        mIndexes.put(indexInfo.getName(), indexInfo);
    }

    /**
     * @return the index of that name, or null.
     */
    public JDBIndexInfo getIndexInfo(String indexName)
    {
        return (JDBIndexInfo) mIndexes.get(indexName);
    }

    public Iterator indexes()
    {
        // The iterator follows insertion order.
        return mIndexes.values().iterator();
    }

    public String toString()
    {
        return mIndexes.values().toString();
    }
}
