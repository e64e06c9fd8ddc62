/*
 * Copies a tab page child record onto a new record from an FDA record builder: child and tab
 * control object ids, form name, page number and sequence number.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDATabPageChild;

public class FDATabPageChildDirector implements FDARecordDirector {
    
    static final IFDARecord.FDARecordTypes MY_TYPE = IFDARecord.FDARecordTypes.DR_TABPAGECHILD;
    
    public void construct(FDARecordBuilder theBuilder, IFDARecord theObjectToBuild) {
        
        IFDATabPageChild aSource = (IFDATabPageChild) theObjectToBuild;
        // The builder must produce an IFDATabPageChild, or this cast throws ClassCastException and
        // nothing is copied.
        IFDATabPageChild aBuiltRecord = (IFDATabPageChild) theBuilder.buildFDARecord();
        aBuiltRecord.setChildObjectId(aSource.getChildObjectId());
        aBuiltRecord.setFormName(aSource.getFormName());
        aBuiltRecord.setPageNumber(aSource.getPageNumber());
        aBuiltRecord.setSequenceNumber(aSource.getSequenceNumber());
        aBuiltRecord.setTabControlObjectId(aSource.getTabControlObjectId());
    }
}
