/*
 * Declares the same members as DSOInputColumn (table sequence, data item sequence and IDBREF), but
 * as a separate type, so neither can stand in for the other.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.IDBREF;

public interface DSOOutputColumn extends DataStructObject
{

    public abstract int getTableSequence();

    public abstract void setTableSequence(int tableSequence);

    public abstract int getDataItemSequence();

    public abstract void setDataItemSequence(int dataItemSequence);

    public abstract IDBREF getDBREF();

    public abstract void setDBREF(IDBREF dbref);
}
