/*
 * DataStructObject that refers to a dictionary item by NID, readable and replaceable.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.NID;

public interface DSODictionaryDefault extends DataStructObject
{

    public abstract NID getDictionaryItemID();

    public abstract void setDictionaryItemID(NID dictionaryItemID);
}
