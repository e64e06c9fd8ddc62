/*
 * Adds the bitmap file name ID to the common control copy done by FDAControlDirector.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDABitmapControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDABitmapControlDirector extends FDAControlDirector implements IFDAControlDirector {
   public void constructControl(FDARecordBuilder builder, IFDARecord data) {
      super.constructControl(builder, data);
      IFDABitmapControl copyFromInstance = (IFDABitmapControl)data;
      // A fetchResult call is used instead of a build call, so the field is set on the object the
      // builder holds after the superclass step.
      IFDABitmapControl copyToInstance = (IFDABitmapControl)builder.fetchResult();
      copyToInstance.setBitmapFileNameID(copyFromInstance.getBitmapFileNameID());
   }
}
