/*
 * Rebuilds a GBR comment record by copying the shared disabled flag and the comment text onto a
 * record from the builder; unlike its siblings it declares no SerializationException.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRComment;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public class GBRCommentDirector implements GBRRecordDirector {
     
    public void construct(GBRRecordBuilder theBuilder, IGBRRecord theObjectToBuild) {
        
        IGBRComment aSource = (IGBRComment) theObjectToBuild;
        IGBRComment aBuiltRecord = (IGBRComment) theBuilder.buildGBRRecord();
        
        GBRDirectorUtility.copyGBRRecord(aSource, aBuiltRecord);
        aBuiltRecord.setCommentText(aSource.getCommentText());
    }
}
