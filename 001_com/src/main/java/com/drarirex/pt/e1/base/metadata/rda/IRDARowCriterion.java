/*
 * Adds a row ID to a criterion, linking it to a single row.
 */
package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface IRDARowCriterion extends IRDACriterion
{

    public UnsignedInt getRowID();

    public void setRowID(UnsignedInt rowID);

}
