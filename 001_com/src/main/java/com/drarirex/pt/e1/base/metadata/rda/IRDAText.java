/*
 * Describes one text entry of a report version, keyed by report name, version name, text ID and
 * language, plus a system code and the text itself.
 */
package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface IRDAText extends IMetaDataObject {
   NID getReportName();

   void setReportName(NID reportName);

   NID getVersionName();

   void setVersiontName(NID versionName);

   UnsignedInt getTextID();

   void setTextID(UnsignedInt textId);

   Language getTextLanguage();

   void setTextLanguage(Language language);

   IRDAText.RDATextSystemCode getSystemCode();

   void setSystemCode(IRDAText.RDATextSystemCode systemCode);

   String getText();

   void setText(String text);

   /**
    * The constructor passes the literal 4 rather than MAX_LENGTH, so changing the constant alone
    * does not change the length given to FixedLengthString; the two must be edited together.
    */
   public static final class RDATextSystemCode extends FixedLengthString {
      public static final int MAX_LENGTH = 4;

      public RDATextSystemCode(String value) {
         super(4, value);
      }
   }
}
