/*
 * Copies a form record field by field into a new record the builder creates. It is reached through
 * the factory's directorMap under DR_FORM and copies no nested records.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDAForm;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord.FDARecordTypes;

/**
 * Director class for FDAForm records.
 */
public class FDAFormDirector
  implements FDARecordDirector {

  static final FDARecordTypes MY_TYPE = FDARecordTypes.DR_FORM;

  public FDAFormDirector() {
    super();
  }

  /**
   * @see FDARecordDirector#construct(FDARecordBuilder,
   *                                  IFDARecord)
   */
  public void construct(FDARecordBuilder builder, IFDARecord fdaRecord) {
    IFDAForm sourceRec = (IFDAForm) fdaRecord;
    // The builder supplies the empty target record; a builder whose record is not an IFDAForm
    // fails at this cast.
    IFDAForm newRec = (IFDAForm) builder.buildFDARecord();

    // Eleven plain values are copied, including the next object id and the business view name.
    newRec.setBusinessViewName(sourceRec.getBusinessViewName());
    newRec.setCgStyle(sourceRec.getCgStyle());
    newRec.setFormGuideHeight(sourceRec.getFormGuideHeight());
    newRec.setFormGuideWidth(sourceRec.getFormGuideWidth());
    newRec.setFormName(sourceRec.getFormName());
    newRec.setFormTitleId(sourceRec.getFormTitleId());
    newRec.setFormType(sourceRec.getFormType());
    newRec.setGUIStyleFlag(sourceRec.getGUIStyleFlag());
    newRec.setHeight(sourceRec.getHeight());
    newRec.setNextObjectId(sourceRec.getNextObjectId());
    newRec.setWidth(sourceRec.getWidth());
  }
}
