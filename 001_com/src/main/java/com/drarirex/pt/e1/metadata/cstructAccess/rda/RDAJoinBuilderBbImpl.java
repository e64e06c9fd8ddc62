/*
 * Wraps an existing IRDAJoin in the base RDARecordBuilder; RDAJoinBbFactory creates it through
 * createMetadataBuilder.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAJoin;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDAJoinBuilderBbImpl extends RDARecordBuilder {

    public RDAJoinBuilderBbImpl(IRDAJoin metadataObj) {
        super();
        setRDARecord(metadataObj);
    }
    
    /**
     * Adds no building steps and returns whatever the base fetchResult gives.
     */
    public IRDARecord buildRDARecord() { 
        return fetchResult();
    }
    
}
