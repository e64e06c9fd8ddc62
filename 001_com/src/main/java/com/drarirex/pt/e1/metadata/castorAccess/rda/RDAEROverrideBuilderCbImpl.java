package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAEROverride;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

/**
 * Real implementation for EROverride records
 * using Castor classes
 */
public class RDAEROverrideBuilderCbImpl
    extends RDARecordBuilder
{
    /**
     * Build and return an RDAEROverrideCbImpl.
     * @return the Record object
     */
    public IRDARecord buildRDARecord()
    {
        // Each call creates a new ER override and replaces any record this builder held before.
        setRDARecord(new RDAEROverrideCbImpl());
        return fetchResult();
    }

    /**
     * Returns the top-level object.
     * @return the top-level object.
     */
    private IRDAEROverride getRDAEROverride()
    {
        return (IRDAEROverride)fetchResult();
    }
}
