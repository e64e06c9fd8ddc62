package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * Grid column located by view NID, grid ID and grid column ID together.
 */
public interface DSOGridColumn extends DataStructObject
{

    public abstract NID getView();

    public abstract void setView(NID view);

    public abstract UnsignedInt getGridID();

    public abstract void setGridID(UnsignedInt unsignedInt);

    public abstract UnsignedInt getGridColumnID();

    public abstract void setGridColumnID(UnsignedInt unsignedInt);
}
