/*
 * Wraps a generated DSOBJ record for a tabular cell behind DSOTabularCell, giving its position as
 * section, row and column ids. Each id is kept as a long in the contained DSOBJTabularCell. It is
 * converted to or from UnsignedInt on every access, so the wrapper itself stores nothing but the
 * record.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularCell;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularCell;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * The data structure for a TabularCell. Implements interface
 * <a>com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularCell</a>.
 */
public class DSOTabularCellCbImpl implements DSOTabularCell, ICastorWrapper
{
  /**
   * Backing record; once constructed it carries a DSOBJTabularCell.
   */
  private DSOBJ mCastorObject;
  
  public DSOTabularCellCbImpl()
  {
    mCastorObject = new DSOBJ();
    mCastorObject.setDSOBJTabularCell(new DSOBJTabularCell());
  }

  public DSOTabularCellCbImpl(DSOBJ dsobj)
  {
    // A null DSOBJ or one without a tabular-cell part is refused with IllegalArgumentException.
    if (dsobj == null || dsobj.getDSOBJTabularCell() == null)
      throw new IllegalArgumentException("DSOBJ must contain DSOBJTabularCell");
    mCastorObject = dsobj;

  }

  public UnsignedInt getSectionID()
  {
    // Each getter builds a new UnsignedInt from the stored long; section, row and column follow
    // the same pattern.
    return new UnsignedInt(mCastorObject.getDSOBJTabularCell().getIdSection());
  }

  public void setSectionID(UnsignedInt value)
  {
    // Setters store value.toLong(); a null value throws NullPointerException and leaves the id
    // unchanged.
    mCastorObject.getDSOBJTabularCell().setIdSection(value.toLong());
  }

  public UnsignedInt getRowID()
  {
    return new UnsignedInt(mCastorObject.getDSOBJTabularCell().getIdRow());
  }

  public void setRowID(UnsignedInt value)
  {
    mCastorObject.getDSOBJTabularCell().setIdRow(value.toLong());
  }

  public UnsignedInt getColumnID()
  {
    return new UnsignedInt(mCastorObject.getDSOBJTabularCell().getIdColumn());
  }

  public void setColumnID(UnsignedInt value)
  {
    mCastorObject.getDSOBJTabularCell().setIdColumn(value.toLong());
  }

  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.TABULARCELL;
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
    return ReflectionBasedToStringHelper.toString("DSOTabularCell", this);
  }
}
