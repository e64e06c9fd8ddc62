/*
 * Rebuilds a GBR assignment: the disabled flag, EVDT type and text string are copied directly,
 * then the source and destination data structure objects are each built by DSODirector with their
 * own DSOBuilder and handed back to the assignment builder.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSODirector;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRAssignment;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public class GBRAssignmentDirector implements GBRRecordDirector {

    public void construct(GBRRecordBuilder theBuilder, IGBRRecord theObjectToBuild) throws SerializationException {
        IGBRAssignment aSource = (IGBRAssignment) theObjectToBuild;
        IGBRAssignment aBuiltRecord = (IGBRAssignment) theBuilder.buildGBRRecord();

        GBRDirectorUtility.copyGBRRecord(aSource, aBuiltRecord);
        aBuiltRecord.setEVDTType(aSource.getEVDTType());
        aBuiltRecord.setTextString(aSource.getTextString());
        // The builder passed in must also implement IGBRAssignmentBuilder, or this cast throws
        // ClassCastException after the scalar fields have already been set.
        DSOBuilder aDSOBJBuilder = ((IGBRAssignmentBuilder) theBuilder).createNewBuilderForSourceDSOBJ();
        DataStructObject aDSOBJSource = aSource.getSourceObject();
        DSODirector.constructDSOBJ(aDSOBJSource, aDSOBJBuilder);
        ((IGBRAssignmentBuilder) theBuilder).setSourceDSOBJ(aDSOBJBuilder.fetchResult());

        // The variable is reassigned only after the source result has been stored, so the
        // destination uses a second builder from createNewBuilderForDestinationDSOBJ.
        aDSOBJBuilder = ((IGBRAssignmentBuilder) theBuilder).createNewBuilderForDestinationDSOBJ();
        aDSOBJSource = aSource.getDestinationObject();
        DSODirector.constructDSOBJ(aDSOBJSource, aDSOBJBuilder);
        ((IGBRAssignmentBuilder) theBuilder).setDestinationDSOBJ(aDSOBJBuilder.fetchResult());
    }

}
