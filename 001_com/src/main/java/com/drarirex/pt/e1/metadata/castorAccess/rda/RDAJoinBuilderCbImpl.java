package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAJoin;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

/**
 * Real implementation for join records
 * using Castor classes
 */
public class RDAJoinBuilderCbImpl
    extends RDARecordBuilder
{
    /**
     * Build and return an RDAJoinCbImpl.
     * @return the Record object
     */
    public IRDARecord buildRDARecord()
    {
        // Each call creates a new join record and replaces any record this builder held before.
        setRDARecord(new RDAJoinCbImpl());
        return fetchResult();
    }

    /**
     * Returns the top-level object.
     * @return the top-level object.
     */
    private IRDAJoin getRDAJoin()
    {
        return (IRDAJoin)fetchResult();
    }

}
