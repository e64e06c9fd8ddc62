package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.CriteriaHeaderDirector;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDASelect;

/**
 * This class copies the data from an {@link IRDASelect} into a RDARecordBuilder.
 */
public class RDASelectDirector implements RDARecordDirector
{
  /**
   * This method copies the data in the RDASelect, associated with this 
   * RDASelectDirector into the RDARecordBuilder.  Simple rda specification setter and getter
   * methods are used by this method.  Complex structure's are copied through seperate copy methods.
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
        
    // The cast assumes only RDASELECT records reach this director.
    IRDASelect rdaSelect = (IRDASelect)rdaRecord;
    // This is a new record with default values. It must exist before its criteria spec can receive
    // the header.
    IRDASelect rdaSelectBuilder = (IRDASelect)rdaRecordBuilder.buildRDARecord();
    
    /** Copy the select fields and the criteria header. */
    rdaSelectBuilder.setSelectionFlag (rdaSelect.getSelectionFlag()); 
    rdaSelectBuilder.setSectionID (rdaSelect.getSectionID());

    // The header goes into the new record's criteria spec first. Then the nodes are copied through
    // a header builder, which needs the builder to implement IRDACriterionBuilder.
    CriteriaHeaderDirector.copyCREHeader (rdaSelect.getCriteriaSpec(),
                                          rdaSelectBuilder.getCriteriaSpec());
    
    /** Copy the criteria nodes. */
    CriteriaHeaderDirector.copyCRENodesCollection (rdaSelect.getCriteriaSpec(), 
                                                   rdaCriterionBuilder.createHeaderBuilder());
  }
}
