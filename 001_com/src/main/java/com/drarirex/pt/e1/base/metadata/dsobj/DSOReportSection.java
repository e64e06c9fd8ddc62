/*
 * DataStructObject identifying a section by a single UnsignedInt section ID.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface DSOReportSection extends DataStructObject
{

    public abstract UnsignedInt getSectionID();

    public abstract void setSectionID(UnsignedInt unsignedInt);
}
