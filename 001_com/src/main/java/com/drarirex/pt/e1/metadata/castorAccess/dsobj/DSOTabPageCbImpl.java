/*
 * Wraps a generated DSOBJ record for a tab page behind the DSOTabPage interface. Its only data is
 * an object id, read and written straight through the contained DSOBJTabPage, and the same DSOBJ
 * is handed out for serialization.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOTabPage;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabPage;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * The data structure for a TabPage. Implements interface
 * <a>com.drarirex.pt.e1.base.metadata.dsobj.DSOTabPage</a>.
 */
public class DSOTabPageCbImpl implements DSOTabPage, ICastorWrapper
{
  /**
   * Backing record, which the constructors require to contain a DSOBJTabPage.
   */
  private DSOBJ mCastorObject;

  public DSOTabPageCbImpl()
  {
    mCastorObject = new DSOBJ();
    mCastorObject.setDSOBJTabPage(new DSOBJTabPage());
  }

  public DSOTabPageCbImpl(DSOBJ dsobj)
  {
    if (dsobj == null || dsobj.getDSOBJTabPage() == null)
      throw new IllegalArgumentException("DSOBJ must contain DSOBJTabPage");
    mCastorObject = dsobj;
  }

  public UnsignedInt getObjectID()
  {
    // Each call builds a new UnsignedInt from the stored long.
    return new UnsignedInt(mCastorObject.getDSOBJTabPage().getIdObject());
  }

  public void setObjectID(UnsignedInt value)
  {
    // Stored as a long via toLong; a null value throws NullPointerException before the record
    // changes.
    mCastorObject.getDSOBJTabPage().setIdObject(value.toLong());
  }

  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.TABPAGE;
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
    return ReflectionBasedToStringHelper.toString("DSOTabPage", this);
  }
}
