package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/** 
* IFDAControlDirector is the interface which implements the template method, 
* constructControl(FDARecordBuilder, IFDARecord), which will be used to construct
* FDA controls.  The purpose of this class is to define an interface that both low-level
* controls and Control groups can use the implement a common technique wherein they can 
* construct their fields from the bottom up prior to own fields being defined in the derived 
* Director class. 
*/ 
public interface IFDAControlDirector {
    /**
     * Overrides call super first, then add their own fields to the record obtained through
     * fetchResult. Skipping the super call leaves the inherited fields unset.
     */
    public void constructControl(FDARecordBuilder theBuilder, IFDARecord theObjectToBuild); 
}
