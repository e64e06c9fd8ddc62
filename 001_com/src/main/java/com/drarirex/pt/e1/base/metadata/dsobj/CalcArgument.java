/*
 * Exposes the DataStructObject and OperationHeader of an argument, plus a serialized data type as
 * a JdeEVDT that can be read and replaced.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;

public interface CalcArgument
{

    public abstract DataStructObject getDSOBJ();

    public abstract OperationHeader getOperation();

    public abstract JdeEVDT getSerializedEverestDataTypeID();

    public abstract void setSerializedEverestDataTypeID(JdeEVDT dataType);
}
