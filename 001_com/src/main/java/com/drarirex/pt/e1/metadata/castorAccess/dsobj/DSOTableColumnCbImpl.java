/*
 * Wraps a generated DSOBJ record for a table column behind DSOTableColumn, holding a sequence
 * number and a database reference. The reference is exposed through a DbrefCbImpl wrapper kept
 * beside the DSOBJ. setDBREF runs a copy between its argument and that wrapper through
 * DirectorUtilities. It then stores the wrapper's Dbref in the column record, so after the call
 * the record and the wrapper share one Dbref.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOTableColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.metadata.castorAccess.DbrefCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTableColumn;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * The data structure for a TableColumn. Implements interface
 * <a>com.drarirex.pt.e1.base.metadata.dsobj.DSOTableColumn</a>.
 */
public class DSOTableColumnCbImpl implements DSOTableColumn, ICastorWrapper
{
  private DSOBJ         mCastorObject;

  /**
   * Wrapper over the column's Dbref; the no-argument constructor gives it a fresh Dbref that is
   * attached to the column record only when setDBREF runs.
   */
  private DbrefCbImpl   mDbrefCbImpl;

  public DSOTableColumnCbImpl()
  {
    mCastorObject = new DSOBJ();
    mCastorObject.setDSOBJTableColumn(new DSOBJTableColumn());

    mDbrefCbImpl  = new DbrefCbImpl(new Dbref());
  }

  public DSOTableColumnCbImpl(DSOBJ dsobj)
  {
    if (dsobj == null || dsobj.getDSOBJTableColumn() == null)
      throw new IllegalArgumentException("DSOBJ must contain DSOBJTableColumn");
    mCastorObject = dsobj;
    // Wraps whatever Dbref the loaded record already holds, so getDBREF reads the stored
    // reference.
    mDbrefCbImpl = new DbrefCbImpl(mCastorObject.getDSOBJTableColumn().getDbref());
  }

  public int getSequenceNum()
  {
    return mCastorObject.getDSOBJTableColumn().getISeq();
  }

  public void setSequenceNum(int i)
  {
    mCastorObject.getDSOBJTableColumn().setISeq(i);
  }

  public IDBREF getDBREF()
  {
    // Returns the same wrapper object on every call, not a copy.
    return mDbrefCbImpl;
  }

  public void setDBREF(IDBREF value)
  {
    // DirectorUtilities copies between the existing wrapper and value; the wrapper object itself
    // is not replaced, and the next line attaches its Dbref to the column record.
    DirectorUtilities.copyDBREFs(getDBREF(), value);
    mCastorObject.getDSOBJTableColumn().setDbref((Dbref) mDbrefCbImpl.getCastorObject());
  }

  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.TABLECOLUMN;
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
    return ReflectionBasedToStringHelper.toString("DSOTableColumn", this);
  }
}
