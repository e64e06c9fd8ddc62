/*
 * Builds cell criterion records: buildRDARecord stores a fresh RDACellCriterionCbImpl as the
 * builder's record, and createHeaderBuilder then wraps that record's criteria spec in a
 * CriteriaHeaderBuilderCbImpl. createHeaderBuilder reads the stored record, so buildRDARecord has
 * to be called first.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.IRDACriterionBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDACellCriterion;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;

public class RDACellCriterionBuilderCbImpl extends RDARecordBuilder implements
		IRDACriterionBuilder {
	
	/**
	 * constructor
	 */
	public RDACellCriterionBuilderCbImpl(){
	}
	
	/**
	 * build criterion
	 */
	public IRDARecord buildRDARecord(){
		setRDARecord(new RDACellCriterionCbImpl());
		return  this.fetchResult();
	}
	
	/**
	 * fetch the cell criterion record
	 * @return cell criterion record
	 */
	private IRDACellCriterion getRDACellCriterion(){
		return (IRDACellCriterion) this.fetchResult();
	}

	/** 
	 * Create a builder for criteria headers
	 */
	public ICriteriaHeaderBuilder createHeaderBuilder() {
		// The criteria spec must be a CriteriaHeaderCbImpl for this cast to succeed, so the header
		// builder edits the spec held by the built record.
		return new CriteriaHeaderBuilderCbImpl(
				(CriteriaHeaderCbImpl)this.getRDACellCriterion().getCriteriaSpec()
				);
	}

}
