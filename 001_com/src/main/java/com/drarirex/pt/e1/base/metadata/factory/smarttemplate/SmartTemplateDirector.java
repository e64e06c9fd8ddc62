/*
 * Copies a smart template header and its details into new objects made by an
 * ISmartTemplateBuilder. The header is built first from the source, and three header fields are
 * copied onto it. Then, for each source detail in iteration order, the builder is asked for a
 * blank detail and ten attributes are copied onto it. All logging is debug level and guarded, so
 * it costs nothing when debug is off.
 */
package com.drarirex.pt.e1.base.metadata.factory.smarttemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateDetail;
import com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateHeader;

import java.util.Iterator;

/**
 * A class for constructing Smart Template Header Compiler Meta Data Object hierarchies.
 */

public class SmartTemplateDirector implements Director
{
   /**
    * One logger shared by all instances; used only for debug tracing.
    */
   private static final E1Logger sE1Logger = JdeLog.getE1Logger(SmartTemplateDirector.class.getName());
   
   /**
    * Smart Template Director construtor.
    */
   public SmartTemplateDirector()
   {
      if(sE1Logger.isDebug())
         sE1Logger.debug(JdeLogComponent.METADATA, "Constructed SmartTemplateDirector.", null, null, null);
   }
   
    /**
     * Construct a Smart Template Header object.
     * @param builder The <code>SmartTemplateBuilder</code> object used to build the object.
     * @param metaDataObject The <code>IMetaDataObject</code> object to build.
     */
   public void construct(Builder builder, IMetaDataObject metaDataObject)
   {
      // Casting throws ClassCastException if the builder or object is of the wrong type.
      ISmartTemplateBuilder stb = (ISmartTemplateBuilder)builder;
      ISmartTemplateHeader stheader = (ISmartTemplateHeader)metaDataObject;
      
      if(sE1Logger.isDebug())
         sE1Logger.debug(JdeLogComponent.METADATA, "About to construct smart template header object", null, null, null);
      
      // Here stAbbrHeader is the new header and stheader is the source. Later details are made
      // with no header argument, so this call must come first.
      ISmartTemplateHeader stAbbrHeader = stb.buildHeader(stheader);
      stAbbrHeader.setDataStructureTemplateName(stheader.getDataStructureTemplateName());
      stAbbrHeader.setDefaultNamedMappingFlag(stheader.getDefaultNamedMappingFlag());
      stAbbrHeader.setNamedMappingName(stheader.getNamedMappingName());
            
      // Raw iterator: every element must be an ISmartTemplateDetail, or the cast below throws. An
      // empty detail collection yields a header with no details.
      for(Iterator it=stheader.getSmartTemplateDetail().iterator() ; it.hasNext();)
      {
         if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "Constructing a smart template detail object", null, null, null);
         
         // Despite its name, stAbbrDetail is the source detail and stDetail is the new one.
         ISmartTemplateDetail stAbbrDetail = (ISmartTemplateDetail)it.next();
      
         // Each pass asks for a fresh detail. The builder returns nothing to add it anywhere, so
         // the director makes no add call.
         ISmartTemplateDetail stDetail = stb.buildDetail();
      
         // copy the detail attributes one by one
         stDetail.setDataDictionaryAlias(stAbbrDetail.getDataDictionaryAlias());
         stDetail.setDataStructureDDAliasOrComment(stAbbrDetail.getDataStructureDDAliasOrComment());
         stDetail.setLiteral(stAbbrDetail.getLiteral());
         stDetail.setNamedMappingDDAlias(stAbbrDetail.getNamedMappingDDAlias());
         stDetail.setRequiredParameterFieldFlag(stAbbrDetail.getRequiredParameterFieldFlag());
		 stDetail.setReturnValueFlag(stAbbrDetail.getReturnValueFlag());
		 
         // Sequence number, type, system value and table name are copied as they are; no
         // renumbering is done.
         stDetail.setSequenceNumber(stAbbrDetail.getSequenceNumber());
         stDetail.setSmartTemplateType(stAbbrDetail.getSmartTemplateType());
         stDetail.setSystemValue(stAbbrDetail.getSystemValue());
         stDetail.setTableName(stAbbrDetail.getTableName());
      
         if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "Finished constructing a smart template detail object", null, null, null);
      }
      if(sE1Logger.isDebug())
         sE1Logger.debug(JdeLogComponent.METADATA, "Finished constructing smart template header object.", null, null, null);
   }


}
