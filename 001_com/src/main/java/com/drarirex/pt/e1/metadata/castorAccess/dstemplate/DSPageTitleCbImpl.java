/*
 * Wraps one generated Castor DSPageTitle so callers can read and set a template page title's page
 * number and its two text IDs, short title and page title, through IDSPageTitle. Every accessor
 * goes straight to the held Castor object, which getCastorObject returns as is. The no-argument
 * constructor starts from an empty Castor object, while the other adopts an existing one, as
 * DSTemplateCbImpl does for each page title it unmarshals.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dstemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSPageTitle;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Castor backed wrapper for a data structure template page title.
 */
public class DSPageTitleCbImpl implements IDSPageTitle, ICastorWrapper
{

  /**
   * static logger
   */
  private static final E1Logger sE1Logger = JdeLog
      .getE1Logger(DSPageTitleCbImpl.class.getName());
  
  /**
   * Holds the castor object
   */
  private DSPageTitle theDSPageTitle; 
  
  /**
   * Constructor
   * 
   */
  public DSPageTitleCbImpl()
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "DSPageTitleCbImpl called", null, null, null);
    }
    theDSPageTitle = new DSPageTitle();
  }

  /**
   * Constructor
   * 
   */
  public DSPageTitleCbImpl(DSPageTitle aDSPageTitle)
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "DSPageTitleCbImpl(DSPageTitle) called", null, null, null);
    }
    // The argument is stored by reference, so this wrapper and the caller share one Castor object;
    // it is not checked for null here.
    this.theDSPageTitle = aDSPageTitle;
  }

  /**
   * @return Returns the pageNumber.
   */
  public short getPageNumber()
  {
    return theDSPageTitle.getPageNumber();
  }

  /**
   * @param pageNumber The pageNumber to set.
   */
  public void setPageNumber(short pageNumber)
  {
    theDSPageTitle.setPageNumber(pageNumber);
  }

  /**
   * @return UnsignedInt representing shortTitleID
   */
  public UnsignedInt getShortTitleTextID()
  {
    // Both text ID getters build a fresh UnsignedInt on each call from the long that Castor keeps.
    return new UnsignedInt(theDSPageTitle.getShortTitleTextID());
  }

  /**
   * @param ui representing shortTitleID
   */
  public void setShortTitleTextID(UnsignedInt ui)
  {
    // Null is refused with IllegalArgumentException before anything is written, so the old short
    // title ID remains; the page title ID setter below follows the same rule.
    if (null != ui) 
    {
      theDSPageTitle.setShortTitleTextID(ui.toLong());
    }
    else
    {
      throw new IllegalArgumentException("short title text ID should not be null");
    }
  }

  /**
   * @return UnsignedInt representing pageTitleID
   */
  public UnsignedInt getPageTitleTextID()
  {
    return new UnsignedInt(theDSPageTitle.getPageTitleTextID());
  }

  /**
   * @param ui representing pageTitleID
   */
  public void setPageTitleTextID(UnsignedInt ui)
  {
    if (null != ui) 
    {
      theDSPageTitle.setPageTitleTextID(ui.toLong());
    }
    else
    {
      throw new IllegalArgumentException("page title text ID should not be null");
    }
  }

  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
   */
  public Object getCastorObject()
  {
    return theDSPageTitle;
  }

  public String toString()
  {
    return ReflectionBasedToStringHelper.toString("IDSPageTitle", this);
  }
}
