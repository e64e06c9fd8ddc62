/*
 * Wraps a generated DSOBJ record for a system variable behind the DSOSystemVariable interface,
 * passing each get and set straight to the contained DSOBJSystemVariable. Both ids cross between
 * enum types as text. The data type is matched by label, and the variable id is matched by its
 * decimal short value.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemVariable;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.SystemVariableIDs;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * The data structure for a SystemVariable. Implements interface
 * <a>com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemVariable</a>.
 */
public class DSOSystemVariableCbImpl implements DSOSystemVariable, ICastorWrapper
{
  /**
   * Shared backing record; it holds a DSOBJSystemVariable once either constructor returns.
   */
  private DSOBJ mCastorObject;

  public DSOSystemVariableCbImpl()
  {
    mCastorObject = new DSOBJ();
    mCastorObject.setDSOBJSystemVariable(new DSOBJSystemVariable());
  }

  public DSOSystemVariableCbImpl(DSOBJ dsobj)
  {
    if (dsobj == null || dsobj.getDSOBJSystemVariable() == null)
      throw new IllegalArgumentException(
        "DSOBJ must contain DSOBJSystemVariable");
    mCastorObject = dsobj;
  }

  public SystemVariableID getVariableID()
  {
    // The text of the generated id constant is parsed as a short and mapped back through
    // getEnumFromNum, so a constant whose text is not a number makes Short.parseShort throw
    // NumberFormatException.
    return SystemVariableID.getEnumFromNum(Short.parseShort(mCastorObject
                                             .getDSOBJSystemVariable()
                                             .getIdVariable().toString()));
  }

  public void setVariableID(SystemVariableID variableId)
  {
    // Mirror of the getter: a short of 5 becomes the string "5", which must name a
    // SystemVariableIDs constant; a null variableId throws NullPointerException here.
    mCastorObject.getDSOBJSystemVariable().setIdVariable(
      SystemVariableIDs.valueOf(variableId.toShort() + ""));
  }
  
  public JdeEVDT getEverestDataTypeID()
  {
    // Label round trip, paired with setEverestDataTypeID below, which stores value.toString() as
    // an EVDT constant.
    return JdeEVDT.getEnumFromLabel(mCastorObject.getDSOBJSystemVariable().getIdEVDT().toString());
  }

  public void setEverestDataTypeID(JdeEVDT value)
  {
    mCastorObject.getDSOBJSystemVariable().setIdEVDT(EVDT.valueOf(value.toString()));
  }

  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.SYSTEMVARIABLE;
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
    return ReflectionBasedToStringHelper.toString("DSOSystemVariable", this);
  }
}
