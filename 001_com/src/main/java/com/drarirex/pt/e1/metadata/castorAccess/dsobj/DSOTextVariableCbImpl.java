/*
 * Wraps a generated DSOBJ record for a text variable behind DSOTextVariable. Its one value, an
 * object id, is held as a long in the contained DSOBJTextVariable and exchanged as an UnsignedInt.
 * The DSOBJ given out by getCastorObject is the same one the accessors change.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOTextVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextVariable;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * The data structure for datastructobject.TextVariable. Implements interface
 * <a>com.drarirex.pt.e1.base.metadata.dsobj.DSOTextVariable</a>.
 */
public class DSOTextVariableCbImpl implements DSOTextVariable, ICastorWrapper
{
  /**
   * Backing record; either constructor leaves it holding a DSOBJTextVariable.
   */
  private DSOBJ mCastorObject;

  public DSOTextVariableCbImpl()
  {
    mCastorObject = new DSOBJ();
    mCastorObject.setDSOBJTextVariable(new DSOBJTextVariable());
  }

  public DSOTextVariableCbImpl(DSOBJ dsobj)
  {
    // Rejects a null DSOBJ or one whose text-variable part is missing.
    if (dsobj == null || dsobj.getDSOBJTextVariable() == null)
      throw new IllegalArgumentException("DSOBJ must contain DSOBJTextVariable");
    mCastorObject = dsobj;
  }

  public UnsignedInt getObjectID()
  {
    // Builds a new UnsignedInt from the stored long on every call.
    return new UnsignedInt(mCastorObject.getDSOBJTextVariable().getIdObject());
  }

  public void setObjectID(UnsignedInt value)
  {
    // A null value throws NullPointerException before anything is stored.
    mCastorObject.getDSOBJTextVariable().setIdObject(value.toLong());
  }

  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.TEXTVARIABLE;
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
    return ReflectionBasedToStringHelper.toString("DSOTextVariable", this);
  }
}
