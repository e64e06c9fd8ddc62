package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDAReport;

/**
 * This class copies the data from an {@link IRDAReport} into a RDARecordBuilder.
 */
public class RDAReportDirector implements RDARecordDirector
{
  /**
   * This method copies the data in the RDAReport, associated with this 
   * RDAReportDirector into the RDARecordBuilder.  Simple rda specification setter 
   * and getter methods are used by this method.  Complex structure's are copied
   * through seperate copy methods.
   * 
   * @param rdaRecordBuilder IRDARecordBuilder
   * @param rdaRecord IRDARecord
   */
  public void construct (RDARecordBuilder rdaRecordBuilder, IRDARecord rdaRecord)
  {
    // The cast assumes only RDAREPORT records reach this director.
    IRDAReport rdaReport = (IRDAReport)rdaRecord;
    // This is a new record with default values, which the setters below overwrite one field at a
    // time.
    IRDAReport rdaReportBuilder = (IRDAReport)rdaRecordBuilder.buildRDARecord();
    
    rdaReportBuilder.setCoverPageFlags (rdaReport.getCoverPageFlags());
    rdaReportBuilder.setDataSourceStyleFlags (rdaReport.getDataSourceStyleFlags());
    rdaReportBuilder.setLimitRowsValue (rdaReport.getLimitRowsValue());
    rdaReportBuilder.setNextTextID (rdaReport.getNextTextID());
    rdaReportBuilder.setPOTemplateName (rdaReport.getPOTemplateName());
    rdaReportBuilder.setPaperType (rdaReport.getPaperType());
    rdaReportBuilder.setPointSize (rdaReport.getPointSize());
    rdaReportBuilder.setRGBColorRef (rdaReport.getRGBColorRef());
    rdaReportBuilder.setScaleFactor (rdaReport.getScaleFactor());
    rdaReportBuilder.setReportFlags (rdaReport.getReportFlags());
    rdaReportBuilder.setReportDSName (rdaReport.getReportDSName());
    rdaReportBuilder.setReportPropertyFlags (rdaReport.getReportPropertyFlags());
    rdaReportBuilder.setSourceDataTextID (rdaReport.getSourceDataTextID());
    rdaReportBuilder.setSubsystemWaitTime (rdaReport.getSubsystemWaitTime());
    rdaReportBuilder.setTargetDataTextID (rdaReport.getTargetDataTextID());
        
    /** Copy the print info fields into the new duplicate of the report. */
    rdaReportBuilder.getPrintInfo().setCharacterSet (rdaReport.getPrintInfo().getCharacterSet());
    // Every print info setter goes through getPrintInfo on both the builder's record and the
    // source. There is no create step as with dbRef, so the new record must already carry a print
    // info object.
    rdaReportBuilder.getPrintInfo().setCodePage (rdaReport.getPrintInfo().getCodePage());
    rdaReportBuilder.getPrintInfo().setPageHeight (rdaReport.getPrintInfo().getPageHeight());
    rdaReportBuilder.getPrintInfo().setPageOrientation (rdaReport.getPrintInfo().getPageOrientation());
    rdaReportBuilder.getPrintInfo().setPageSize (rdaReport.getPrintInfo().getPageSize());
    rdaReportBuilder.getPrintInfo().setPageSource (rdaReport.getPrintInfo().getPageSource());
    rdaReportBuilder.getPrintInfo().setPageWidth (rdaReport.getPrintInfo().getPageWidth());
    rdaReportBuilder.getPrintInfo().setPrinterType (rdaReport.getPrintInfo().getPrinterType());
    rdaReportBuilder.getPrintInfo().setQueueName (rdaReport.getPrintInfo().getQueueName());
    rdaReportBuilder.getPrintInfo().setServerString1 (rdaReport.getPrintInfo().getServerString1());
    rdaReportBuilder.getPrintInfo().setServerString2 (rdaReport.getPrintInfo().getServerString2());
    rdaReportBuilder.getPrintInfo().setFont (rdaReport.getPrintInfo().getFont());
    
    // Unlike RDAObjectDirector, there is no null check or create step here. The builder's record
    // is expected to start with a log font of its own.
    DirectorUtilities.copyLogFont (rdaReportBuilder.getLogFont(), rdaReport.getLogFont());
  }
}
