/*
 * Wraps a castor DSOBJ record carrying a DSOBJOutputColumn part, exposing its table and data item
 * sequence numbers and its database reference. The reference is held as a DbrefCbImpl that always
 * exists, while the castor column's own Dbref may be absent; setDBREF is what ties the two
 * together. The accessors assume the DSOBJOutputColumn part is non-null, which both constructors
 * ensure.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOOutputColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.metadata.castorAccess.DbrefCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOutputColumn;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSOOutputColumnCbImpl implements DSOOutputColumn, ICastorWrapper
{
  private static final E1Logger sE1Logger = JdeLog.getE1Logger(DSOOutputColumnCbImpl.class.getName());

  // The wrapped castor class
  private DSOBJ mCastorObject;

  private DbrefCbImpl mDbrefCbImpl;

  /**
   * Constructor
   */
  public DSOOutputColumnCbImpl()
  {
    mCastorObject = new DSOBJ();
    mCastorObject.setDSOBJOutputColumn(new DSOBJOutputColumn());
    // The wrapper's Dbref is not attached to the column yet; the column has no stored reference
    // until setDBREF is called with a valid one.
    mDbrefCbImpl = new DbrefCbImpl(new Dbref());
  }

  /**
   * Constructor
   * 
   * @param dsobj the castor object
   */
  public DSOOutputColumnCbImpl(DSOBJ dsobj)
  {
    if(dsobj == null || dsobj.getDSOBJOutputColumn() == null)
      throw new IllegalArgumentException("DSOBJ must contain DSOBJOutputColumn");

    mCastorObject = dsobj;
    // An existing Dbref is wrapped directly, so getDBREF reads the stored values; otherwise a
    // detached empty Dbref keeps getDBREF from returning null.
    if (mCastorObject.getDSOBJOutputColumn().getDbref() != null)
    {
      mDbrefCbImpl = new DbrefCbImpl(mCastorObject.getDSOBJOutputColumn().getDbref());
    }
    else
    {
      mDbrefCbImpl = new DbrefCbImpl(new Dbref());
    }
  }

  public int getTableSequence()
  {
    return mCastorObject.getDSOBJOutputColumn().getNTableSeq();
  }
  
  public void setTableSequence(int tableSequence)
  {
    mCastorObject.getDSOBJOutputColumn().setNTableSeq(tableSequence);
  }

  public int getDataItemSequence()
  {
    return mCastorObject.getDSOBJOutputColumn().getNDataItemSeq();
  }
  
  public void setDataItemSequence(int dataItemSequence)
  {
    mCastorObject.getDSOBJOutputColumn().setNDataItemSeq(dataItemSequence);
  }
  
  public IDBREF getDBREF()
  {
    return mDbrefCbImpl;
  }
  
  public void setDBREF(IDBREF dbref)
  {
    // Both the held wrapper and the new dbref are handed to copyDBREFs, and the wrapper's castor
    // Dbref is then attached to the column, which covers the case where it started out detached. A
    // null or invalid dbref instead clears the column's castor reference.
    if(dbref != null && dbref.isValid())
    {
      DirectorUtilities.copyDBREFs(this.getDBREF(), dbref);
      mCastorObject.getDSOBJOutputColumn().setDbref( (Dbref) mDbrefCbImpl.getCastorObject());
    }
    else
    {
      mCastorObject.getDSOBJOutputColumn().setDbref(null);
    }
  }

  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.OUTPUTCOLUMN;
  }


  public Object getCastorObject()
  {
    return mCastorObject;
  }

  public String toString()
  {
    return ReflectionBasedToStringHelper.toString("DSOOutputColumn", this);
  }

}
