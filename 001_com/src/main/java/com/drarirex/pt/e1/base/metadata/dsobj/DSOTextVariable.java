/*
 * Declares a text variable object identified by one unsigned integer object ID.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface DSOTextVariable extends DataStructObject
{

    public UnsignedInt getObjectID();

    public void setObjectID( UnsignedInt u1 );

}
