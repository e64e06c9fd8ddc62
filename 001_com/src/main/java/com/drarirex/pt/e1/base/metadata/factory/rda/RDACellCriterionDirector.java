/*
 * Copies a cell criterion record: the column, row and section ids go straight onto the built
 * record. CriteriaHeaderDirector then copies the criteria header into the new record's spec and
 * the criteria nodes through a header builder.
 */
package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.CriteriaHeaderDirector;
import com.drarirex.pt.e1.base.metadata.rda.IRDACellCriterion;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDACellCriterionDirector implements RDARecordDirector {

    public RDACellCriterionDirector() {
    }

    public void construct(RDARecordBuilder builder, IRDARecord record) throws SerializationException {
        IRDACriterionBuilder rdaCriBuilder = (IRDACriterionBuilder) builder;
        IRDACellCriterion critIn = (IRDACellCriterion) record;
        IRDACellCriterion critOut = (IRDACellCriterion) builder.buildRDARecord();
        critOut.setColumnID( critIn.getColumnID() );
        critOut.setRowID( critIn.getRowID() );
        critOut.setSectionID( critIn.getSectionID() );
        CriteriaHeaderDirector.copyCREHeader( critIn.getCriteriaSpec(), critOut.getCriteriaSpec() );
        
        // The builder must also be an IRDACriterionBuilder, since the nodes go through its header
        // builder rather than directly into critOut.
        CriteriaHeaderDirector.copyCRENodesCollection( critIn.getCriteriaSpec(), rdaCriBuilder.createHeaderBuilder() );
    }
}
