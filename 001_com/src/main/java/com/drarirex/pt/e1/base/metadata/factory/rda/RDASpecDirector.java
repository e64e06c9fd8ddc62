/*
 * Copies a report spec (IRDA) into a new one made by an RDASpecBuilder. The report and version
 * names are copied directly. The attached RDA record is handed to a record builder-director
 * factory, which the builder supplies. Serialization failures are logged and raised as an Error,
 * so callers never see a checked exception.
 */
package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDASpecDirector implements Director
{
   private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDASpecDirector.class.getName());

   public void construct(Builder builder, IMetaDataObject metaDataObject)
   {
      // Both casts throw ClassCastException unless the caller pairs an RDASpecBuilder with an
      // IRDA.
      RDASpecBuilder rdaSpecBuilder = (RDASpecBuilder)builder;
      IRDA rda = (IRDA)metaDataObject;
      IRDA newRda = rdaSpecBuilder.buildRDASpec(rda);
      newRda.setReportName(rda.getReportName());
      newRda.setVersionName(rda.getVersionName());
      RDARecordBuilderDirectorFactory rdaRecordBuilderDirectorFactory = rdaSpecBuilder.getRDARecordBuilderDirectorFactory();

      // The record is taken from the source spec, not the new one. The factory chooses how to copy
      // it and writes through the same builder.
      IRDARecord obj = rda.getRDARecord();
      try
      {
         rdaRecordBuilderDirectorFactory.transform(rdaSpecBuilder, obj);
      }
	  catch(SerializationException sex)
      {
         // The failure is logged with its exception before being rethrown. The Error carries only
         // the message, so the logged entry is where the stack trace survives.
         sE1Logger.severe(JdeLogComponent.METADATA, sex.getMessage(), null, null, sex);
         throw new Error(sex.getMessage());
      }
   }
}
