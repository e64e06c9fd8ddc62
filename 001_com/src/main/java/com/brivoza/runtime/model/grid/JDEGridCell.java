/*
 * Models one grid cell: its shown text, masked and internal values, plus its editable, enabled,
 * privacy, change-tracking and icon flags. Setters that alter what is drawn pass an event type and
 * the cell to the CellChangeListener given with each call. cellChanged turns that into the
 * listener's GUIChangeEvent, and a null listener makes the change silent. The combo box methods
 * answer as a cell with no items would: count 0, index -1, select false. JDEGridCellManager picks
 * a cell class per column and calls copyStateFrom when a row takes over another row's cell states.
 */
package com.brivoza.runtime.model.grid;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.ICellInfo;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.JDEComboBoxModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One cell of a grid row. Holds the display, masked and internal values and the editable,
 * enabled, changed, first-time, privacy and icon states; every change that the screen must
 * show is reported to the caller's listener through cellChanged. Combo box operations are
 * only served by ECBCellInfo.
 */
public class JDEGridCell implements ICellInfo, Serializable
{
  protected String mDisplayValue = null;
  /**
   * Transient, like the other per-session values below. After deserialization they come back as
   * null or false because field initializers are not rerun, so mFirstTime then reads false rather
   * than its initial true.
   */
  protected transient String mMaskedValue = null;
  protected transient Object mInternalValue = null;
  protected boolean mEditable = true;
  protected boolean mEnabled = true;
  /**
   * Current dirty flag; mWasChanged below is sticky and survives setChanged(false).
   */
  protected transient boolean mChanged = false;
  protected transient boolean mWasChanged = false;
  protected transient boolean mFirstTime = true;
  protected boolean mIsDataPrivate = false;
  protected String mIconTooltip = null;
  /**
   * Starts at 1; setIconVisibility raises an event only when the number actually changes.
   */
  protected int mIconVisibility = 1;
  protected String mIconValue = null;
  protected boolean mIconCell = false;

  public JDEGridCell() { }

  JDEGridCell(boolean iconCell)
  {
    mIconCell = iconCell;
  }

  public void setEditable(boolean value, CellChangeListener caller)
  {
    // An equal value returns early, so repeated calls raise no event.
    if (mEditable != value)
    {
      mEditable = value;
      cellChanged(GUIChangeEvent.CELL_EDITABLE, caller);
    }
  }

  public boolean isEditable()
  {
    return mEditable;
  }

  public void setEnabled(boolean value, CellChangeListener caller)
  {
    if (mEnabled != value)
    {
      mEnabled = value;
      // Enabled changes are reported with the CELL_EDITABLE type, the same as editable changes.
      cellChanged(GUIChangeEvent.CELL_EDITABLE, caller);
    }
  }

  public boolean isEnabled()
  {
    return mEnabled;
  }

  public void setChanged(boolean value)
  {
    mChanged = value;
    // Setting true also latches mWasChanged and clearing leaves it. For example, setChanged(true)
    // then setChanged(false) gives isChanged false but wasChanged true until setWasChanged(false).
    if (value)
    {
      mWasChanged = true;
    }
  }

  public boolean isChanged()
  {
    return mChanged;
  }

  public void setWasChanged(boolean value)
  {
    mWasChanged = value;
  }

  public boolean wasChanged()
  {
    return mWasChanged;
  }

  public void setFirstTime(boolean value)
  {
    mFirstTime = value;
  }

  public boolean isFirstTime()
  {
    return mFirstTime;
  }

  public int getSelectedIndex()
  {
    // No item list is held here, so -1 means nothing is selected.
    return -1;
  }

  public boolean setSelectedIndex(int selectedIndex, boolean processEvent, boolean always, CellChangeListener caller)
  {
    return false;
  }

  public void setDataPrivacy(boolean value, CellChangeListener caller)
  {
    if (mIsDataPrivate != value)
    {
      mIsDataPrivate = value;
      cellChanged(GUIChangeEvent.CELL_SETDATAPRIVATE, caller);
    }
  }

  public boolean isDataPrivate()
  {
    return mIsDataPrivate;
  }

  /**
   * Stores a new display value. With trace on, a different value marks the cell changed; the
   * listener hears of it when the screen shows the cell (always). Returns whether the value
   * differs from the one held.
   */
  public boolean setDisplayValue(String displayValue, boolean trace, boolean always, CellChangeListener caller)
  {
    String old = mDisplayValue;
    // Null-safe comparison: null to "" counts as different, "A" to null also, and null to null
    // does not.
    boolean differs = (old == null) ? displayValue != null : !old.equals(displayValue);
    mDisplayValue = displayValue;
    if (differs)
    {
      // The cached masked text belonged to the old value, so it is cleared; getMaskedValue returns
      // null until setMaskedValue is called again.
      mMaskedValue = null;
      if (trace)
      {
        setChanged(true);
      }
      // Without always, the change is stored and possibly traced but no event goes out; the return
      // value still reports it.
      if (always)
      {
        cellChanged(GUIChangeEvent.CELL_DISPLAY_VALUE, caller);
      }
    }
    return differs;
  }

