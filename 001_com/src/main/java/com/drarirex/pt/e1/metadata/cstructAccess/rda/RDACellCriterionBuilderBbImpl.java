/*
 * Builds a cell criterion record and can also open a builder on its nested criteria header. Both
 * paths read the record back through fetchResult, and the header path needs that record to be the
 * buffer-backed RDACellCriterionBbImpl.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.IRDACriterionBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDACellCriterion;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBuilderBbImpl;

public class RDACellCriterionBuilderBbImpl extends RDARecordBuilder implements
		IRDACriterionBuilder {
	public RDACellCriterionBuilderBbImpl(IRDACellCriterion rdaCriterion) {
		super();
		setRDARecord(rdaCriterion);
	}

	@Override
	public IRDARecord buildRDARecord() {
		return fetchResult();
	}

	/**
	 * The cast throws ClassCastException unless the stored record is an RDACellCriterionBbImpl,
	 * such as one made by that class's factory.
	 */
	private RDACellCriterionBbImpl getRDACellCriterion() {
		return (RDACellCriterionBbImpl) fetchResult();
	}

	public ICriteriaHeaderBuilder createHeaderBuilder() {
		// This cast holds because RDACellCriterionBbImpl keeps its criteria spec in a field
		// declared as CriteriaHeaderBbImpl, so the new builder wraps that same header object.
		return new CriteriaHeaderBuilderBbImpl(
				((CriteriaHeaderBbImpl) getRDACellCriterion().getCriteriaSpec()));
	}
}
