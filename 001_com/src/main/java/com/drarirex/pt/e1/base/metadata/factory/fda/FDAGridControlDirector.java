/*
 * Builds grid controls, which the control table uses for both the GRID and PC types. After the
 * base control copy, it adds the business view, join column count, HTML row count and alternate
 * format text id to the same record.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDAGridControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * Director class for FDAGridControl records.
 */
public class FDAGridControlDirector
  extends FDAControlDirector
  implements IFDAControlDirector {

  public FDAGridControlDirector() {
    super();
  }

  /**
   * @see IFDAControlDirector#constructControl(FDARecordBuilder,
   *                                           IFDARecord)
   */
  public void constructControl(FDARecordBuilder builder, IFDARecord fdaRecord) {
    super.constructControl(builder, fdaRecord);

    IFDAGridControl sourceRec = (IFDAGridControl) fdaRecord;
    // Fetched rather than built, so the common fields set by the super call are kept.
    IFDAGridControl newRec = (IFDAGridControl) builder.fetchResult();

    newRec.setBusinessViewName(sourceRec.getBusinessViewName());
    newRec.setNumberJoinColumns(sourceRec.getNumberJoinColumns());
    newRec.setHTMLGridRowCount(sourceRec.getHTMLGridRowCount());
    newRec.setAlternateGridFormatTextId(
                               sourceRec.getAlternateGridFormatTextId());
  }
}
