/*
 * Wraps an existing IRDADestination in the base RDARecordBuilder; the RDADestinationBbImpl factory
 * creates it through createMetadataBuilder.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDADestination;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDADestinationBuilderBbImpl extends RDARecordBuilder {

    public RDADestinationBuilderBbImpl(IRDADestination metadataObj) {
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
