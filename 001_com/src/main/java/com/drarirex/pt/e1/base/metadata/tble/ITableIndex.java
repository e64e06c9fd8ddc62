package com.drarirex.pt.e1.base.metadata.tble;

import java.util.Collection;

/**
 * A representation of the table indexes.
 */
public interface ITableIndex extends IDDKEYH {

    /**
     * Returns a Collection of Column objects representing this table's columns.
     * @return Collection of Column objects.
     */
    Collection getColumns();
}
