package com.brivoza.database.impl.resultset;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBResultSet;

/**
 * Makes a forward-only result set scrollable by reading all of its rows into memory and closing
 * it.
 */
public class JDBCachedScrollableResultSet extends JDBLocalResultSet
{
    public JDBCachedScrollableResultSet(JDBResultSet resultSet) throws JDBException
    {
        // fetchNext(-1) reads every remaining row; rows already fetched from the source are not
        // included.
        super(resultSet.getFieldMetaData(), resultSet.fetchNext(-1), true);
        resultSet.close();
    }
}
