/*
 * Copies an IFDAApplication record onto the record an FDARecordBuilder builds: its next text ID,
 * processing option template and text ID.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDAApplication;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDAApplicationDirector implements FDARecordDirector {
   /**
    * Record type constant held by this director, visible within the package and assigned in the
    * static initializer.
    */
   static final IFDARecord.FDARecordTypes MY_TYPE;

   static {
      MY_TYPE = IFDARecord.FDARecordTypes.DR_APPLICATION;
   }

   public void construct(FDARecordBuilder builder, IFDARecord data) {
      IFDAApplication copyFromInstance = (IFDAApplication)data;
      // The cast assumes the builder makes an IFDAApplication; any other record type throws
      // ClassCastException.
      IFDAApplication copyToInstance = (IFDAApplication)builder.buildFDARecord();
      copyToInstance.setNextTextId(copyFromInstance.getNextTextId());
      copyToInstance.setProcessingOptionTemplate(copyFromInstance.getProcessingOptionTemplate());
      copyToInstance.setTextId(copyFromInstance.getTextId());
   }
}
