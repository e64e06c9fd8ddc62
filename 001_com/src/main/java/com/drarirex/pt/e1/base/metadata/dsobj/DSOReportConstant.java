/*
 * DataStructObject naming a constant by a section ID and a constant ID, both UnsignedInt, each
 * with a getter and a setter.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface DSOReportConstant extends DataStructObject
{

    public abstract UnsignedInt getSectionID();

    public abstract void setSectionID(UnsignedInt unsignedInt);

    public abstract UnsignedInt getConstantID();

    public abstract void setConstantID(UnsignedInt unsignedInt);
}
