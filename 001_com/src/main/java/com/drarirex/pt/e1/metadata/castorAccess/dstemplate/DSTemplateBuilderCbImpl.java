/*
 * Builds a Castor-backed data structure template piece by piece. buildHeader creates the
 * DSTemplateCbImpl kept in dstmplSpecObj, and each build call for a detail, comment or page title
 * creates a fresh wrapper, appends it to the matching collection of that template and returns it
 * for the caller to fill in. buildHeader must therefore run first, since the other build methods
 * dereference dstmplSpecObj.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dstemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSComment;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSPageTitle;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail;
import com.drarirex.pt.e1.base.metadata.factory.dstemplate.DSTemplateBuilder;

/**
 * Builder creating Castor backed data structure template objects.
 */
public class DSTemplateBuilderCbImpl extends DSTemplateBuilder
{
  /**
   * static logger
   */
  private static final E1Logger sE1Logger = JdeLog
      .getE1Logger(DSTemplateBuilderCbImpl.class.getName());

  /**
   * Holds the main castor object
   */
  private DSTemplateCbImpl dstmplSpecObj;

  /*
   * (non-Javadoc)
   * 
   * @see com.drarirex.pt.e1.base.metadata.factory.dstemplate.DSTemplateBuilder#buildHeader()
   */
  public IDSTemplate buildHeader(IDSTemplate aDSTemplate)
  {
    // The template passed in is only handed to logBuildHeader, and none of its values are copied
    // into the new object.
    logBuildHeader(aDSTemplate);
    // Each call replaces the template being built, so children built afterwards attach to the new
    // one while earlier ones stay with the old.
    dstmplSpecObj = new DSTemplateCbImpl();

    // return the main proxy for the Specification
    return dstmplSpecObj;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.drarirex.pt.e1.base.metadata.factory.dstemplate.DSTemplateBuilder#buildDSTemplateDetail()
   */
  public IDSTemplateDetail buildDSTemplateDetail()
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "buildDSTemplateDetail() called.", null, null, null);
    }
    DSTemplateDetailCbImpl details = new DSTemplateDetailCbImpl();
    // Added to the live collection the template returns, so the detail belongs to the template
    // before the caller sets any field; called before buildHeader, this throws
    // NullPointerException.
    dstmplSpecObj.getDSTemplateDetails().add(details);
    return details;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.drarirex.pt.e1.base.metadata.factory.dstemplate.DSTemplateBuilder#buildDSComment()
   */
  public IDSComment buildDSComment()
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "buildDSComment() called.", null, null, null);
    }
    DSCommentCbImpl comment = new DSCommentCbImpl();
    dstmplSpecObj.getDSComments().add(comment);
    return comment;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.drarirex.pt.e1.base.metadata.factory.dstemplate.DSTemplateBuilder#buildDSPageTitle()
   */
  public IDSPageTitle buildDSPageTitle()
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "buildDSPageTitle() called.", null, null, null);
    }
    DSPageTitleCbImpl title = new DSPageTitleCbImpl();
    dstmplSpecObj.getDSPageTitles().add(title);
    return title;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.drarirex.pt.e1.base.metadata.factory.dstemplate.DSTemplateBuilder#getDSTemplateObject()
   */
  protected IDSTemplate getDSTemplateObject()
  {
    // Returns null until buildHeader has run.
    return dstmplSpecObj;
  }

  /**
   * get static logger
   * 
   * @return the static logger
   */
  protected E1Logger getLogger()
  {
    return sE1Logger;
  }
}
