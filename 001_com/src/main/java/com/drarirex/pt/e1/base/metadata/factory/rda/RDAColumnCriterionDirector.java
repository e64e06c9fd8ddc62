/*
 * Copies a column criterion record: the column and section ids are set directly, then the criteria
 * header and its nodes are copied through CriteriaHeaderDirector.
 */
package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.CriteriaHeaderDirector;
import com.drarirex.pt.e1.base.metadata.rda.IRDAColumnCriterion;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDAColumnCriterionDirector implements RDARecordDirector {

	public void construct(RDARecordBuilder builder, IRDARecord record) throws SerializationException 
	{
		IRDACriterionBuilder rdaCriBuilder = (IRDACriterionBuilder)builder;
		IRDAColumnCriterion critIn = (IRDAColumnCriterion) record;
		IRDAColumnCriterion critOut = (IRDAColumnCriterion)builder.buildRDARecord();
		critOut.setColumnID( critIn.getColumnID() );
		critOut.setSectionID( critIn.getSectionID() );
		CriteriaHeaderDirector.copyCREHeader(critIn.getCriteriaSpec(),critOut.getCriteriaSpec());
		
		// Header fields land on the new record's own criteria spec, while the nodes go to the
		// builder's header builder, so the builder must also implement IRDACriterionBuilder.
		CriteriaHeaderDirector.copyCRENodesCollection(critIn.getCriteriaSpec(), rdaCriBuilder.createHeaderBuilder());
	}
}
