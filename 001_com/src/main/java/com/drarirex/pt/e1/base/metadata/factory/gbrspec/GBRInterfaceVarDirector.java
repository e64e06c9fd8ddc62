/*
 * Rebuilds a GBR interface variable record: disabled flag, COM interface id, COM library id, ER
 * object id, flag word and variable name are copied, then the variable's data structure object
 * goes to DSODirector.copy together with the built record's own one.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSODirector;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public class GBRInterfaceVarDirector implements GBRRecordDirector {
    
    public void construct(GBRRecordBuilder theBuilder, IGBRRecord theObjectToBuild) {
        
        IGBRInterfaceVar aSource = (IGBRInterfaceVar) theObjectToBuild;
        IGBRInterfaceVar aBuiltRecord = (IGBRInterfaceVar) theBuilder.buildGBRRecord();

        GBRDirectorUtility.copyGBRRecord(aSource, aBuiltRecord);
        aBuiltRecord.setCOMInterfaceId(aSource.getCOMInterfaceId());
        aBuiltRecord.setCOMLibID(aSource.getCOMLibId());
        aBuiltRecord.setERObjectId(aSource.getERObjectId());
        aBuiltRecord.setFlagWord(aSource.getFlagWord());
        aBuiltRecord.setVariableName(aSource.getVariableName()); 
        
        // No setter is called for the variable; the built record's own object is the first
        // argument.
        DSODirector.copy(aBuiltRecord.getVariable(), aSource.getVariable());
    }
}
