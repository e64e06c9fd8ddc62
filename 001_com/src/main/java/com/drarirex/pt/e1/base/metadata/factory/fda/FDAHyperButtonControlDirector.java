/*
 * Builds hyper button controls. The base control copy runs first and creates the record, then the
 * next event value is copied onto it.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperButtonControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * Director class for FDAHyperButtonControl records.
 */
public class FDAHyperButtonControlDirector
  extends FDAControlDirector
  implements IFDAControlDirector {

  public FDAHyperButtonControlDirector() {
    super();
  }

  /**
   * @see IFDAControlDirector#constructControl(FDARecordBuilder,
   *                                           IFDARecord)
   */
  public void constructControl(FDARecordBuilder builder, IFDARecord fdaRecord) {
    super.constructControl(builder, fdaRecord);

    IFDAHyperButtonControl sourceRec = (IFDAHyperButtonControl) fdaRecord;
    // fetchResult returns the record the super call created, so only the extra field needs setting
    // here.
    IFDAHyperButtonControl newRec = (IFDAHyperButtonControl) builder
                                                            .fetchResult();

    newRec.setNextEvent(sourceRec.getNextEvent());
  }
}
