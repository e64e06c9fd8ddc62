/*
 * Copies one IPOTEXT record into a new one obtained from a POTEXTBuilder, converting several plain
 * values along the way. The glossary override, template name and topic help file name become NID
 * objects, the language preference becomes a Language, and the topic number becomes an
 * UnsignedInt. The other fields pass straight across, and construct does not return the new
 * record.
 */
package com.drarirex.pt.e1.base.metadata.factory.dstemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataStructures.IPOTEXT;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public class POTEXTDirector implements Director {
   private static final E1Logger sE1LOGGER = JdeLog.getE1Logger(POTEXTDirector.class.getName());

   public POTEXTDirector() {
      if (sE1LOGGER.isDebug()) {
         sE1LOGGER.debug(JdeLogComponent.METADATA, "Construted POTEXTDirector.", (String)null, (Object)null, (Throwable)null);
      }

   }

   /**
    * The casts are unchecked, so a builder or data object of any other type throws
    * ClassCastException before copying starts.
    */
   public void construct(Builder builder, IMetaDataObject data) {
      POTEXTBuilder localBuilder = (POTEXTBuilder)builder;
      IPOTEXT copyFromMetaDataObject = (IPOTEXT)data;
      IPOTEXT copyToMetaDataObject = localBuilder.buildIPOTEXT(copyFromMetaDataObject);
      copyToMetaDataObject.setCreatedByUserString(copyFromMetaDataObject.getCreatedByUserString());
      String tempString = copyFromMetaDataObject.getGlossaryOverride();
      // Blank or whitespace-only text counts as absent and stores a null NID. For example, "   "
      // trims to length 0 and takes the else branch, while " X " is wrapped untrimmed.
      if (tempString != null && tempString.trim().length() > 0) {
         copyToMetaDataObject.setGlossaryOverride(new NID(tempString));
      } else {
         copyToMetaDataObject.setGlossaryOverride((NID)null);
      }

      copyToMetaDataObject.setItemNumber(copyFromMetaDataObject.getItemNumber());
      copyToMetaDataObject.setLanguagePreference(new Language(copyFromMetaDataObject.getLanguagePreference()));
      copyToMetaDataObject.setPageTextString(copyFromMetaDataObject.getPageTextString());
      copyToMetaDataObject.setPOTextString(copyFromMetaDataObject.getPOTextString());
      copyToMetaDataObject.setSequenceNumber(copyFromMetaDataObject.getSequenceNumber());
      // Unlike the two optional names, the template name is wrapped without a blank check, so a
      // null or blank value reaches the NID constructor as is.
      copyToMetaDataObject.setTemplateName(new NID(copyFromMetaDataObject.getTemplateName()));
      copyToMetaDataObject.setTextType(copyFromMetaDataObject.getTextType());
      tempString = copyFromMetaDataObject.getTopicHelpFileName();
      if (tempString != null && tempString.trim().length() > 0) {
         copyToMetaDataObject.setTopicHelpFileName(new NID(tempString));
      } else {
         copyToMetaDataObject.setTopicHelpFileName((NID)null);
      }

      copyToMetaDataObject.setTopicNumber(new UnsignedInt(copyFromMetaDataObject.getTopicNumber()));
      // Date and time are set together in one call, taken from the source's two separate getters.
      copyToMetaDataObject.setUpdatedDateTime(copyFromMetaDataObject.getUpdatedDate(), copyFromMetaDataObject.getUpdatedTime());
   }
}
