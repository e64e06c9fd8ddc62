package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDADestination;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

/**
 * Real implementation for Destination records
 * using Castor classes
 */
public class RDADestinationBuilderCbImpl
    extends RDARecordBuilder
{

    /**
     * Build and return an RDADestinationCbImpl.
     * @return the Record object
     */
    public IRDARecord buildRDARecord()
    {
	    // Each call creates a new destination and replaces any record this builder held before.
	    setRDARecord(new RDADestinationCbImpl());
	    return fetchResult();
    }

    /**
     * Returns the top-level object.
     * @return the top-level object.
     */
    private IRDADestination getRDADestination()
    {
        return (IRDADestination)fetchResult();
    }

}
