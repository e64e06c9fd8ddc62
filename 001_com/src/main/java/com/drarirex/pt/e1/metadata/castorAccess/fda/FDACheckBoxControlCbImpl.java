/*
 * Presents a generated check box control binding as an IFDACheckBoxControl, adding a control value
 * and two compare styles to the inherited control behaviour. Every accessor reads or writes the
 * bound object through getCheckBoxControl, so this class adds no instance state beyond what its
 * superclass keeps. The control type is fixed: getControlType always answers CHECKBOX, and
 * setControlType leaves it unchanged. Instances come from the factory's builder, the no-argument
 * constructor, XML read through a Reader, or by wrapping an existing binding object.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.CompareStyle;
import com.drarirex.pt.e1.base.metadata.fda.IFDACheckBoxControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDACheckBoxControl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;

public class FDACheckBoxControlCbImpl extends FDAControlCbImpl
  implements IFDACheckBoxControl, ICastorWrapper
{
  /**
   * Hands out a builder for new check box records; the driving record is not consulted.
   */
  public static final ICastorFDARecordFactory myFactory = new ICastorFDARecordFactory()
  {
    public FDARecordBuilder createMetadataBuilder(IFDARecord drivingRecord)
    {
      return new FDACheckBoxControlBuilderCbImpl();
    }
  };

  private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDACheckBoxControlCbImpl.class.getName());
  private static final IFDAControl.FDAControlTypes defaultControlType = IFDAControl.FDAControlTypes.CHECKBOX;

  /**
   * Wraps a fresh binding object, then clears its stored control type, leaving the type to be
   * answered by getControlType instead of the data.
   */
  public FDACheckBoxControlCbImpl()
  {
    this(new FDACheckBoxControl());

    getCheckBoxControl().setControlType(null);
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "FDACheckBoxControlCbImpl called", null, null, null);
    }
  }

  public FDACheckBoxControlCbImpl(Reader reader)
    throws SerializationException
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "FDACheckBoxControlCbImpl(Reader) called", null, null, null);
    }
    // Reads the control from XML through the inherited unmarshal instead of wrapping a given
    // binding object.
    unmarshal(reader);
  }

  /**
   * Wraps an existing binding object, as FDACbImpl does for parsed check box records.
   */
  public FDACheckBoxControlCbImpl(FDACheckBoxControl castorChkBx)
  {
    super(castorChkBx);
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "new GridControlCbImpl(FDACheckBoxControl)", null, null, null);
    }
  }

  /**
   * Casts the superclass's bound object; every check box accessor goes through this.
   */
  private FDACheckBoxControl getCheckBoxControl()
  {
    return (FDACheckBoxControl)getCastorObject();
  }

  public String toString()
  {
    return ReflectionBasedToStringHelper.toString("IFDACheckBoxControl", this);
  }

  /**
   * Names the generated class that XML for this control maps to.
   */
  protected Class getClassToUnmarshall()
  {
    return FDACheckBoxControl.class;
  }

  public IFDAControl.FDAControlTypes getControlType()
  {
    return IFDAControl.FDAControlTypes.CHECKBOX;
  }

  /**
   * Accepts any type but never changes it; a differing request only produces a debug message, and
   * only when debug logging is on.
   */
  public void setControlType(IFDAControl.FDAControlTypes type)
  {
    if ((type != getControlType()) && 
      (sE1Logger.isDebug()))
    {
      StringBuffer buf = new StringBuffer(286);
      buf.append("Control type not changed to ");
      buf.append(type);
      buf.append("."); buf.append("  This object has the fixed control type: ");

      buf.append(getControlType());

      sE1Logger.debug(JdeLogComponent.METADATA, buf.toString(), null, null, null);
    }
  }

  public UnsignedInt getControlValue()
  {
    return new UnsignedInt(getCheckBoxControl().getControlValue());
  }

  /**
   * Stores the value as a long, then deletes it again when it is zero, so zero is kept as no
   * value. For example, 5 is stored and kept, while 0 is stored and then deleted. A null
   * controlValue throws NullPointerException.
   */
  public void setControlValue(UnsignedInt controlValue)
  {
    getCheckBoxControl().setControlValue(controlValue.toLong());
    if (controlValue.toLong() == 0L)
      getCheckBoxControl().deleteControlValue();
  }

  /**
   * Maps the stored type to the base CompareStyle by its label; returns null when no style is set.
   */
  public CompareStyle getCheckedCompareStyle()
  {
    CompareStyle returnValue = null;
    if (null != getCheckBoxControl().getCheckedCompareStyle())
    {
      returnValue = CompareStyle.getEnumFromLabel(getCheckBoxControl().getCheckedCompareStyle().toString());
    }
    return returnValue;
  }

  /**
   * Maps by name using the style's string form, which must match a CompareStyleType constant; null
   * clears the style.
   */
  public void setCheckedCompareStyle(CompareStyle chkStyle)
  {
    if (null != chkStyle)
      getCheckBoxControl().setCheckedCompareStyle(CompareStyleType.valueOf(chkStyle.toString()));
    else
      getCheckBoxControl().setCheckedCompareStyle(null);
  }

  /**
   * Uses the same label mapping as the checked style, applied to the unchecked style.
   */
  public CompareStyle getUncheckedCompareStyle()
  {
    CompareStyle returnValue = null;
    if (null != getCheckBoxControl().getUncheckedCompareStyle())
    {
      returnValue = CompareStyle.getEnumFromLabel(getCheckBoxControl().getUncheckedCompareStyle().toString());
    }
    return returnValue;
  }

  /**
   * Uses the same name mapping as setCheckedCompareStyle, and null clears it here as well.
   */
  public void setUncheckedCompareStyle(CompareStyle unchkStyle)
  {
    if (null != unchkStyle)
      getCheckBoxControl().setUncheckedCompareStyle(CompareStyleType.valueOf(unchkStyle.toString()));
    else
      getCheckBoxControl().setUncheckedCompareStyle(null);
  }
}
