/*
 * Adds a check box's control value and its checked and unchecked compare styles to the common
 * control copy.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDACheckBoxControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDACheckBoxControlDirector extends FDAControlDirector implements IFDAControlDirector {
   public void constructControl(FDARecordBuilder builder, IFDARecord data) {
      // The superclass copy runs before fetchResult is called, so the three fields here are set on
      // the same object the builder holds after that step, not on a newly built one.
      super.constructControl(builder, data);
      IFDACheckBoxControl copyFromInstance = (IFDACheckBoxControl)data;
      IFDACheckBoxControl copyToInstance = (IFDACheckBoxControl)builder.fetchResult();
      copyToInstance.setControlValue(copyFromInstance.getControlValue());
      copyToInstance.setCheckedCompareStyle(copyFromInstance.getCheckedCompareStyle());
      copyToInstance.setUncheckedCompareStyle(copyFromInstance.getUncheckedCompareStyle());
   }
}
