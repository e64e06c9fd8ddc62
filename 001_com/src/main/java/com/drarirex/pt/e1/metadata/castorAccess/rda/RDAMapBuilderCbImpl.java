package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAMap;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

/**
 * This class implements the factory pattern to instantiate
 * an instance of the IRDAMap interface.
 */
public class RDAMapBuilderCbImpl extends RDARecordBuilder {
    
    /**
     * This factory method creates an empty instance of 
     * RDAMap object with default values.
     */
    @Override
    public IRDARecord buildRDARecord() {
        // Each call builds a new RDAMapCbImpl through its default constructor, so the result
        // targets an empty DBREF and has no source DBREF. It is returned through the base builder.
        setRDARecord(new RDAMapCbImpl());
        return super.fetchResult();        
    }
    
    /**
     * Return the instance value which is used internally
     * to cast the internal IRDARecord object.
     * @return this RDAMap instance
     */
    @SuppressWarnings("unused")
    private IRDAMap getRDAMap() {
        return (IRDAMap)super.fetchResult();
    }
}
