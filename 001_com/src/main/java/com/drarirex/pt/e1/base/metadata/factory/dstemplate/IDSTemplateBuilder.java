/*
 * Declares the four factory steps that DSTemplateDirector calls. buildHeader is called once with
 * the source template, then one of the three child builders is called per source detail, page
 * title or comment, each returning an object for the director to fill.
 */
package com.drarirex.pt.e1.base.metadata.factory.dstemplate;

import com.drarirex.pt.e1.base.metadata.dstemplate.IDSComment;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSPageTitle;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail;
import com.drarirex.pt.e1.base.metadata.factory.Builder;

public interface IDSTemplateBuilder extends Builder {
   IDSTemplate buildHeader(IDSTemplate template);

   IDSTemplateDetail buildDSTemplateDetail();

   IDSPageTitle buildDSPageTitle();

   IDSComment buildDSComment();
}
