package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAMapOverride;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

/**
 * This class implements the factory pattern to instantiate
 * an instance of the IRDAMapOverride interface.
 */
public class RDAMapOverrideBuilderCbImpl extends RDARecordBuilder {
    
    /**
     * This factory method creates an empty instance of 
     * RDAMapOverride object with default values.
     */
    @Override
    public IRDARecord buildRDARecord() {
        // Each call builds a new RDAMapOverrideCbImpl whose castor object starts with an empty
        // DdOverrides. It is returned through the base builder.
        setRDARecord(new RDAMapOverrideCbImpl());
        return super.fetchResult();        
    }
    
    /**
     * Return the instance value which is used internally
     * to cast the internal IRDARecord object.
     * 
     * @return this RDAMapOverride instance
     */
    @SuppressWarnings("unused")
    private IRDAMapOverride getRDAMapOverride() {
        return (IRDAMapOverride)super.fetchResult();
    }
}
