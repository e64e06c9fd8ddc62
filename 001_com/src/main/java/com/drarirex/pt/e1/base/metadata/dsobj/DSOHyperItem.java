package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * Hyper item identified only by its unsigned object ID.
 */
public interface DSOHyperItem extends DataStructObject
{

    public abstract UnsignedInt getObjectID();

    public abstract void setObjectID(UnsignedInt unsignedInt);
}
