package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDASection;

/**
 * This class copies the data from an {@link IRDASection} into a RDARecordBuilder.
 */
public class RDASectionDirector implements RDARecordDirector
{
  /**
   * This method copies the data in the RDASection, 
   * associated with this RDASectionDirector into the RDARecordBuilder.  
   * Simple rda specification setter and getter methods are used by this method.  
   * Complex structure's are copied through seperate copy methods.
   * 
   * @param rdaRecordBuilder IRDARecordBuilder
   * @param rdaRecord IRDARecord
   */
  public void construct (RDARecordBuilder rdaRecordBuilder, IRDARecord rdaRecord)
  {
    // The cast assumes only RDASECTION records reach this director.
    IRDASection rdaSection = (IRDASection)rdaRecord;
    // This is a new record with default values. Any field not copied below keeps its default.
    IRDASection rdaSectionBuilder = (IRDASection)rdaRecordBuilder.buildRDARecord();
    
    rdaSectionBuilder.setLeftCoordinate (rdaSection.getLeftCoordinate());
    // The setter name setLevelOfdetail differs from getLevelOfDetail only in case. Both are the
    // interface's own names.
    rdaSectionBuilder.setLevelOfdetail (rdaSection.getLevelOfDetail());
    rdaSectionBuilder.setMaxColumnHeaderLines (rdaSection.getMaxColumnHeaderLines());
    // NextObjectID is copied unchanged, not recomputed from the section's objects.
    rdaSectionBuilder.setNextObjectID (rdaSection.getNextObjectID());
    rdaSectionBuilder.setNumOfRowItems (rdaSection.getNumOfRowItems());
    rdaSectionBuilder.setParentSectionID (rdaSection.getParentSectionID());
    rdaSectionBuilder.setPointSize (rdaSection.getPointSize());
    rdaSectionBuilder.setPrintZeroRows (rdaSection.getPrintZeroRows());
    rdaSectionBuilder.setRGBColorRef (rdaSection.getRGBColorRef());
    rdaSectionBuilder.setRevSign (rdaSection.getRevSign());
    rdaSectionBuilder.setRowDescColObjectID (rdaSection.getRowDescColObjectID());
    rdaSectionBuilder.setScaleFactor (rdaSection.getScaleFactor());
    rdaSectionBuilder.setSectionHeight (rdaSection.getSectionHeight());
    rdaSectionBuilder.setSectionID (rdaSection.getSectionID());
    rdaSectionBuilder.setSectionObjectID (rdaSection.getSectionObjectID());
    rdaSectionBuilder.setSectionPropertyFlags (rdaSection.getSectionPropertyFlags());
    rdaSectionBuilder.setSectionStyleFlags (rdaSection.getSectionStyleFlags());
    rdaSectionBuilder.setSectionType (rdaSection.getSectionType());
    rdaSectionBuilder.setSectionWidth (rdaSection.getSectionWidth());
    rdaSectionBuilder.setSpaceStyleFlag (rdaSection.getSpaceStyleFlag());
    rdaSectionBuilder.setTabularPropertyFlags (rdaSection.getTabularPropertyFlags());
    rdaSectionBuilder.setTextID (rdaSection.getTextID());
    rdaSectionBuilder.setTopCoordinate(rdaSection.getTopCoordinate());
    rdaSectionBuilder.setTriggerObjectID (rdaSection.getTriggerObjectID());
    rdaSectionBuilder.setTriggerSectionID (rdaSection.getTriggerSectionID());
    rdaSectionBuilder.setViewName (rdaSection.getViewName());
    // After the scalar fields, the log font is copied into the builder's existing log font. There
    // is no create step as in RDAObjectDirector.
    rdaSectionBuilder.setWizardTemplateID (rdaSection.getWizardTemplateID());
    
    /** Copy the log font from the section being copied into the created copy. */
    DirectorUtilities.copyLogFont(rdaSectionBuilder.getLogFont(), rdaSection.getLogFont());
  }
}
