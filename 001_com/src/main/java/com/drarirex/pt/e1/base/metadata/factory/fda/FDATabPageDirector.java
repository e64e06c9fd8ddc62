/*
 * Copies a tab page record onto a new record from an FDA record builder, carrying over flags, form
 * name, object id, page number, tab control object id and title text id unchanged.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDATabPage;

public class FDATabPageDirector implements FDARecordDirector {
    
    static final IFDARecord.FDARecordTypes MY_TYPE = IFDARecord.FDARecordTypes.DR_TABPAGE;
    
    public void construct(FDARecordBuilder theBuilder, IFDARecord theObjectToBuild) {
        
        IFDATabPage aSource = (IFDATabPage) theObjectToBuild;
        // The builder must produce an IFDATabPage, or this cast throws ClassCastException before
        // any of the six fields is set.
        IFDATabPage aBuiltRecord = (IFDATabPage)theBuilder.buildFDARecord();
        aBuiltRecord.setFlags(aSource.getFlags());
        aBuiltRecord.setFormName(aSource.getFormName());
        aBuiltRecord.setObjectId(aSource.getObjectId());
        aBuiltRecord.setPageNumber(aSource.getPageNumber());
        aBuiltRecord.setTabControlObjectId(aSource.getTabControlObjectId());
        aBuiltRecord.setTabPageTitleId(aSource.getTabPageTitleId());
        
    }
    
}
