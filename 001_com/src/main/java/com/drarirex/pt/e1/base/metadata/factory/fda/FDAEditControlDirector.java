/*
 * Builds edit controls, used for both the EDIT and UDCEDIT types. The base control copy runs
 * first, then two edit-specific fields are copied onto the same new record.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDAEditControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * Director class for FDAEditControl records.
 */
public class FDAEditControlDirector
  extends FDAControlDirector
  implements IFDAControlDirector {

  
  public FDAEditControlDirector() {
    super();
  }

  /**
   * @see IFDAControlDirector#constructControl(FDARecordBuilder,
   *                                           IFDARecord)
   */
  public void constructControl(FDARecordBuilder builder, IFDARecord fdaRecord) {
    super.constructControl(builder, fdaRecord);

    IFDAEditControl sourceRec = (IFDAEditControl) fdaRecord;
    // Fetched rather than built again, because the record created by the super call already holds
    // the common fields.
    IFDAEditControl newRec = (IFDAEditControl) builder.fetchResult();

    newRec.setAssocDescId(sourceRec.getAssocDescId());
    newRec.setCompareStyle(sourceRec.getCompareStyle());
  }
}
