package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * Form control reference, identified only by its unsigned object ID.
 */
public interface DSOFormControl extends DataStructObject
{

    public abstract UnsignedInt getObjectID();

    public abstract void setObjectID(UnsignedInt unsignedInt);
}
