/*
 * Adds the path text ID and display title text ID of an IFDABIControl to the common control copy.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDABIControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDABIControlDirector extends FDAControlDirector implements IFDAControlDirector {
   public void constructControl(FDARecordBuilder builder, IFDARecord data) {
      // The superclass copy runs first. The target is then read from fetchResult rather than built
      // anew, so these fields land on whatever object the builder holds after that step.
      super.constructControl(builder, data);
      IFDABIControl copyFromInstance = (IFDABIControl)data;
      IFDABIControl copyToInstance = (IFDABIControl)builder.fetchResult();
      copyToInstance.setPathTextID(copyFromInstance.getPathTextID());
      copyToInstance.setDispTitleTextID(copyFromInstance.getDispTitleTextID());
   }
}
