/*
 * DataStructObject addressing a variable by section ID and variable ID, both UnsignedInt, each
 * with a getter and a setter.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface DSOReportVariable extends DataStructObject
{

    public abstract UnsignedInt getSectionID();

    public abstract void setSectionID(UnsignedInt unsignedInt);

    public abstract UnsignedInt getVariableID();

    public abstract void setVariableID(UnsignedInt unsignedInt);
}
