/*
 * Builds a column criterion record and can also open a builder on its nested criteria header.
 * Unlike the cell variant, buildRDARecord itself casts, so both building and header creation need
 * the record from fetchResult to be an RDAColumnCriterionBbImpl.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.IRDACriterionBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAColumnCriterion;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBuilderBbImpl;

public class RDAColumnCriterionBuilderBbImpl extends RDARecordBuilder implements
		IRDACriterionBuilder {
	public RDAColumnCriterionBuilderBbImpl(IRDAColumnCriterion rdaCriterion) {
		super();
		setRDARecord(rdaCriterion);
	}

	@Override
	public IRDARecord buildRDARecord() {
		// Throws ClassCastException if a different IRDAColumnCriterion implementation was stored,
		// before any caller receives the record.
		return (RDAColumnCriterionBbImpl) fetchResult();
	}

	private RDAColumnCriterionBbImpl getRDAColumnCriterion() {
		return (RDAColumnCriterionBbImpl) fetchResult();
	}

	public ICriteriaHeaderBuilder createHeaderBuilder() {
		// getCriteriaSpec returns the zCriteriaSpec field, which is declared as
		// CriteriaHeaderBbImpl, so this cast cannot fail once the record cast succeeds.
		return new CriteriaHeaderBuilderBbImpl(
				((CriteriaHeaderBbImpl) getRDAColumnCriterion().getCriteriaSpec()));
	}
}
