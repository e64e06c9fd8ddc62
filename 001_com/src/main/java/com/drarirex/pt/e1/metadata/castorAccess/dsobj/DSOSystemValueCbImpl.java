/*
 * Wraps a generated DSOBJ record that carries a system-value entry and exposes it through the
 * DSOSystemValue interface. Every accessor reads or writes straight through to the
 * DSOBJSystemValue held inside the one wrapped DSOBJ. The wrapper keeps no copies of its own, so
 * the DSOBJ returned by getCastorObject reflects every earlier set call.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemValue;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemValue;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * The data structure for a SystemValue. Implements interface
 * <a>com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemValue</a>.
 */
public class DSOSystemValueCbImpl implements DSOSystemValue, ICastorWrapper
{
  /**
   * Backing record; both constructors leave it holding a DSOBJSystemValue, which the accessors
   * reach without null checks.
   */
  private DSOBJ mCastorObject;

  public DSOSystemValueCbImpl()
  {
    mCastorObject = new DSOBJ();
    mCastorObject.setDSOBJSystemValue(new DSOBJSystemValue());
  }

  public DSOSystemValueCbImpl(DSOBJ dsobj)
  {
    // Rejects a null DSOBJ or one carrying no system-value part, so the accessors do not start
    // from a missing record.
    if (dsobj == null || dsobj.getDSOBJSystemValue() == null)
      throw new IllegalArgumentException("DSOBJ must contain DSOBJSystemValue");
    mCastorObject = dsobj;
  }

  public JdeEVDT getEverestDataTypeID()
  {
    // Converts by label: the text of the generated EVDT constant is looked up in JdeEVDT, and
    // setEverestDataTypeID goes the other way through value.toString(), so both enums must share
    // labels.
    return JdeEVDT.getEnumFromLabel(mCastorObject.getDSOBJSystemValue().getIdEVDT().toString());
  }

  public void setEverestDataTypeID(JdeEVDT value)
  {
    mCastorObject.getDSOBJSystemValue().setIdEVDT(EVDT.valueOf(value.toString()));
  }

  public UnsignedInt getValueID()
  {
    return new UnsignedInt(mCastorObject.getDSOBJSystemValue().getIdValue());
  }

  public void setValueID(UnsignedInt value)
  {
    mCastorObject.getDSOBJSystemValue().setIdValue(value.toLong());
  }

  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.SYSTEMVALUE;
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
    return ReflectionBasedToStringHelper.toString("DSOSystemValue", this);
  }
}
