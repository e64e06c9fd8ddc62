/*
 * Copies an IASVRHeader's application name and processing option template name into a new header
 * from an ASVRHeaderBuilder.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.fda.IASVRHeader;

public class ASVRHeaderDirector implements Director {
   public void construct(Builder builder, IMetaDataObject data) {
      ASVRHeaderBuilder localBuilder = (ASVRHeaderBuilder)builder;
      IASVRHeader copyFromInstance = (IASVRHeader)data;
      // The target is requested before the source is read, so a null source fails only after the
      // builder has made its object.
      IASVRHeader copyToInstance = localBuilder.buildASVRHeader();
      copyToInstance.setApplicationName(copyFromInstance.getApplicationName());
      copyToInstance.setProcessingOptionTemplateName(copyFromInstance.getProcessingOptionTemplateName());
   }
}
