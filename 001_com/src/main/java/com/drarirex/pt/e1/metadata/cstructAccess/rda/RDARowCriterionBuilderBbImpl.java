package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.IRDACriterionBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARowCriterion;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBuilderBbImpl;

/**
 * This class is the implementation of a builder pattern method of creating <code>IRDARowCriterion</code>
 * instances.  It is intended to accept parameter values and use them to build up a new
 * <code>IRDARowCriterion</code> instance.
 */
public class RDARowCriterionBuilderBbImpl extends RDARecordBuilder implements IRDACriterionBuilder {

    public RDARowCriterionBuilderBbImpl(final IRDARowCriterion iRDACriterionToWrap) {
        setRDARecord(iRDACriterionToWrap);
    }

    @Override
    public IRDARecord buildRDARecord() {
        // Throws ClassCastException if the wrapped record is an IRDARowCriterion of another class.
        return (RDARowCriterionBbImpl)fetchResult();
    }

    private RDARowCriterionBbImpl getRDARowCriterion() {
        return (RDARowCriterionBbImpl)fetchResult();
    }

    // *********************************
    // Interface: IRDACriterionBuilder
    //   Methods
    // *********************************

    @Override
    public ICriteriaHeaderBuilder createHeaderBuilder() {
        // The header builder wraps the same CriteriaHeaderBbImpl that the criterion holds. The
        // cast fails if the criteria spec is another ICriteriaHeader class.
        return new CriteriaHeaderBuilderBbImpl((CriteriaHeaderBbImpl)getRDARowCriterion().getCriteriaSpec());
    }

}
