/*
 * Heads a smart template: it names a data structure template and a named mapping, flags whether
 * that mapping is the default, and exposes the template's detail rows as an untyped Collection.
 */
package com.drarirex.pt.e1.base.metadata.smarttemplate;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Collection;

public interface ISmartTemplateHeader extends IMetaDataObject {
   void setDataStructureTemplateName(NID templateName);

   NID getDataStructureTemplateName();

   void setNamedMappingName(NID mappingName);

   NID getNamedMappingName();

   void setDefaultNamedMappingFlag(boolean isDefault);

   boolean getDefaultNamedMappingFlag();

   Collection getSmartTemplateDetail();
}
