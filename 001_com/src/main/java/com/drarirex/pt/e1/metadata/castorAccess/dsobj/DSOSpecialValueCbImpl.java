/*
 * Wraps a castor DSOBJ record carrying a DSOBJSpecialValue part, converting its stored string data
 * to SpecialValueData and its castor type enum to a SpecialValueType and back. Both constructors
 * guarantee the DSOBJSpecialValue part exists, so the accessors dereference it without checks.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOSpecialValue;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.SpecialValueData;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSpecialValue;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJSpecialValueNTypeType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSOSpecialValueCbImpl implements DSOSpecialValue, ICastorWrapper
{
  // The wrapped castor class
  private DSOBJ mCastorObject;

  /**
   * Constructor
   */
  public DSOSpecialValueCbImpl()
  {
    mCastorObject = new DSOBJ();
    mCastorObject.setDSOBJSpecialValue(new DSOBJSpecialValue());
  }

  /**
   * Constructor
   * 
   * @param dsobj the castor object
   */
  public DSOSpecialValueCbImpl(DSOBJ dsobj)
  {
    if(dsobj == null || dsobj.getDSOBJSpecialValue() == null)
      throw new IllegalArgumentException("DSOBJ must contain DSOBJSpecialValue");

    mCastorObject = dsobj;
  }

  public SpecialValueData getData()
  {
    // A new SpecialValueData is built from the stored string on each call.
    return new SpecialValueData(mCastorObject.getDSOBJSpecialValue().getData());
  }
  
  public void setData(SpecialValueData specialValueData)
  {
     // Null data and data whose string form is empty are both stored as null.
     if(specialValueData != null && specialValueData.toString().length() > 0)
      mCastorObject.getDSOBJSpecialValue().setData(specialValueData.toString());
     else
      mCastorObject.getDSOBJSpecialValue().setData(null);
  }

  public SpecialValueType getType()
  {
    // The castor enum's text is read as a decimal number; for example, a stored type whose text is
    // "2" is looked up with getEnumFromNum(2).
    return DSOSpecialValue.SpecialValueType.getEnumFromNum(Short.parseShort(mCastorObject.getDSOBJSpecialValue().getNType().toString()));
  }

  public void setType(SpecialValueType specialValueType)
  {
    // The inverse of getType: the type's short value becomes its decimal text, and that text
    // selects the castor enum constant.
    mCastorObject.getDSOBJSpecialValue().setNType(DSOBJSpecialValueNTypeType.valueOf(specialValueType.toShort() + ""));
  }
  
  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.SPCLVAL;
  }

  public Object getCastorObject()
  {
    return mCastorObject;
  }

  public String toString()
  {
    return ReflectionBasedToStringHelper.toString("DSOSpecialValue", this);
  }

}
