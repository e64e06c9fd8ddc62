/*
 * Creates a new options record through GBROptionsCbImpl's shared factory, makes it the builder's
 * current record with setGBRRecord, and returns it through fetchResult.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

/**
 * Builder for GBR options records.
 */
public class GBROptionsBuilderCbImpl extends GBRRecordBuilder {

    public IGBRRecord buildGBRRecord() {
      this.setGBRRecord(GBROptionsCbImpl.myFactory.createGBRRecordCbImpl());
      return fetchResult();
    }
}
