/*
 * Wraps a generated DSOBJ record for a text substitution behind DSOTextSubstitution, holding a
 * dictionary item id and a length. The dictionary id is kept as a string in the contained
 * DSOBJTextSub and turned back into an NID on read. The length is kept as a long and exposed as an
 * UnsignedInt.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOTextSubstitution;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextSub;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * The data structure for datastructobject.TextSubstitution. Implements interface
 * <a>com.drarirex.pt.e1.base.metadata.dsobj.DSOTextSubstitution</a>.
 */
public class DSOTextSubstitutionCbImpl implements DSOTextSubstitution, ICastorWrapper
{

  /**
   * Backing record; it contains a DSOBJTextSub once a constructor returns.
   */
  private DSOBJ mCastorObject;

  public DSOTextSubstitutionCbImpl()
  {
    mCastorObject = new DSOBJ();
    mCastorObject.setDSOBJTextSub(new DSOBJTextSub());
  }

  public DSOTextSubstitutionCbImpl(DSOBJ dsobj)
  {
    if (dsobj == null || dsobj.getDSOBJTextSub() == null)
      throw new IllegalArgumentException("DSOBJ must contain DSOBJTextSub");
    mCastorObject = dsobj;
  }

  public NID getDictionaryItemID()
  {
    // A null or empty stored string means no dictionary item, so null is returned instead of
    // building an NID.
    if(mCastorObject.getDSOBJTextSub().getSzDict() == null || mCastorObject.getDSOBJTextSub().getSzDict().length() == 0)
      return null;
    // Non-empty text is parsed with NID.createNIDNoThrow; the stored form comes from
    // nid.toString() in setDictionaryItemID.
    return NID.createNIDNoThrow(mCastorObject.getDSOBJTextSub().getSzDict());
  }
  
  public void setDictionaryItemID(NID nid)
  {
    // Stored as the NID's text; a null nid throws NullPointerException.
    mCastorObject.getDSOBJTextSub().setSzDict(nid.toString());
  }
  
  public UnsignedInt getLength()
  {
    // Each call builds a new UnsignedInt from the stored long length.
    return new UnsignedInt(mCastorObject.getDSOBJTextSub().getUlLength());
  }

  
  public void setLength(UnsignedInt length)
  {
    mCastorObject.getDSOBJTextSub().setUlLength(length.toLong());
  }

  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.TEXTSUB;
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
    return ReflectionBasedToStringHelper.toString("DSOTextSubstitution", this);
  }

}
