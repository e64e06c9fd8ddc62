/*
 * Builds GBR assignment records by handing back the IGBRAssignment given at construction as its
 * result, and the data-structure object builders it creates wrap that record's existing source and
 * destination objects rather than new ones.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRAssignmentBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRAssignment;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOBuilderBbImpl;

public class GBRAssignmentBuilderBbImpl extends GBRRecordBuilder implements
        IGBRAssignmentBuilder
{
    public GBRAssignmentBuilderBbImpl(IGBRAssignment igbrAssignment)
    {
        super();
        setGBRRecord(igbrAssignment);
    }
    
    private IGBRAssignment getGBRAssignment()
    {
        return (IGBRAssignment)(fetchResult());
    }
    
    public IGBRRecord buildGBRRecord()
    {
        return fetchResult();
    }

    /**
     * Each call returns a new builder over the same source object, so several builders act on one
     * object.
     */
    public DSOBuilder createNewBuilderForSourceDSOBJ()
    {
        return new DSOBuilderBbImpl(getGBRAssignment().getSourceObject());
    }

    public void setSourceDSOBJ(DataStructObject dsobj)
    {
    }

    public DSOBuilder createNewBuilderForDestinationDSOBJ()
    {
        return new DSOBuilderBbImpl(getGBRAssignment().getDestinationObject());
    }

    public void setDestinationDSOBJ(DataStructObject dsobj)
    {
    }
}
