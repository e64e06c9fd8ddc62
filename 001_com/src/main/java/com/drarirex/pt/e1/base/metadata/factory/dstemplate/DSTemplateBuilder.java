/*
 * Abstract base for builders that produce a DS template. Subclasses supply the template under
 * construction through getDSTemplateObject, and fetchResult hands that same object back once a
 * director has filled it. The helper methods here only write debug log entries and change no
 * state.
 */
package com.drarirex.pt.e1.base.metadata.factory.dstemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;

public abstract class DSTemplateBuilder implements IDSTemplateBuilder {
   private static final E1Logger sE1Logger = JdeLog.getE1Logger(DSTemplateBuilder.class.getName());

   /**
    * Returns the template the subclass is currently building; it may be null, which logBuildHeader
    * checks for.
    */
   protected abstract IDSTemplate getDSTemplateObject();

   /**
    * Final, so every subclass returns exactly what getDSTemplateObject yields. With debug logging
    * on, the getter is also called for the message, so the logged and returned values match only
    * if it returns the same object each time.
    */
   public final IMetaDataObject fetchResult() {
      if (sE1Logger.isDebug()) {
         sE1Logger.debug(JdeLogComponent.METADATA, "fetchResult() called.", (String)null, (Object)null, (Throwable)null);
         if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA, "fetchResult returning, " + this.getDSTemplateObject(), (String)null, (Object)null, (Throwable)null);
         }
      }

      return this.getDSTemplateObject();
   }

   protected void logBuildHeader(IDSTemplate DSTemplateSpec) {
      if (sE1Logger.isDebug()) {
         sE1Logger.debug(JdeLogComponent.METADATA, "buildHeader() called.", (String)null, (Object)null, (Throwable)null);
         if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA, "buildHeader was passed, " + DSTemplateSpec, (String)null, (Object)null, (Throwable)null);
            // A non-null template here means an earlier build is still held. Only the log text
            // says it will be discarded; this method itself replaces nothing.
            if (null != this.getDSTemplateObject()) {
               StringBuffer temp = new StringBuffer(286);
               temp.append("DSTemplateSpecObj not null and will be discarded.  ");
               temp.append("Old DSTemplateSpecObj = ");
               temp.append(this.getDSTemplateObject());
               sE1Logger.debug(JdeLogComponent.METADATA, temp.toString(), (String)null, (Object)null, (Throwable)null);
            }
         }
      }

   }
}
