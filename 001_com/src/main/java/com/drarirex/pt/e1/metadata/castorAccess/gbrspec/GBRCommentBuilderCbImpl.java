/*
 * Builds comment records by creating an empty one through GBRCommentCbImpl's factory.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRComment;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public class GBRCommentBuilderCbImpl extends GBRRecordBuilder {
    
    /**
     * Stores the new record as the builder's result and returns it.
     */
    public IGBRRecord buildGBRRecord() {
        setGBRRecord(GBRCommentCbImpl.myFactory.createGBRRecordCbImpl());
        return fetchResult();
    }
    
    private IGBRComment getGBRComment() {
        return (IGBRComment) fetchResult();
    }
    
}
