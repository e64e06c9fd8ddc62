/*
 * Builder over an existing byte-buffer comment record; buildGBRRecord returns the same instance
 * the constructor stored, so building copies nothing.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRComment;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

/**
 * Implementation of the GBRComment Builder
 */
public class GBRCommentBuilderBbImpl extends GBRRecordBuilder 
{

    public GBRCommentBuilderBbImpl(IGBRComment recInfo)
    {
        setGBRRecord(recInfo);
    }
    
    /**
     * The cast holds because the constructor only accepts an IGBRComment.
     */
    private IGBRComment getGBRComment()
    {
        return (IGBRComment)fetchResult();
    }

    @Override
    public IGBRRecord buildGBRRecord()
    {
        return fetchResult();
    }
}
