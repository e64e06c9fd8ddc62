/*
 * Declares an edit field control with exit and focus handling and a validation flag. It also has
 * calculator and calendar launchers, description, color and font setters, and an internal value.
 */
package com.brivoza.runtime.interfac;

import com.brivoza.base.Color;
import com.brivoza.base.datatypes.LogFont;

public interface ITextField extends IControl {

	void onExit(boolean b);

	void forceFocus();

	void setValidated(boolean b);

	boolean isValidated();

	void launchCalculator();

	void launchCalendar();

	void setAssociateDescription(String drdl);

	/**
	 * Overload that takes two description strings instead of one.
	 */
	void setAssociateDescription(String desc1, String desc2);

	void setBackground(Color color);

	void setFont(LogFont logFont);

	void setVAType(byte vaType);

	Object getIdStaticText();

	void resetValueChangeFlag();

	void jdeCopyDataToControl();

	boolean isDefaultFocusedControl(int fmtID);

    /**
     * Paired setter and getter for a default-focus flag tied to form mode.
     */
    public void setSFDefFocusedforFrmMode(boolean flgSFDefFoc);
    public boolean getSFDefFocusedforFrmMode();

  /**
   * Sets the internal value of the field.
   *
   */
  public void setInternalValue(Object ojbValue);

  /**
   * Gets the internal value of the field.
   *
   */
  public Object getInternalValue();

}