  public String getDisplayValue()
  {
    return mDisplayValue;
  }

  public String getExportDisplayValue()
  {
    return getDisplayValue();
  }

  public boolean setInternalValue(int selectedRow, Object obj, CellChangeListener caller)
  {
    Object old = mInternalValue;
    mInternalValue = obj;
    // Uses equals with the same null rules as setDisplayValue, but neither marks the cell changed
    // nor notifies the listener.
    return (old == null) ? obj != null : !old.equals(obj);
  }

  public Object getInternalValue()
  {
    return mInternalValue;
  }

  public boolean getComboBoxItemData(int index, ArrayList list)
  {
    return false;
  }

  public JDEComboBoxModel getECBModel()
  {
    return null;
  }

  public int getECBItemCount()
  {
    return 0;
  }

  public String getItemAtIndex(int index) throws ComboBoxException
  {
    return null;
  }

  public Object getKeyAtIndex(int index) throws ComboBoxException
  {
    return null;
  }

  public void addItem(IForm form, Object key, Object description, int sequence, CellChangeListener caller) throws ComboBoxException
  {
  }

  public void removeItemByKey(IForm form, Object key, int flag, CellChangeListener caller) throws ComboBoxException
  {
  }

  public void removeItemByIndex(IForm form, int index, int flag, CellChangeListener caller) throws ComboBoxException
  {
  }

  public int getIndexOfKey(Object key) throws ComboBoxException
  {
    return -1;
  }

  public boolean selectItemByKey(IForm form, Object key) throws ComboBoxException
  {
    return false;
  }

  public String getSelectedDescription()
  {
    return null;
  }

  public void CBLoadFromCache(IForm form, String tableName, String szDict, int minLength, int maxLength, int decimals, int flags, Object value, CellChangeListener caller) throws ComboBoxException
  {
  }

  public void updateUDCItem(IForm form, DDInfo ddInfo, CellChangeListener caller)
  {
  }

  public void setIconTooltip(String value, CellChangeListener caller)
  {
    mIconTooltip = value;
    // Raises the event on every call, even when the tooltip is unchanged.
    cellChanged(GUIChangeEvent.CELL_EDITABLE, caller);
  }

  public String getIconTooltip()
  {
    return mIconTooltip;
  }

  public void setIconVisibility(int value, CellChangeListener caller)
  {
    if (mIconVisibility != value)
    {
      mIconVisibility = value;
      cellChanged(GUIChangeEvent.CELL_EDITABLE, caller);
    }
  }

  public int getIconVisibility()
  {
    return mIconVisibility;
  }

  public void setIconValue(String value, CellChangeListener caller)
  {
    mIconValue = value;
    // Also unconditional: every call raises a CELL_DISPLAY_VALUE event.
    cellChanged(GUIChangeEvent.CELL_DISPLAY_VALUE, caller);
  }

  public String getIconValue()
  {
    return mIconValue;
  }

  public boolean isECBCellType()
  {
    return false;
  }

  public boolean isIconCellType()
  {
    return mIconCell;
  }

  /**
   * Reports a change of this cell to the listener (usually its row); returns the GUI change
   * event the listener builds, or null without a listener.
   */
  public GUIChangeEvent cellChanged(int changeType, CellChangeListener caller)
  {
    // A null caller yields null instead of an event, so the setters work on cells that no listener
    // is attached to.
    return (caller == null) ? null : caller.cellChanged(changeType, this);
  }

  public boolean cellChangedEREvent(int changeType, CellChangeListener caller)
  {
    return (caller != null) && caller.cellChangedEREvent(changeType, this);
  }

  public void setMaskedValue(String value)
  {
    mMaskedValue = value;
  }

  public String getMaskedValue()
  {
    return mMaskedValue;
  }

  /**
   * Copies the states of another cell (not its values).
   */
  void copyStateFrom(ICellInfo other)
  {
    // Fields are assigned directly, so no listener hears of these changes.
    mEditable = other.isEditable();
    mEnabled = other.isEnabled();
    mIsDataPrivate = other.isDataPrivate();
    // Icon tooltip and visibility are copied only from another JDEGridCell; the icon value, the
    // values and the change flags stay as they were.
    if (other instanceof JDEGridCell)
    {
      JDEGridCell cell = (JDEGridCell) other;
      mIconTooltip = cell.mIconTooltip;
      mIconVisibility = cell.mIconVisibility;
    }
  }
}
