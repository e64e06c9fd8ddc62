package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBROptions;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

/**
 * Builder implementation for the GBROptions record type in gbrspec.h
 * 
 */
public class GBROptionsBuilderBbImpl extends GBRRecordBuilder {

    /**
     * There are no setters, because callers change the IGBROptions record directly and the build
     * returns that same object.
     */
    public GBROptionsBuilderBbImpl(IGBROptions recObj) {
        super();
        setGBRRecord(recObj);
    }

    /**
     * Returns the IGBROptions record passed into the constructor, which the
     * builder fills in place.
     */
    public IGBRRecord buildGBRRecord () {
        return super.fetchResult();
    }

}
