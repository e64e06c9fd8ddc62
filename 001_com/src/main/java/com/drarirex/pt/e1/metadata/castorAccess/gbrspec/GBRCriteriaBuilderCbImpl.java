/*
 * Builds criteria records, choosing the concrete class from the requested record type, and then
 * hands out a builder for the new record's header.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRCriteriaBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;

/**
 * Implementation of an <code>IGBRCriteriaBuilder</code> based on
 * the Castor metadata layer.
 */
public class GBRCriteriaBuilderCbImpl 
extends GBRRecordBuilder implements IGBRCriteriaBuilder {
    
    
    /**
     * Always throws, because the record type has to be known; callers must use the overload taking
     * a GBRRecordType.
     */
    public IGBRRecord buildGBRRecord() {
        throw new Error("Do not call this implementation - see overloaded version in this class.");
    }
    
    public IGBRRecord buildGBRRecord(IGBRRecord.GBRRecordType recType) {
        // GRT_IF, GRT_WHILE and GRT_ELSEIF each map to their own factory; any other type, null
        // included, throws IllegalArgumentException.
        if (recType == IGBRRecord.GBRRecordType.GRT_IF)
            setGBRRecord(GBRIfCbImpl.myFactory.createGBRRecordCbImpl());
        else if (recType == IGBRRecord.GBRRecordType.GRT_WHILE)
            setGBRRecord(GBRWhileCbImpl.myFactory.createGBRRecordCbImpl());
        else if (recType == IGBRRecord.GBRRecordType.GRT_ELSEIF)
            setGBRRecord(GBRElseIfCbImpl.myFactory.createGBRRecordCbImpl());
        else
            throw new IllegalArgumentException("recType must be GRT_IF or GRT_WHILE. Not " + recType);
        return fetchResult();
    }
    
    private GBRCriteriaCbImpl getCriteria() {
        return (GBRCriteriaCbImpl) fetchResult();
    }
    
    
    public ICriteriaHeaderBuilder createHeaderBuilder() {
        // Needs a prior buildGBRRecord call, since it casts the result and its header to the
        // Castor implementations.
        return new CriteriaHeaderBuilderCbImpl(
                (CriteriaHeaderCbImpl) getCriteria().getCriteriaHeaderObj());
    }
    
}
