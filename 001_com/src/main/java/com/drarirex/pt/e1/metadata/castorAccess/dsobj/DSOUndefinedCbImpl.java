/*
 * Wraps a generated DSOBJ record of the undefined kind behind DSOUndefined. It carries no fields
 * of its own; it only reports its record type and hands out the wrapped DSOBJ.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOUndefined;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJUndefined;

/**
 * The data structure for a Undefined DSO. Implements interface
 * <a>com.drarirex.pt.e1.base.metadata.dsobj.DSOUndefined</a>.
 */
public class DSOUndefinedCbImpl implements DSOUndefined, ICastorWrapper
{
  /**
   * Backing record; it holds a DSOBJUndefined after either constructor.
   */
  private DSOBJ mCastorObject;

  public DSOUndefinedCbImpl()
  {
    mCastorObject = new DSOBJ();
    mCastorObject.setDSOBJUndefined(new DSOBJUndefined());
  }

  public DSOUndefinedCbImpl(DSOBJ dsobj)
  {
    // A null DSOBJ or one without the undefined part is rejected with IllegalArgumentException.
    if (dsobj == null || dsobj.getDSOBJUndefined() == null)
      throw new IllegalArgumentException(
        "DSOBJ must contain DSOBJUndefined");
    mCastorObject = dsobj;
  }

  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.UNDEFINED;
  }
  
  /**
   * This clients should not modify returned reference but may use it for
   * serialization. 
   */
  public Object getCastorObject()
  {
    // Returns the live record rather than a copy.
    return mCastorObject;
  }

}
