package com.drarirex.pt.e1.base.metadata.tble;

import com.drarirex.pt.e1.base.metadata.types.NID;

/**
 * A representation of the table index content included columns .
 */
public interface ITableIndexCol extends IDDKEYD {

    /**
     * Set the column name.
     * @param columnName The column name.
     */
    @Override
    void setColumnAlias(NID columnName);

    /**
     * Set the sort order.
     * @param order The sort order.
     */
    void setSortOrder(OrderBy order);
}
