/*
 * DataStructObject that names a column through a view NID plus an IDBREF reference, both readable
 * and replaceable.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface DSOBusViewTableColumn extends DataStructObject
{

    public abstract NID getView();

    public abstract void setView(NID view);

    public abstract IDBREF getDbref();

    public abstract void setDbref(IDBREF dbref);
}
