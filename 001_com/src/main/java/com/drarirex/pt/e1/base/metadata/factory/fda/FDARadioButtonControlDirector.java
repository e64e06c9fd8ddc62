/*
 * Builds radio button controls. The base control copy creates the record and sets the common
 * fields, then the control value and compare style are copied onto that same record.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDARadioButtonControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * Director class for FDARadioButtonControl records.
 */
public class FDARadioButtonControlDirector
  extends FDAControlDirector
  implements IFDAControlDirector {

  public FDARadioButtonControlDirector() {
    super();
  }

  /**
   * @see IFDAControlDirector#constructControl(FDARecordBuilder,
   *                                           IFDARecord)
   */
  public void constructControl(FDARecordBuilder builder, IFDARecord fdaRecord) {
    super.constructControl(builder, fdaRecord);

    IFDARadioButtonControl sourceRec = (IFDARadioButtonControl) fdaRecord;
    // Read back with fetchResult, so this depends on the super call having built the record on
    // this builder.
    IFDARadioButtonControl newRec = (IFDARadioButtonControl) builder
                                                             .fetchResult();

    newRec.setControlValue(sourceRec.getControlValue());
    newRec.setCompareStyle(sourceRec.getCompareStyle());
  }
}
