/*
 * DataStructObject holding a constant's UnsignedInt ID, its JdeEVDT data type and a variable ID.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface DSOConstant extends DataStructObject
{

    /**
     * Shares the SystemVariableID type nested in DSOSystemVariable rather than defining its own.
     */
    public abstract DSOSystemVariable.SystemVariableID getVariableID();

    public abstract void setVariableID(DSOSystemVariable.SystemVariableID systemVariableID);

    public abstract JdeEVDT getEverestDataTypeID();

    public abstract void setEverestDataTypeID(JdeEVDT dataType);

    public abstract UnsignedInt getConstantID();

    public abstract void setConstantID(UnsignedInt unsignedInt);
}
