/*
 * Copies a hyperitem record into a new builder-made record: thirteen flat fields and no nested
 * parts. It sits under DR_HYPERITEM in the factory's directorMap.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperitem;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord.FDARecordTypes;

/**
 * Director class for FDAHyperitem records.
 */
public class FDAHyperitemDirector
  implements FDARecordDirector {

  /**
   * Key the factory uses to place this director in its directorMap.
   */
  static final FDARecordTypes MY_TYPE = FDARecordTypes.DR_HYPERITEM;

  public FDAHyperitemDirector() {
    super();
  }

  /**
   * @see FDARecordDirector#construct(FDARecordBuilder,
   *                                  IFDARecord)
   */
  public void construct(FDARecordBuilder builder, IFDARecord fdaRecord) {
    IFDAHyperitem sourceRec = (IFDAHyperitem) fdaRecord;
    // A builder whose record is not an IFDAHyperitem fails at this cast.
    IFDAHyperitem newRec = (IFDAHyperitem) builder.buildFDARecord();

    // Bitmap index and strip are copied as plain values; nothing here resolves them against a
    // bitmap strip record.
    newRec.setBitmapIndex(sourceRec.getBitmapIndex());
    newRec.setBitmapStrip(sourceRec.getBitmapStrip());
    newRec.setCgStyle(sourceRec.getCgStyle());
    newRec.setCommandId(sourceRec.getCommandId());
    newRec.setFlags(sourceRec.getFlags());
    newRec.setFormName(sourceRec.getFormName());
    newRec.setHyperControlObjectId(sourceRec.getHyperControlObjectId());
    newRec.setItemSequence(sourceRec.getItemSequence());
    newRec.setInitState(sourceRec.getInitState());
    newRec.setObjectId(sourceRec.getObjectId());
    newRec.setOverrideText(sourceRec.getOverrideText());
    newRec.setStyleFlags(sourceRec.getStyleFlags());
    newRec.setTextId(sourceRec.getTextId());

  }
}
