/*
 * DataStructObject exposing an IGBRRecord as its data, with no setter.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public interface DSOERRef extends DataStructObject
{

    public abstract IGBRRecord getData();
}
