/*
 * Describes an override attached to a section through a section ID and an event ID. It holds two
 * parallel sets of values, one for rows and one for columns. Each set names a report, a version
 * and a section ID with its own getters and setters.
 */
package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface IRDASectionOverride extends IRDARecord
{

    public UnsignedInt getSectionID();

    public void setSectionID(UnsignedInt sectionID);

    public UnsignedShort getEventID();

    public void setEventID(UnsignedShort eventID);

    public NID getRowReportName();

    public void setRowReportName(NID reportName);

    public NID getRowVersionName();

    public void setRowVersionName(NID versionName);

    public UnsignedInt getRowSectionID();

    public void setRowSectionID(UnsignedInt sectionID);

    public NID getColReportName();

    public void setColReportName(NID reportName);

    public NID getColVersionName();

    public void setColVersionName(NID versionName);

    public UnsignedInt getColSectionID();

    public void setColSectionID(UnsignedInt sectionID);

}
