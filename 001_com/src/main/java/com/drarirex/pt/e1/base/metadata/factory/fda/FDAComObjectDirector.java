/*
 * Copies a COM object record, field by field, onto the IFDAComObject an FDARecordBuilder builds,
 * including its class ID, library version numbers, license key and properties byte arrays.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDAComObject;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDAComObjectDirector implements FDARecordDirector {
   /**
    * Record type constant held by this director, visible within the package and assigned in the
    * static initializer.
    */
   static final IFDARecord.FDARecordTypes MY_TYPE;

   static {
      MY_TYPE = IFDARecord.FDARecordTypes.DR_COMOBJECT;
   }

   public void construct(FDARecordBuilder builder, IFDARecord data) {
      IFDAComObject copyFromInstance = (IFDAComObject)data;
      // The builder's record is cast to IFDAComObject, so a builder that produces another record
      // type throws ClassCastException before any field is copied.
      IFDAComObject copyToInstance = (IFDAComObject)builder.buildFDARecord();
      copyToInstance.setAutomationObjectSequenceNumber(copyFromInstance.getAutomationObjectSequenceNumber());
      copyToInstance.setActiveXControlObjectId(copyFromInstance.getActiveXControlObjectId());
      copyToInstance.setCOMClassId(copyFromInstance.getCOMClassId());
      copyToInstance.setComObjectType(copyFromInstance.getComObjectType());
      copyToInstance.setFlags(copyFromInstance.getFlags());
      copyToInstance.setFormName(copyFromInstance.getFormName());
      copyToInstance.setIIDCP(copyFromInstance.getIIDCP());
      // The byte arrays pass from getter to setter exactly as returned; whether the target shares
      // the source's arrays depends on those accessors.
      copyToInstance.setLicenseKeyByteArray(copyFromInstance.getLicenseKeyByteArray());
      copyToInstance.setMajorLibVersionNumber(copyFromInstance.getMajorLibVersionNumber());
      copyToInstance.setMinorLibVersionNumber(copyFromInstance.getMinorLibVersionNumber());
      copyToInstance.setPropertiesByteArray(copyFromInstance.getPropertiesByteArray());
   }
}
