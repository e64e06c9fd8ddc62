/*
 * Copies a DS template into a new one made by a DSTemplateBuilder. construct asks the builder for
 * a header based on the source and copies the header fields onto it. It then walks the source's
 * details, page titles and comments, asking the builder for one fresh child per source item and
 * copying that item's fields. The director keeps none of the objects it creates and does not link
 * children to the header; that is left to the builder, and the result is read back through the
 * builder.
 */
package com.drarirex.pt.e1.base.metadata.factory.dstemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSComment;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSPageTitle;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;

import java.util.Iterator;

public class DSTemplateDirector implements Director {
   private static final E1Logger sE1Logger = JdeLog.getE1Logger(DSTemplateDirector.class.getName());

   public DSTemplateDirector() {
      if (sE1Logger.isDebug()) {
         sE1Logger.debug(JdeLogComponent.METADATA, "Constructed DSTemplateDirector.", (String)null, (Object)null, (Throwable)null);
      }

   }

   /**
    * Both arguments are cast without checks, so a builder that is not a DSTemplateBuilder, or an
    * object that is not an IDSTemplate, throws ClassCastException before anything is built. A null
    * source throws NullPointerException no later than the first getter call.
    */
   public void construct(Builder builder, IMetaDataObject object) {
      DSTemplateBuilder localBuilder = (DSTemplateBuilder)builder;
      IDSTemplate copyFromSpec = (IDSTemplate)object;
      if (sE1Logger.isDebug()) {
         sE1Logger.debug(JdeLogComponent.METADATA, "About to construct DSTemplate object ", (String)null, (Object)null, (Throwable)null);
      }

      // The header must be built first, because the source's scalar fields are copied onto the
      // object it returns. buildHeader also receives the source itself.
      IDSTemplate DSTemplateObject = localBuilder.buildHeader(copyFromSpec);
      DSTemplateObject.setDsTemplateName(copyFromSpec.getDsTemplateName());
      DSTemplateObject.setNextItemID(copyFromSpec.getNextItemID());
      DSTemplateObject.setOwner(copyFromSpec.getOwner());
      DSTemplateObject.setShortTemplateName(copyFromSpec.getShortTemplateName());
      DSTemplateObject.setTemplateType(copyFromSpec.getTemplateType());
      if (sE1Logger.isDebug()) {
         sE1Logger.debug(JdeLogComponent.METADATA, "About to construct DSTemplateDetail.", (String)null, (Object)null, (Throwable)null);
      }

      // One raw Iterator is reused for all three lists, so each element is cast to the expected
      // child type, and an element of another type throws ClassCastException. An empty list copies
      // nothing.
      Iterator it = copyFromSpec.getDSTemplateDetails().iterator();

      while(it.hasNext()) {
         IDSTemplateDetail copyFromInstance = (IDSTemplateDetail)it.next();
         // Each call yields a fresh detail. The loop keeps no reference to it, so the copied
         // fields last only through what the builder does with the object.
         IDSTemplateDetail copyToInstance = localBuilder.buildDSTemplateDetail();
         copyToInstance.setCopyWord(copyFromInstance.getCopyWord());
         copyToInstance.setDDAlias(copyFromInstance.getDDAlias());
         copyToInstance.setDisplaySequence(copyFromInstance.getDisplaySequence());
         copyToInstance.setDsPromptID(copyFromInstance.getDsPromptID());
         copyToInstance.setDsStyle(copyFromInstance.getDsStyle());
         copyToInstance.setFieldName(copyFromInstance.getFieldName());
         copyToInstance.setIOType(copyFromInstance.getIOType());
         copyToInstance.setItemID(copyFromInstance.getItemID());
         copyToInstance.setLengthInVersData(copyFromInstance.getLengthInVersData());
         copyToInstance.setPageNumber(copyFromInstance.getPageNumber());
         copyToInstance.setRequired(copyFromInstance.getRequired());
      }

      if (sE1Logger.isDebug()) {
         sE1Logger.debug(JdeLogComponent.METADATA, "About to construct DSPageTitle.", (String)null, (Object)null, (Throwable)null);
      }

      // Page titles are copied only after all details, in the source list's order.
      it = copyFromSpec.getDSPageTitles().iterator();

      while(it.hasNext()) {
         IDSPageTitle copyFromInstance = (IDSPageTitle)it.next();
         IDSPageTitle copyToInstance = localBuilder.buildDSPageTitle();
         copyToInstance.setPageNumber(copyFromInstance.getPageNumber());
         copyToInstance.setPageTitleTextID(copyFromInstance.getPageTitleTextID());
         copyToInstance.setShortTitleTextID(copyFromInstance.getShortTitleTextID());
      }

      if (sE1Logger.isDebug()) {
         sE1Logger.debug(JdeLogComponent.METADATA, "About to construct DSComment.", (String)null, (Object)null, (Throwable)null);
      }

      // Comments are copied last, with one builder call per source comment, so the number of
      // comments built matches the source.
      it = copyFromSpec.getDSComments().iterator();

      while(it.hasNext()) {
         IDSComment copyFromInstance = (IDSComment)it.next();
         IDSComment copyToInstance = localBuilder.buildDSComment();
         copyToInstance.setCommentTextID(copyFromInstance.getCommentTextID());
         copyToInstance.setDisplaySequence(copyFromInstance.getDisplaySequence());
         copyToInstance.setPageNumber(copyFromInstance.getPageNumber());
      }

      if (sE1Logger.isDebug()) {
         sE1Logger.debug(JdeLogComponent.METADATA, "Finished constructing DSTemplate object.", (String)null, (Object)null, (Throwable)null);
      }

   }
}
