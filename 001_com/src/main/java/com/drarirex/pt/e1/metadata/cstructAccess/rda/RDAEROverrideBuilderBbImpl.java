/*
 * Wraps an existing IRDAEROverride in the base RDARecordBuilder; the RDAEROverrideBbImpl factory
 * creates it through createMetadataBuilder.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAEROverride;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDAEROverrideBuilderBbImpl extends RDARecordBuilder {

    public RDAEROverrideBuilderBbImpl(IRDAEROverride metadataObj) {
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
