package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARow;

/**
 * This class copies the data from an {@link IRDARow} into a RDARecordBuilder.
 */
public class RDARowDirector implements RDARecordDirector
{
  /**
   * This method copies the data in the RDARow, associated with this 
   * RDARowDirector into the RDARecordBuilder.  Simple rda specification setter 
   * and getter methods are used by this method.  Complex structure's are copied
   * through seperate copy methods.
   * 
   * @param rdaRecordBuilder IRDARecordBuilder
   * @param rdaRecord IRDARecord
   */
  public void construct (RDARecordBuilder rdaRecordBuilder, IRDARecord rdaRecord)
  {
    // The cast assumes only RDAROW records reach this director.
    IRDARow rdaRow = (IRDARow)rdaRecord;
    // This is a new record with default values. Any field not copied below keeps its default.
    IRDARow rdaRowBuilder = (IRDARow)rdaRecordBuilder.buildRDARecord();
    
    rdaRowBuilder.setDispDecimals (rdaRow.getDispDecimals());
    rdaRowBuilder.setDispLength (rdaRow.getDispLength());
    rdaRowBuilder.setDisplayStyle (rdaRow.getDisplayStyle());
    rdaRowBuilder.setEditCode (rdaRow.getEditCode());
    rdaRowBuilder.setJustify (rdaRow.getJustify());
    rdaRowBuilder.setLeftCoordinate (rdaRow.getLeftCoordinate());
    rdaRowBuilder.setObjectID (rdaRow.getObjectID());
    // ObjectIDFromRow and ObjectIDThruRow are copied as separate fields, with no check between
    // them.
    rdaRowBuilder.setObjectIDFromRow (rdaRow.getObjectIDFromRow());
    rdaRowBuilder.setObjectIDThruRow (rdaRow.getObjectIDThruRow());
    rdaRowBuilder.setPointSize (rdaRow.getPointSize());
    rdaRowBuilder.setRGBColorRef (rdaRow.getRGBColorRef());
    rdaRowBuilder.setRowHeight (rdaRow.getRowHeight());
    rdaRowBuilder.setRowID (rdaRow.getRowID());
    rdaRowBuilder.setRowPropertyFlags (rdaRow.getRowPropertyFlags());
    rdaRowBuilder.setRowTextID (rdaRow.getRowTextID());
    rdaRowBuilder.setRowWidth (rdaRow.getRowWidth());
    rdaRowBuilder.setScaleFactor (rdaRow.getScaleFactor());
    rdaRowBuilder.setSectionID (rdaRow.getSectionID());
    rdaRowBuilder.setTextID (rdaRow.getTextID());
    rdaRowBuilder.setTopCoordinate (rdaRow.getTopCoordinate());
    rdaRowBuilder.setTotalType (rdaRow.getTotalType());
    rdaRowBuilder.setType (rdaRow.getType());
    rdaRowBuilder.setUlineMargin (rdaRow.getUlineMargin());
    rdaRowBuilder.setUlineThickness (rdaRow.getUlineThickness());
    
    // The log font is copied with no null check or create step, so the new row is expected to
    // start with a log font.
    DirectorUtilities.copyLogFont (rdaRowBuilder.getLogFont(), rdaRow.getLogFont());    
  }
}
