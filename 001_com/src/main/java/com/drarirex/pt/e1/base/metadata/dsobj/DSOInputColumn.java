package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.IDBREF;

/**
 * Input column addressed by table sequence, data item sequence and database reference. It has the
 * same shape as DSOOutputColumn.
 */
public interface DSOInputColumn extends DataStructObject
{

    public abstract int getTableSequence();

    public abstract void setTableSequence(int tableSequence);

    public abstract int getDataItemSequence();

    public abstract void setDataItemSequence(int dataItemSequence);

    public abstract IDBREF getDBREF();

    public abstract void setDBREF(IDBREF dbref);
}
