package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.CriteriaHeaderDirector;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARowCriterion;

/**
 * This class copies the data from an {@link IRDARowCriterion} into a RDARecordBuilder.
 */
public class RDARowCriterionDirector implements RDARecordDirector
{
  /**
   * This method copies the data in the RDARowCriterion, 
   * associated with this RDARowCriterionDirector into 
   * the RDARecordBuilder.  
   * Simple rda specification setter and getter methods are used by this method.  
   * Complex structure's are copied through seperate copy methods.
   * 
   * @param rdaRecordBuilder An IRDARecordBuilder with 
   *   {@link IRDACriterionBuilder} capabilities.
   * @param rdaRecord IRDARecord
   * @throws SerializationException if an error occurs
   */
  public void construct (RDARecordBuilder rdaRecordBuilder, IRDARecord rdaRecord)
    throws SerializationException
  {
    /** Cast the rdaRecordBuilder to obtain its criterion builder capabilities. */
    IRDACriterionBuilder rdaCriterionBuilder = (IRDACriterionBuilder)rdaRecordBuilder;
        
    // The cast assumes only RDAROWCRIT records reach this director.
    IRDARowCriterion rdaRowCriterion = (IRDARowCriterion)rdaRecord;
    // This is a new record with default values. It must be built before its criteria spec can
    // receive the header.
    IRDARowCriterion rdaRowCriterionBuilder = (IRDARowCriterion)rdaRecordBuilder.buildRDARecord();
    
    /** Copy the row criterion fields and the criteria header. */
    rdaRowCriterionBuilder.setRowID (rdaRowCriterion.getRowID());
    rdaRowCriterionBuilder.setSectionID (rdaRowCriterion.getSectionID());

    // The header is copied into the new record's criteria spec. The nodes that follow go through a
    // header builder from the record builder, so the builder must implement IRDACriterionBuilder,
    // or the cast at the top fails.
    CriteriaHeaderDirector.copyCREHeader (rdaRowCriterion.getCriteriaSpec(),
                                          rdaRowCriterionBuilder.getCriteriaSpec());
    
    /** Copy the criteria nodes. */
    CriteriaHeaderDirector.copyCRENodesCollection (rdaRowCriterion.getCriteriaSpec(), 
                                                   rdaCriterionBuilder.createHeaderBuilder());  
  }
}
