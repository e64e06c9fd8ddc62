package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRCriteriaBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBuilderBbImpl;

public class GBRCriteriaBuilderBbImpl extends GBRRecordBuilder
        implements IGBRCriteriaBuilder
{
    /**
     * Creates a new builder that can modify the specified
     * GBRCriteriaBbImpl instance.
     * @param criteria The instance to modify.
     */
    public GBRCriteriaBuilderBbImpl(GBRCriteriaBbImpl criteria)
    {
        setGBRRecord(criteria);
    }


    /**
     * Should be overridden by all implementations!
     */
    @Override
    public IGBRRecord buildGBRRecord()
    {
        // Always throws Error. Callers must use buildGBRRecord(GBRRecordType) instead.
        throw new Error(
            "Do not call this implementation - see overloaded version in this class."
        );
    }


    /**
     * Returns a new immutable, interface implementation from this builder.
     * This is the overloaded version of the other buildGBRRecord() method
     * for subclasses of this builder.  If you are looking at this and left
     * the "specificJdeRecType" parameter null, go make it non-null!
     */
    @Override
    public IGBRRecord buildGBRRecord(IGBRRecord.GBRRecordType specificJdeRecType)
    {
        // The type argument is not used here.
        return fetchResult();
    }


    private GBRCriteriaBbImpl getCriteria()
    {
        return (GBRCriteriaBbImpl)fetchResult();
    }


    public ICriteriaHeaderBuilder createHeaderBuilder()
    {
        // The cast holds because GBRCriteriaBbImpl stores its header as a CriteriaHeaderBbImpl.
        return new CriteriaHeaderBuilderBbImpl(
            (CriteriaHeaderBbImpl)getCriteria().getCriteriaHeaderObj()
        );
    }

}
