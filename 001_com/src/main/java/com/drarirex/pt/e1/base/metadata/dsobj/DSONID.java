/*
 * DataStructObject carrying a single NID name with a getter and a setter.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.NID;

public interface DSONID extends DataStructObject
{

    public abstract NID getName();

    public abstract void setName(NID name);
}
