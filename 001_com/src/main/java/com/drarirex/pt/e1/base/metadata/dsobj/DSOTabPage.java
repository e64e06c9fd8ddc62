/*
 * Declares a tab page object identified by a single unsigned integer object ID.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface DSOTabPage extends DataStructObject
{

	public UnsignedInt getObjectID();

    public void setObjectID( UnsignedInt u1 );

}
