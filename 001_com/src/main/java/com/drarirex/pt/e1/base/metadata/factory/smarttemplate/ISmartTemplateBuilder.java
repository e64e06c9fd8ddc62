/*
 * Builder used by SmartTemplateDirector: it makes one header from a source header, and then one
 * empty detail for each source detail.
 */
package com.drarirex.pt.e1.base.metadata.factory.smarttemplate;

import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateDetail;
import com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateHeader;

public interface ISmartTemplateBuilder extends Builder
{
   public ISmartTemplateHeader buildHeader(ISmartTemplateHeader header);
   /**
    * Takes no header argument, so the director calls it only after buildHeader.
    */
   public ISmartTemplateDetail buildDetail();
}
