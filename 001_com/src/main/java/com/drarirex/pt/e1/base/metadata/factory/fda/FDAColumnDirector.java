/*
 * Copies a column record onto the IFDAColumn that an FDARecordBuilder builds. Eighteen scalar
 * fields pass across by getter and setter. The column's DBREF and DD override collections are then
 * handed to DirectorUtilities together with the target's own collections.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.fda.IFDAColumn;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDAColumnDirector implements FDARecordDirector {
   static final IFDARecord.FDARecordTypes MY_TYPE;

   static {
      MY_TYPE = IFDARecord.FDARecordTypes.DR_COLUMN;
   }

   /**
    * Both the source and the built record are cast to IFDAColumn without checks, so a mismatch
    * throws ClassCastException.
    */
   public void construct(FDARecordBuilder builder, IFDARecord data) {
      IFDAColumn copyFromInstance = (IFDAColumn)data;
      IFDAColumn copyToInstance = (IFDAColumn)builder.buildFDARecord();
      copyToInstance.setCgStyle(copyFromInstance.getCgStyle());
      copyToInstance.setColumnTitleId(copyFromInstance.getColumnTitleId());
      copyToInstance.setDisplayStyle(copyFromInstance.getDisplayStyle());
      copyToInstance.setFlags(copyFromInstance.getFlags());
      copyToInstance.setFormName(copyFromInstance.getFormName());
      copyToInstance.setGridId(copyFromInstance.getGridId());
      copyToInstance.setInputCapable(copyFromInstance.getInputCapable());
      copyToInstance.setMoreFlags(copyFromInstance.getMoreFlags());
      copyToInstance.setNumberOfTextChar(copyFromInstance.getNumberOfTextChar());
      copyToInstance.setObjectAssocDesc(copyFromInstance.getObjectAssocDesc());
      copyToInstance.setObjectId(copyFromInstance.getObjectId());
      copyToInstance.setOverrideText(copyFromInstance.getOverrideText());
      copyToInstance.setSequenceNumber(copyFromInstance.getSequenceNumber());
      copyToInstance.setSortOrder(copyFromInstance.getSortOrder());
      copyToInstance.setSortSequence(copyFromInstance.getSortSequence());
      copyToInstance.setValueText(copyFromInstance.getValueText());
      copyToInstance.setVisible(copyFromInstance.getVisible());
      copyToInstance.setWindowStyle(copyFromInstance.getWindowStyle());
      // Unlike the scalar fields, these two are not set through a setter. The target's own
      // collections, read through getDbref and getDdOverrides, are passed first to
      // DirectorUtilities, and the source's collections are passed second.
      DirectorUtilities.copyDBREFs(copyToInstance.getDbref(), copyFromInstance.getDbref());
      DirectorUtilities.copyDdOverrides(copyToInstance.getDdOverrides(), copyFromInstance.getDdOverrides());
   }
}
