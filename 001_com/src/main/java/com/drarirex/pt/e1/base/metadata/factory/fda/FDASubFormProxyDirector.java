/*
 * Fills the subform proxy fields of a control record after the shared control fields are handled
 * by the FDAControlDirector base class.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDASubFormProxy;

public class FDASubFormProxyDirector extends FDAControlDirector implements IFDAControlDirector {
    
    public void constructControl(FDARecordBuilder theBuilder, IFDARecord theObjectToBuild) {
        
        super.constructControl(theBuilder, theObjectToBuild);
        IFDASubFormProxy aSource = (IFDASubFormProxy) theObjectToBuild;
        // No new record is built here; the proxy fields go onto whatever the builder's fetchResult
        // returns after the base-class step.
        IFDASubFormProxy aBuiltRecord = (IFDASubFormProxy) theBuilder.fetchResult();
        aBuiltRecord.setSubformProxyApplicationName(aSource.getSubformProxyApplicationName());
        aBuiltRecord.setSubformProxyName(aSource.getSubformProxyName());
    }
    
}
