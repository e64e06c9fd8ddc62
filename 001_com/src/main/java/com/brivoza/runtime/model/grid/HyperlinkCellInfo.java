package com.brivoza.runtime.model.grid;

import com.brivoza.runtime.event.GUIChangeEvent;

/**
 * HTML Hyperlink cell data.
 */
public class HyperlinkCellInfo extends JDEGridCell
{
  /**
   * Flag for determining whether the hyperlink is enabled.
   */
  private boolean mEnabled = true;

  /**
   * Default constructor. Not available outside of this package.
   */
  HyperlinkCellInfo() {}

  /**
   * Sets the enabled flag for the hyperlink.
   * 
   * @param enabled the enabled flag.
   */
  public void setEnabled(boolean enabled, CellChangeListener listener)
  {
    boolean isChanged = false;

    if (mEnabled != enabled)
    {
      mEnabled = enabled;
      // The stored flag always follows the new value, but the listener is notified only when the
      // value flips and the data is not private.
      isChanged = !mIsDataPrivate;
    }
    if (isChanged)
      cellChanged(GUIChangeEvent.CELL_EDITABLE, listener);
  }

  /**
   * Gets the enabled flag for the hyperlink.
   * 
   * @return enabled flag.
   */
  public boolean isEnabled()
  {
    // Private data always reports disabled, whatever the stored flag holds.
    return mIsDataPrivate ? false : mEnabled;
  }
}
