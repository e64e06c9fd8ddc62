package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDASectionOverride;

/**
 * This class copies the data from an {@link IRDASectionOverride} into a RDARecordBuilder.
 */
public class RDASectionOverrideDirector implements RDARecordDirector
{
  /**
   * This method copies the data in the RDASectionOverride, 
   * associated with this RDASectionOverrideDirector into 
   * the RDARecordBuilder.  
   * Simple rda specification setter and getter methods are used by this method.  
   * Complex structure's are copied through seperate copy methods.
   * 
   * @param rdaRecordBuilder IRDARecordBuilder
   * @param rdaRecord IRDARecord
   */
  public void construct (RDARecordBuilder rdaRecordBuilder, IRDARecord rdaRecord)
  {
    // The cast assumes only RDASECTIONOVERRIDE records reach this director.
    IRDASectionOverride rdaSectionOverride = (IRDASectionOverride)rdaRecord;
    // This is a new record with default values. Any field not copied below keeps its default.
    IRDASectionOverride rdaSectionOverrideBuilder = (IRDASectionOverride)rdaRecordBuilder.buildRDARecord();
    
    // Only scalar fields are copied for this record type, so it has no create, remove or nested
    // copy steps.
    rdaSectionOverrideBuilder.setColReportName (rdaSectionOverride.getColReportName());
    rdaSectionOverrideBuilder.setColSectionID (rdaSectionOverride.getColSectionID());
    rdaSectionOverrideBuilder.setColVersionName (rdaSectionOverride.getColVersionName());
    rdaSectionOverrideBuilder.setEventID (rdaSectionOverride.getEventID());
    rdaSectionOverrideBuilder.setRowReportName (rdaSectionOverride.getRowReportName());
    rdaSectionOverrideBuilder.setRowSectionID (rdaSectionOverride.getRowSectionID());
    rdaSectionOverrideBuilder.setRowVersionName (rdaSectionOverride.getRowVersionName());
    rdaSectionOverrideBuilder.setSectionID (rdaSectionOverride.getSectionID());
  }
}
