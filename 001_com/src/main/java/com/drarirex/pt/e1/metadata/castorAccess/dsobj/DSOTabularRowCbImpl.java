/*
 * Wraps a generated DSOBJ record for a tabular row behind DSOTabularRow. Section and row ids are
 * stored as longs in the contained DSOBJTabularRow and converted to UnsignedInt on read. Set calls
 * write into the same DSOBJ that getCastorObject returns.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularRow;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularRow;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * The data structure for a TabularRow. Implements interface
 * <a>com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularRow</a>.
 */
public class DSOTabularRowCbImpl implements DSOTabularRow, ICastorWrapper
{
  /**
   * Backing record; either constructor leaves it holding a DSOBJTabularRow.
   */
  private DSOBJ mCastorObject;

  public DSOTabularRowCbImpl()
  {
    mCastorObject = new DSOBJ();
    mCastorObject.setDSOBJTabularRow(new DSOBJTabularRow());
  }

  public DSOTabularRowCbImpl(DSOBJ dsobj)
  {
    // Refuses a null DSOBJ or one whose tabular-row part is absent.
    if (dsobj == null || dsobj.getDSOBJTabularRow() == null)
      throw new IllegalArgumentException("DSOBJ must contain DSOBJTabularRow");
    mCastorObject = dsobj;
  }

  public UnsignedInt getSectionID()
  {
    // A fresh UnsignedInt is made from the stored long on every call.
    return new UnsignedInt(mCastorObject.getDSOBJTabularRow().getIdSection());
  }

  public void setSectionID(UnsignedInt value)
  {
    // Converted with toLong; a null argument throws NullPointerException.
    mCastorObject.getDSOBJTabularRow().setIdSection(value.toLong());
  }

  public UnsignedInt getRowID()
  {
    return new UnsignedInt(mCastorObject.getDSOBJTabularRow().getIdRow());
  }

  public void setRowID(UnsignedInt value)
  {
    mCastorObject.getDSOBJTabularRow().setIdRow(value.toLong());
  }

  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.TABULARROW;
  }

  /**
   * This clients should not modify returned reference but may use it for
   * serialization. 
   */
  public Object getCastorObject()
  {
    // Returns the live record, not a copy, so serializing it captures every earlier set call.
    return mCastorObject;
  }

  public String toString()
  {
    return ReflectionBasedToStringHelper.toString("DSOTabularRow", this);
  }
}
