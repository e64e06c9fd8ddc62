/*
 * Builds Else records through GBRElseCbImpl's factory.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

/**
 * A Castor-based builder for GBR Else records.
 */
public class GBRElseBuilderCbImpl extends GBRRecordBuilder {

    /**
     * Stores a new empty Else record as the result and returns it.
     */
    public IGBRRecord buildGBRRecord() {
        setGBRRecord(GBRElseCbImpl.myFactory.createGBRRecordCbImpl());
        return fetchResult();
    }
}
