/*
 * Wraps one generated Castor DSComment so callers can read and set a template comment's page
 * number, display sequence and comment text ID through IDSComment. Each accessor reads or writes
 * the held Castor object directly, with no local copy of any field, and getCastorObject hands out
 * that same object. The no-argument constructor starts from an empty Castor object, while the
 * other adopts an existing one, as DSTemplateCbImpl does for each comment it unmarshals.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dstemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSComment;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Castor backed wrapper for a data structure template comment.
 */
public class DSCommentCbImpl implements IDSComment, ICastorWrapper
{
  /**
   * static logger
   */
  private static final E1Logger sE1Logger = JdeLog
      .getE1Logger(DSCommentCbImpl.class.getName());
  
  /**
   * Holds the castor object
   */
  private DSComment theDSComment; 
  
  /**
   * Constructor
   * 
   */
  public DSCommentCbImpl()
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "DSCommentCbImpl called", null, null, null);
    }
    theDSComment = new DSComment();
  }

  /**
   * Constructor
   * 
   */
  public DSCommentCbImpl(DSComment aDSComment)
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "DSCommentCbImpl(DSComment) called", null, null, null);
    }
    // Kept by reference, not copied, so edits made through this wrapper change the object the
    // caller passed in; a null argument surfaces only later, as a NullPointerException in the
    // first accessor called.
    this.theDSComment = aDSComment;
  }
  /**
   * @return Returns the pageNumber.
   */
  public short getPageNumber()
  {
    return theDSComment.getPageNumber();
  }
  
  public void setPageNumber(short pageNumber)
  {
    theDSComment.setPageNumber(pageNumber);
  }

  /**
   * @return Returns the displaySequence.
   */
  public short getDisplaySequence()
  {
    return theDSComment.getDisplaySequence();
  }

  /**
   * @param displaySequence The displaySequence to set.
   */
  public void setDisplaySequence(short displaySequence)
  {
    theDSComment.setDisplaySequence(displaySequence);
  }

  /**
   * @return UnsignedInt representing the comment text ID
   */
  public UnsignedInt getCommentTextID()
  {
    // The Castor field holds a long, and a new UnsignedInt is built from it on each call.
    return new UnsignedInt(theDSComment.getCommentTextID());
  }

  /**
   * @param ui representing the comment text ID
   */
  public void setCommentTextID(UnsignedInt ui)
  {
    // A null ID is refused with IllegalArgumentException and the stored value stays as it was.
    if (null != ui) 
    {
      theDSComment.setCommentTextID(ui.toLong());
    }
    else
    {
      throw new IllegalArgumentException("comment text ID should not be null");
    }
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
   */
  public Object getCastorObject()
  {
    return theDSComment;
  }

  public String toString()
  {
    return ReflectionBasedToStringHelper.toString("IDSComment", this);
  }
}
