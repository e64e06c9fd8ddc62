/*
 * Builds FDAText records: buildFDAText creates a new FDATextCbImpl, keeps it and returns it, and
 * fetchResult returns that same object, so fetchResult gives null until buildFDAText has been
 * called.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDATextBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAText;

/**
 * The FDAText Builder Castor wrapper.
 *
 * @see com.drarirex.pt.e1.base.metadata.factory.fda.FDATextBuilder
 */

public class FDATextBuilderCbImpl implements FDATextBuilder {
    /**
     * Holds only the most recently built text; each buildFDAText call replaces it.
     */
    private FDATextCbImpl fdaTextObj;

    public FDATextBuilderCbImpl() {
        
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.factory.fda.FDATextBuilder#buildFDAText(int)
     */
    public IFDAText buildFDAText(int fieldIndex) {
        fdaTextObj = new FDATextCbImpl();
        return fdaTextObj;
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.factory.fda.FDATextBuilder#fetchResult()
     */
    public IMetaDataObject fetchResult() {
        return this.fdaTextObj;
    }

}
