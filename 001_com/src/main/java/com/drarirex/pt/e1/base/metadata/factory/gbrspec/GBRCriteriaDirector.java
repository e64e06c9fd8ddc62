package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.CriteriaHeaderDirector;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRCriteria;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public class GBRCriteriaDirector implements GBRRecordDirector {
     
    public void construct(GBRRecordBuilder theBuilder, IGBRRecord theObjectToBuild) throws SerializationException {
        
        IGBRCriteriaBuilder aBuilder = (IGBRCriteriaBuilder) theBuilder;
        IGBRCriteria aSource = (IGBRCriteria)theObjectToBuild;
        // This builder takes the source's record type, so the built criteria record has the same
        // type as the source.
        IGBRCriteria aBuiltRecord = (IGBRCriteria) aBuilder.buildGBRRecord(theObjectToBuild.getRecordType());

        GBRDirectorUtility.copyGBRRecord(aSource, aBuiltRecord);
        aBuiltRecord.setCriteriaDescription(aSource.getCriteriaDescription());
        // Header fields are copied into the built record's existing header object. The criteria
        // nodes are built separately below, through a new header builder.
        CriteriaHeaderDirector.copyCREHeader(aSource.getCriteriaHeaderObj(), aBuiltRecord.getCriteriaHeaderObj());
        
        // Call the Director for the Criteria Nodes by constructing a new
        // CRE Node Builder and asking the main Criteria Header Director to 
        // work on it
        CriteriaHeaderDirector.copyCRENodesCollection(aSource.getCriteriaHeaderObj(), aBuilder.createHeaderBuilder());
    }
}
