/*
 * Copies an IFDABitmapStrip's file name, ID and image count onto the record an FDARecordBuilder
 * builds.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDABitmapStrip;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDABitmapStripDirector implements FDARecordDirector {
   /**
    * Record type constant held by this director, visible within the package and assigned in the
    * static initializer.
    */
   static final IFDARecord.FDARecordTypes MY_TYPE;

   static {
      MY_TYPE = IFDARecord.FDARecordTypes.DR_COMMANDCATEGORY;
   }

   public void construct(FDARecordBuilder builder, IFDARecord data) {
      IFDABitmapStrip copyFromInstance = (IFDABitmapStrip)data;
      // The builder's record is cast to IFDABitmapStrip, so a builder that produces another record
      // type throws ClassCastException.
      IFDABitmapStrip copyToInstance = (IFDABitmapStrip)builder.buildFDARecord();
      copyToInstance.setBitmapStripFileName(copyFromInstance.getBitmapStripFileName());
      copyToInstance.setBitmapStripId(copyFromInstance.getBitmapStripId());
      copyToInstance.setImageCount(copyFromInstance.getImageCount());
   }
}
