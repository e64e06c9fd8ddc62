package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.IRDACriterionBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAColumnCriterion;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;

/**
 * Real implementation for column criterion records
 * using Castor classes
 */
public class RDAColumnCriterionBuilderCbImpl
    extends RDARecordBuilder
    implements IRDACriterionBuilder
{

    /**
     * Build and return an RDAColumnCriterionCbImpl.
     * @return the Record object
     */
    public IRDARecord buildRDARecord()
    {
	    // Each call creates a fresh record and replaces whatever record this builder held before.
	    setRDARecord(new RDAColumnCriterionCbImpl());
	    return fetchResult();
    }

    /**
     * Returns the top-level object.
     * @return the top-level object.
     */
    private IRDAColumnCriterion getRDAColumnCriterion()
    {
        // The cast holds only for a record set by buildRDARecord, so call that first.
        return (IRDAColumnCriterion)fetchResult();
    }

    /**
     * Creates a new builder for the CriteriaHeader embedded object.
     * @return a new CriteriaHeaderBuilder
     */
    public ICriteriaHeaderBuilder createHeaderBuilder()
    {
        // The returned builder edits the header of the current record in place. The cast holds
        // because both the constructor and setCriteriaSpec only ever store a CriteriaHeaderCbImpl.
        return new CriteriaHeaderBuilderCbImpl
		(
			(CriteriaHeaderCbImpl)getRDAColumnCriterion().getCriteriaSpec()
		);
    }

}
