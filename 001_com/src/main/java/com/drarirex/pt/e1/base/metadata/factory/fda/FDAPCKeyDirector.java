/*
 * Copies a parent-child key record. The two views, the ids and the sequence number are copied as
 * plain values, and the parent and child DBREF lists go through DirectorUtilities.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord.FDARecordTypes;

/**
 * Director class for FDAPCKey records.
 */
public class FDAPCKeyDirector
  implements FDARecordDirector {

  /**
   * Key for this director's slot in the factory's directorMap.
   */
  static final FDARecordTypes MY_TYPE = FDARecordTypes.DR_PCKEY;

  public FDAPCKeyDirector() {
    super();
  }

  /**
   * @see FDARecordDirector#construct(FDARecordBuilder,
   *                                  IFDARecord)
   */
  public void construct(FDARecordBuilder builder, IFDARecord fdaRecord) {
    IFDAPCKey sourceRec = (IFDAPCKey) fdaRecord;
    IFDAPCKey newRec = (IFDAPCKey) builder.buildFDARecord();

    newRec.setChildView(sourceRec.getChildView());
    newRec.setFormName(sourceRec.getFormName());
    newRec.setParentChildObjectId(sourceRec.getParentChildObjectId());
    newRec.setParentView(sourceRec.getParentView());
    newRec.setSequenceNumber(sourceRec.getSequenceNumber());
    // Unlike the control director, no create or remove call comes first. DBREFs are copied into
    // whatever parent and child holders the new record returns.
    DirectorUtilities.copyDBREFs(newRec.getParentDbref(),
                               sourceRec.getParentDbref());
    DirectorUtilities.copyDBREFs(newRec.getChildDbref(),
                               sourceRec.getChildDbref());
    newRec.setObjectId(sourceRec.getObjectId());

  }
}
