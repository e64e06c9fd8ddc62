/*
 * Wraps a castor DSOBJ record that carries a DSOBJNID part, exposing its name as a NID and
 * reporting the NID record type. Both constructors leave the wrapper holding a DSOBJ whose
 * DSOBJNID is non-null, and every accessor relies on that.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSONID;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJNID;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSONIDCbImpl implements DSONID, ICastorWrapper
{
  // The wrapped castor class
  private DSOBJ mCastorObject;

  /**
   * Constructor
   */
  public DSONIDCbImpl()
  {
    mCastorObject = new DSOBJ();
    mCastorObject.setDSOBJNID(new DSOBJNID());
  }

  /**
   * Constructor
   * 
   * @param dsobj the castor object
   */
  public DSONIDCbImpl(DSOBJ dsobj)
  {
    // Rejecting a record without DSOBJNID here lets getName and setName dereference it without
    // checks.
    if(dsobj == null || dsobj.getDSOBJNID() == null)
      throw new IllegalArgumentException("DSOBJ must contain DSOBJNID");

    mCastorObject = dsobj;
  }

  public NID getName()
  {
    // A null name and a zero-length name both read back as null; only a non-empty string is passed
    // to createNIDNoThrow.
    return ((mCastorObject.getDSOBJNID().getSzName() == null) || (mCastorObject.getDSOBJNID().getSzName().length() == 0)) ? null : NID.createNIDNoThrow(mCastorObject.getDSOBJNID().getSzName());
  }
  
  public void setName(NID nidName)
  {
    // The name is stored as the NID's string form, so nidName must be non-null.
    mCastorObject.getDSOBJNID().setSzName(nidName.toString());
  }
  
  public Object getCastorObject()
  {
    return mCastorObject;
  }

  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.NID;
  }


  public String toString()
  {
    return ReflectionBasedToStringHelper.toString("DSONID", this);
  }

}
