package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * Represents a form radio button control definition.
 */
public interface IFDARadioButtonControl extends IFDAControl
{

  /**
   * Gets the control value.
   * @return The control value.
   */
  UnsignedInt getControlValue();

  /**
   * Sets the control value.
   * @param controlValue The control value.
   */
  void setControlValue(UnsignedInt controlValue);

  /**
   * Gets the compare style.
   * @return The compare style.
   */
  CompareStyle getCompareStyle();

  /**
   * Sets the compare style.
   * @param compareStyle The compare style.
   */
  void setCompareStyle(CompareStyle compareStyle);

}
