/*
 * DataStructObject that refers to an item by UnsignedInt ID together with a template NID, both
 * readable and replaceable.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface DSOMember extends DataStructObject
{

    public abstract UnsignedInt getItemID();

    public abstract void setItemID(UnsignedInt unsignedInt);

    public abstract NID getTemplateName();

    public abstract void setTemplateName(NID templateName);
}
