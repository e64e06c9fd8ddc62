/*
 * Copies one RDA text object into a new one from an RDATextBuilder. The builder is seeded with the
 * source, and then six fields are copied: report name, system code, text, text ID, version name
 * and language.
 */
package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.rda.IRDAText;

public class RDATextDirector implements Director
{
   public void construct(Builder builder, IMetaDataObject metaDataObject)
   {
      // Casting fails with ClassCastException unless the builder is an RDATextBuilder and the
      // object an IRDAText.
      RDATextBuilder rdaTextBuilder = (RDATextBuilder)builder;
      IRDAText rdaTx = (IRDAText)metaDataObject;
      IRDAText newRdaTx = rdaTextBuilder.buildRDAText(rdaTx);
      newRdaTx.setReportName(rdaTx.getReportName());
      newRdaTx.setSystemCode(rdaTx.getSystemCode());
      newRdaTx.setText(rdaTx.getText());
      newRdaTx.setTextID(rdaTx.getTextID());
      newRdaTx.setVersiontName(rdaTx.getVersionName());
      newRdaTx.setTextLanguage(rdaTx.getTextLanguage());
   }
}
