/*
 * Builder for text segment records that starts from the record given to its constructor;
 * buildFDARecord returns that same result and changes no fields of its own. The text segment
 * factory's createMetadataBuilder creates it.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment;

public class FDATextSegmentBuilderBbImpl extends FDARecordBuilder
{
    public FDATextSegmentBuilderBbImpl(IFDATextSegment metadataToUseAsBaseIn)
    {
        this.setFDARecord(metadataToUseAsBaseIn);
    }


    /**
     * Retrieves the IFDATextSegment result for method chaining.
     *
     * @return IFDATextSegment result.
     */
    private IFDATextSegment getFDATextSegment()
    {
        return (IFDATextSegment)this.fetchResult();
    }


    public IFDARecord buildFDARecord()
    {
        return this.fetchResult();
    }

}
