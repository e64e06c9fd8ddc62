/*
 * Copies an IASVRDetail field by field into a new detail supplied by an ASVRDetailBuilder.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.fda.IASVRDetail;

public class ASVRDetailDirector implements Director {
   /**
    * There is no logging and no null check here. A wrong builder or data type throws
    * ClassCastException, and a null source throws NullPointerException only after the builder has
    * already created the target.
    */
   public void construct(Builder builder, IMetaDataObject data) {
      ASVRDetailBuilder localBuilder = (ASVRDetailBuilder)builder;
      IASVRDetail copyFromInstance = (IASVRDetail)data;
      IASVRDetail copyToInstance = localBuilder.buildASVRDetail();
      copyToInstance.setApplicationName(copyFromInstance.getApplicationName());
      copyToInstance.setFormInterconnectTemplateName(copyFromInstance.getFormInterconnectTemplateName());
      copyToInstance.setFormName(copyFromInstance.getFormName());
      copyToInstance.setIsEntryPoint(copyFromInstance.getIsEntryPoint());
   }
}
