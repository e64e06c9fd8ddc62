/*
 * Wraps a generated DSOBJ record holding a text string behind DSOText; getTextString and
 * setTextString pass the string straight to and from the contained DSOBJText without conversion.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOText;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJText;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * The data structure for datastructobject.Text. Implements interface
 * <a>com.drarirex.pt.e1.base.metadata.dsobj.DSOText</a>.
 */

public class DSOTextCbImpl implements DSOText, ICastorWrapper
{
  /**
   * Backing record; the constructors make sure it contains a DSOBJText.
   */
  private DSOBJ mCastorObject;

  public DSOTextCbImpl()
  {
    mCastorObject = new DSOBJ();
    mCastorObject.setDSOBJText(new DSOBJText());
  }

  public DSOTextCbImpl(DSOBJ dsobj)
  {
    // Throws IllegalArgumentException for a null DSOBJ or one lacking the text part.
    if (dsobj == null || dsobj.getDSOBJText() == null)
      throw new IllegalArgumentException("DSOBJ must contain DSOBJText");
    mCastorObject = dsobj;
  }

  public String getTextString()
  {
    // Returns the stored string as is, with no trimming or default applied here.
    return mCastorObject.getDSOBJText().getText();
  }

  public void setTextString(String value)
  {
    // Passes the value through unchanged, null included.
    mCastorObject.getDSOBJText().setText(value);
  }

  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.TEXT;
  }

  /**
   * This clients should not modify returned reference but may use it for
   * serialization. 
   */
  public Object getCastorObject()
  {
    return mCastorObject;
  }

  public String toString()
  {
    return ReflectionBasedToStringHelper.toString("DSOText", this);
  }
}
