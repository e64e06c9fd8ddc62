package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDATabPage;

/**
 * The FDATabPage Builder Castor wrapper.
 * @see com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder
 */

public class FDATabPageBuilderCbImpl extends FDARecordBuilder {
    
    /**
     * Create a TabPageCbImpl
     * @return the TabPage created
     * @see com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder#buildFDARecord()
     */
    public IFDARecord buildFDARecord(){
        
         // Each call installs a new, empty FDATabPageCbImpl and returns what the builder then
         // holds. Nothing from an earlier build carries over into it.
         setFDARecord(new FDATabPageCbImpl());
         return fetchResult();
         
    }

    /**
     * Returns the TabPage built
     * @return the TabPage built
     */
    private IFDATabPage getFDATabPage()  {
        return (IFDATabPage)fetchResult();
    }
}
