/*
 * Contract for the state of one grid cell. It covers edit, enable, change and privacy flags, the
 * display, internal and masked values, and, for combo box and icon cells, their item lists and
 * icon settings. Most setters take a CellChangeListener caller along with the new value. Combo box
 * operations throw ComboBoxException and usually take the owning form.
 */
package com.brivoza.runtime.interfac;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.model.JDEComboBoxModel;
import com.brivoza.runtime.model.grid.CellChangeListener;

import java.util.ArrayList;

public interface ICellInfo {
  public void setEditable(boolean value, CellChangeListener caller);
  public boolean isEditable();
  public void setEnabled(boolean value, CellChangeListener caller);
  public boolean isEnabled();
  /**
   * Two separate change flags, isChanged and wasChanged, each with its own setter.
   */
  public void setChanged(boolean value);
  public boolean isChanged();
  public void setWasChanged(boolean value);
  public boolean wasChanged();
  public void setFirstTime(boolean value);
  public boolean isFirstTime();
  public int getSelectedIndex();
  /**
   * Returns a success flag. processEvent and always are passed as separate choices alongside the
   * caller.
   */
  public boolean setSelectedIndex(int selectedIndex, boolean processEvent, boolean always, CellChangeListener caller);
  public void setDataPrivacy(boolean value, CellChangeListener caller);
  public boolean isDataPrivate();
  /**
   * Validation is optional through the validate flag, and the result reports success.
   */
  public boolean setDisplayValue(String displayValue, boolean validate, boolean always, CellChangeListener caller);
  public String getDisplayValue();
  /**
   * Export keeps its own display value, distinct from getDisplayValue.
   */
  public String getExportDisplayValue();
  public boolean setInternalValue(int selectedRow, Object obj, CellChangeListener caller);
  public Object getInternalValue();
  /**
   * Fills the given list with data for the item at index and reports whether it did.
   */
  public boolean getComboBoxItemData(int index, ArrayList list);
  public JDEComboBoxModel getECBModel();
  public int getECBItemCount();
  public String getItemAtIndex(int index) throws ComboBoxException;
  public Object getKeyAtIndex(int index) throws ComboBoxException;
  public void addItem(IForm form, Object key, Object description, int sequence, CellChangeListener caller) throws ComboBoxException;
  public void removeItemByKey(IForm form, Object key, int flag, CellChangeListener caller) throws ComboBoxException;
  public void removeItemByIndex(IForm form, int index, int flag, CellChangeListener caller) throws ComboBoxException;
  public int getIndexOfKey(Object key) throws ComboBoxException;
  public boolean selectItemByKey(IForm form, Object key) throws ComboBoxException;
  public String getSelectedDescription();
  /**
   * Loads combo box items from a cached table and dictionary item. Length, decimal and flag bounds
   * are passed with the value to select.
   */
  public void CBLoadFromCache(IForm form, String tableName, String szDict, int minLength, int maxLength, int decimals, int flags, Object value, CellChangeListener caller) throws ComboBoxException;
  public void updateUDCItem(IForm form, DDInfo ddInfo, CellChangeListener caller);
  public void setIconTooltip(String value, CellChangeListener caller);
  public void setIconVisibility(int value, CellChangeListener caller);
  /**
   * Type tests that say which of the combo box and icon methods apply to this cell.
   */
  public boolean isECBCellType();
  public boolean isIconCellType();
  /**
   * Both react to a change in the given row: one returns a GUIChangeEvent, the other returns a
   * boolean.
   */
  public GUIChangeEvent cellChanged(int row, CellChangeListener caller);
  public boolean cellChangedEREvent(int row, CellChangeListener caller);
  public void setIconValue(String value, CellChangeListener caller);
  public void setMaskedValue(String value);
  public String getMaskedValue();
}
