package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARow;

/**
 * This class is the implementation of a builder pattern method of creating <code>IRDARow</code>
 * instances.  It is intended to accept parameter values and use them to build up a new
 * <code>IRDARow</code> instance.
 */
public class RDARowBuilderBbImpl extends RDARecordBuilder {

    /**
     * The row passed in is handed to the base builder, and buildRDARecord later returns it through
     * fetchResult.
     */
    public RDARowBuilderBbImpl(final IRDARow iRDARowToWrap) {
        setRDARecord(iRDARowToWrap);
    }

    @Override
    public IRDARecord buildRDARecord() {
        return fetchResult();
    }

}
