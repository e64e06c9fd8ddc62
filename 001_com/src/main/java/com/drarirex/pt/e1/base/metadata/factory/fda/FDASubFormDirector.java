/*
 * Transfers the fields of one subform record onto a new record produced by an FDA record builder,
 * field by field, with no checks or conversion of values.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDASubForm;

public class FDASubFormDirector implements FDARecordDirector {
    
    static final IFDARecord.FDARecordTypes MY_TYPE = IFDARecord.FDARecordTypes.DR_SUBFORM;
    
    public void construct(FDARecordBuilder theBuilder, IFDARecord theObjectToBuild) {
        
        IFDASubForm aSource = (IFDASubForm) theObjectToBuild;
        // The builder must hand back an IFDASubForm, and the source must be one too; otherwise a
        // cast throws ClassCastException before any field is copied.
        IFDASubForm aBuiltRecord = (IFDASubForm) theBuilder.buildFDARecord();
        
        aBuiltRecord.setFormName(aSource.getFormName());
        aBuiltRecord.setBusinessViewName(aSource.getBusinessViewName());
        aBuiltRecord.setCaptionTextID(aSource.getCaptionTextID());
        aBuiltRecord.setDSTemplateName(aSource.getDSTemplateName());
        aBuiltRecord.setHeight(aSource.getHeight());
        aBuiltRecord.setNextPersistentObjectId(aSource.getNextPersistentObjectId());
        aBuiltRecord.setStateFlags(aSource.getStateFlags());
        aBuiltRecord.setWidth(aSource.getWidth());
    }
    
}
