package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDATabPageChild;

/**
 * The FDATabPageChild Builder Castor wrapper.
 * @see com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder
 */

public class FDATabPageChildBuilderCbImpl extends FDARecordBuilder {
    
    /**
     * Create a TabPageChildCbImpl
     * @return the TabPageChild created
     * @see com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder#buildFDARecord()
     */
    public IFDARecord buildFDARecord(){
        
         // Each call installs a new, empty FDATabPageChildCbImpl and returns what the builder then
         // holds. Nothing from an earlier build carries over into it.
         setFDARecord(new FDATabPageChildCbImpl());
         return fetchResult();
         
    }

    /**
     * Returns the TabPageChild built.
     * @return the TabPageChild built
     */
    private IFDATabPageChild getFDATabPageChild()  {
        return (IFDATabPageChild)fetchResult();
    }
}
