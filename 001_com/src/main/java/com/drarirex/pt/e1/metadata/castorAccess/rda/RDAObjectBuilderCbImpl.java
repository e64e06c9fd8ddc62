package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAObject;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

/**
 * This class implements the factory pattern to instantiate
 * an instance of the IRDAObject interface.
 */
public class RDAObjectBuilderCbImpl extends RDARecordBuilder {
    
    /**
     * This factory method creates an empty instance of 
     * RDAObject object with default values.
     */
    @Override
    public IRDARecord buildRDARecord() {
        // Each call creates a new RDAObjectCbImpl through its no-argument constructor and returns
        // it through the base builder's fetchResult.
        setRDARecord(new RDAObjectCbImpl());
        return super.fetchResult();        
    }
    
    /**
     * Return the instance value which is used internally
     * to cast the internal IRDARecord object.
     * @return this RDAObject instance
     */
    @SuppressWarnings("unused")
    private IRDAObject getRDAObject() {
        return (IRDAObject)super.fetchResult();
    }
}
